/*
 * Shows an APK's icon, name, path and timestamp in a dialog with cancel, install and uninstall
 * buttons. The data and the three click listeners can be supplied before or after onCreate. Each
 * setter stores its value in a field and applies it at once only if the views already exist.
 * onCreate inflates the layout, sets ready, binds the views with whatever listeners are stored and
 * then fills in the data. refreshAppInfo is the only method that writes the texts, and it does
 * nothing until both an ApkInfo is set and the views are bound.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.Date;

public class AppInfoDialog extends BaseDialog {

    private ImageView appIconView;
    private TextView appNameView;
    private TextView apkPathView;
    private TextView apkDateView;
    private TextView cancelButton;
    private TextView installButton;
    private TextView uninstallButton;
    private ApkInfo appInfo;
    private View.OnClickListener cancelListener;
    private View.OnClickListener installListener;
    private View.OnClickListener uninstallListener;
    /**
     * Set only in onCreate, before bindViews, so refreshAppInfo never touches view fields that are
     * still null.
     */
    private boolean ready;

    public AppInfoDialog(Context context) {
        super(context);
    }

    /**
     * Attaches the listeners stored so far; a listener that is still null leaves its button
     * without a click handler until the matching setter runs.
     */
    private void bindViews() {
        this.appIconView = findViewById(R.id.app_icon);
        this.appNameView = findViewById(R.id.app_name);
        this.apkPathView = findViewById(R.id.apk_path);
        this.apkDateView = findViewById(R.id.apk_date);
        this.installButton = findViewById(R.id.apk_install);
        this.installButton.setOnClickListener(this.installListener);
        this.cancelButton = findViewById(R.id.button_cancel);
        this.cancelButton.setOnClickListener(this.cancelListener);
        this.uninstallButton = findViewById(R.id.button_uninstall);
        this.uninstallButton.setOnClickListener(this.uninstallListener);
    }

    private void refreshAppInfo() {
        // Both checks are needed because setAppInfo may run before onCreate, when the views are
        // null; onCreate calls this method again once they are bound.
        if (this.appInfo != null && this.ready) {
            Context context = this.getContext();
            this.appIconView.setImageDrawable(AppContextHolder.loadApkIcon(this.appIconView.getContext(), this.appInfo.getApkPath()));
            this.appNameView.setText(this.appInfo.getAppName());
            String apkPath = this.appInfo.getApkPath();
            // The APK path is the value substituted into this format resource.
            this.apkPathView.setText(String.format(context.getString(R.string.app_manage_apkfile_apkinfo_dialog_version_format), apkPath));
            // Date reads the timestamp as milliseconds since the epoch, and toLocaleString formats
            // it in the device's default locale.
            Date date = new Date(this.appInfo.getTimestamp());
            this.apkDateView.setText(String.format(context.getString(R.string.app_manage_apkfile_apkinfo_dialog_date_format), date.toLocaleString()));
        }
    }

    /**
     * Works before or after onCreate: the button is updated now only if bindViews has already run,
     * otherwise bindViews attaches the stored listener later.
     */
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        }

    }

    /**
     * Passing null keeps the texts already shown, because refreshAppInfo skips a null ApkInfo.
     */
    public void setAppInfo(ApkInfo info) {
        this.appInfo = info;
        this.refreshAppInfo();
    }

    public void setUninstallListener(View.OnClickListener l) {
        this.uninstallListener = l;
        if (this.uninstallButton != null) {
            this.uninstallButton.setOnClickListener(this.uninstallListener);
        }
    }

    public void setInstallListener(View.OnClickListener l) {
        this.installListener = l;
        if (this.installButton != null) {
            this.installButton.setOnClickListener(this.installListener);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_manage_apkinfo_dialog);
        // The order matters: the layout must be set before findViewById, and refreshAppInfo runs
        // last so that every view it writes exists.
        this.ready = true;
        this.bindViews();
        this.initWindow();
        this.refreshAppInfo();
    }
}
