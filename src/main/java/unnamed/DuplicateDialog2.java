/*
 * A two-button dialog whose title, info text and button labels come from the constructor and are
 * applied in onCreate. Click listeners can be set at any time: before creation they are stored and
 * attached in onCreate, and after creation they are attached at once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

public class DuplicateDialog2 extends BaseDialog {
    private String title;
    private String info;
    private String cancelText;
    private String positiveText;

    /**
     * Kept so that listeners set before onCreate can be attached once the buttons exist.
     */
    private View.OnClickListener cancelListener, positiveListener;
    private TextView titleView,infoView,cancelButton,positiveButton;
    private boolean tcreated;

    public DuplicateDialog2(Context context, String title, String info, String cancelText, String positiveText) {
        super(context);
        this.title = title;
        this.info = info;
        this.cancelText = cancelText;
        this.positiveText = positiveText;
    }

    /**
     * Only valid after setContentView, since findViewById needs the inflated layout; before that
     * the view fields stay null.
     */
    private void bindViews() {
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        this.infoView = (TextView) this.findViewById(R.id.dialog_info);
        this.cancelButton = (TextView) this.findViewById(R.id.button_cancel);
        this.positiveButton = (TextView) this.findViewById(R.id.button_positive);
    }

    private void updateViews(String title, String info, String cancelText, String positiveText) {
        // A null text leaves whatever the layout already shows.
        if (title != null) {
            this.titleView.setText(title);
        }
        if (info != null) {
            this.infoView.setText(info);
        }

        if (cancelText != null) {
            this.cancelButton.setText(cancelText);
        }

        if (positiveText != null) {
            this.positiveButton.setText(positiveText);
        }

        // This attaches listeners that were supplied before the views existed.
        if (this.cancelListener != null) {
            this.cancelButton.setOnClickListener(this.cancelListener);
        }
        if (this.positiveListener != null) {
            this.positiveButton.setOnClickListener(this.positiveListener);
        }
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
        // Before onCreate the button is still null, so the listener is only stored.
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(listener);
        }
    }

    public void setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        if (this.positiveButton != null) {
            this.positiveButton.setOnClickListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.duplicate_dialog);
        this.tcreated = true;

        // Binding must follow setContentView and precede updateViews, which dereferences the view
        // fields.
        this.bindViews();

        initDialog();

        this.updateViews(this.title, this.info, this.cancelText, this.positiveText);
    }
}
