/*
 * Shows the result of uninstalling one or more apps. It shows a message that names the app or
 * counts the apps, the total freed app size with the number styled larger, and an optional row for
 * cleaning leftover files. updateViews draws everything, but it returns early until onCreate has
 * run and setAppInfos has supplied a list, so those two may come in either order.
 * setShowResidualClean does not redraw anything itself, so it has to be called before whichever of
 * those two comes last.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

public class UninstallFinishDialog extends BaseDialog {
    private TextView uninstallAppTips;
    private TextView uninstallSaveTips;
    private View residualLayout;
    private CheckBox residualCheckBox;
    private TextView residualTips;

    private TextView doneButton;

    private View.OnClickListener doneListener;
    private ArrayList<AppInfo2> appInfos;
    /**
     * Set in onCreate; until then the views are unbound and updateViews returns early.
     */
    private boolean ready;
    private boolean showResidualClean;

    public UninstallFinishDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_uninstall_finish_dialog);

        // Set before updateViews runs, so that a list supplied earlier through setAppInfos is
        // drawn now.
        ready = true;

        bindViews();

        // 初始化Views
        initWindow();

        updateViews();
    }

    /**
     * 信息绑定
     */
    private void bindViews() {
        uninstallAppTips = (TextView) findViewById(R.id.uninstall_app_tips);
        uninstallSaveTips = (TextView) findViewById(R.id.uninstall_save_tips);
        residualLayout = findViewById(R.id.clean_residual_layout);
        residualCheckBox = (CheckBox) findViewById(R.id.clean_residual_select);
        // Checked by default; updateViews later sets it again depending on whether the residual
        // row is shown.
        residualCheckBox.setChecked(true);
        residualTips = (TextView) findViewById(R.id.clean_residual_tips);
        doneButton = (TextView) findViewById(R.id.button_done);

        // Attaches a listener that was set through setDoneListener before the dialog was created;
        // it is null if none was set.
        doneButton.setOnClickListener(doneListener);
    }

    private void updateViews() {
        if (appInfos == null || !ready) {
            return;
        }

        Context applicationContext = getContext().getApplicationContext();
        Resources resources = applicationContext.getResources();

        CharSequence string = null;
        // An empty list falls into the plural branch and reports a count of 0.
        if (appInfos.size() == 1) {
            String name = appInfos.get(0).getAppName();
            String format = applicationContext.getString(R.string.app_manage_uninstall_finish_dialog_uninstall_single_app_tips_format);
            string = String.format(format, name);
            // The colour span covers the first place where the app name appears in the formatted
            // text.
            int startIndex = string.toString().indexOf(name);
            //高亮应用名
            SpannableString spanString = new SpannableString(string);
            ForegroundColorSpan span = new ForegroundColorSpan(uninstallAppTips.getCurrentTextColor());
            spanString.setSpan(span, startIndex, startIndex + name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            string = spanString;
        } else {
            string = String.format(applicationContext.getString(R.string.app_manage_uninstall_finish_dialog_uninstall_several_app_tips_format), appInfos.size());
        }

        uninstallAppTips.setText(string);

        long appSize = 0;
        long rubbishSize = 0;

        for (AppInfo2 appInfo : appInfos) {
            // Sizes are summed over every app; two apps of 10 and 30 give an app size of 40 for
            // formatSizeParts.
            appSize += appInfo.getAppSize();
            rubbishSize += appInfo.getRubbishSize();
        }

        // The two parts, size[0] and size[1], fill the format's two slots in order; only size[0]
        // is styled below.
        String[] size = FileUtils.formatSizeParts(appSize);
        String format = applicationContext.getString(R.string.app_manage_uninstall_finish_dialog_uninstall_size_tips_format);
        String sizeString = String.format(format, size[0], size[1]);

        // The styled range starts at the first match of size[0] in the formatted text.
        int startIndex = sizeString.indexOf(size[0]);

        SpannableString spanString = new SpannableString(sizeString);
        //设置字体
        TypefaceSpan typefaceSpan = new TypefaceSpan(StringDecoder.decode(""));
        spanString.setSpan(typefaceSpan, startIndex, startIndex + size[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(uninstallSaveTips.getCurrentTextColor());
        spanString.setSpan(colorSpan, startIndex, startIndex + size[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置大小
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(48, true);
        spanString.setSpan(absoluteSizeSpan, startIndex, startIndex + size[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        uninstallSaveTips.setText(spanString);

        // The row appears only when it was enabled and the summed rubbish size is above zero;
        // otherwise the box is unchecked, so getResidualCheckBox reports no cleaning selected.
        if (showResidualClean && rubbishSize > 0) {
            showResidualLayout();
            String rubbishStr = FileUtils.formatSize(rubbishSize);
            residualCheckBox.setChecked(true);
            residualTips.setText(String.format(applicationContext.getString(R.string.app_manage_uninstall_finish_dialog_clean_residual_tips_format), rubbishStr));
        } else {
            residualCheckBox.setChecked(false);
            hideResidualLayout();
        }
    }

    public void showResidualLayout() {
        // The view is null before onCreate, in which case nothing happens.
        if (residualLayout != null) {
            residualLayout.setVisibility(View.VISIBLE);
        }
    }

    public CheckBox getResidualCheckBox() {
        return residualCheckBox;
    }

    public void hideResidualLayout() {
        if (residualLayout != null) {
            residualLayout.setVisibility(View.GONE);
        }
    }

    public void setAppInfos(ArrayList<AppInfo2> appInfos) {
        this.appInfos = appInfos;
        // Redraws at once if onCreate has already run; otherwise the list waits until onCreate
        // draws it.
        updateViews();
    }

    public void setDoneListener(View.OnClickListener listener) {
        this.doneListener = listener;

        // Before onCreate the button is null, so the listener is only stored, and bindViews
        // attaches it later.
        if (doneButton != null) {
            doneButton.setOnClickListener(listener);
        }
    }

    public void setShowResidualClean(boolean showResidualClean) {
        // Does not redraw; the flag takes effect at the next updateViews call.
        this.showResidualClean = showResidualClean;
    }
}
