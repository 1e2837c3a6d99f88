/*
 * Shows a dialog with a title, a message and an OK button, inflated from duplicate_dialog2. The
 * constructor only stores the texts; onCreate binds the views and then applies the texts and any
 * stored listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 带标题、说明和确定按钮的dialog
 *
 */

public class DuplicateDialog extends BaseDialog {

    private TextView titleView;
    private TextView infoView;
    private TextView okButtonView;
    private String title;
    private String message;

    private View.OnClickListener clickListener;

    public DuplicateDialog(Context context, String title, String message) {
        super(context);
        this.title = title;
        this.message = message;

    }


    private void bindViews(){
        titleView = (TextView) findViewById(R.id.dialog_title);
        infoView = (TextView)findViewById(R.id.dialog_info);
        okButtonView = (TextView)findViewById(R.id.okButton);
    }

    /**
     * A null title or message leaves the layout's own text in place.
     */
    private void applyText(String title,String message){
        if(title!=null)
            titleView.setText(title);
        if(message!=null)
            infoView.setText(message);

        if(clickListener!=null){
            okButtonView.setOnClickListener(clickListener);
        }

    }

    /**
     * Can be called before or after onCreate. Before, the listener is kept and applyText attaches
     * it once the button is bound; after, it is set on the button directly.
     */
    public void setOkClickListener(View.OnClickListener ok){
        clickListener = ok;
        if(okButtonView != null){
            okButtonView.setOnClickListener(ok);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.duplicate_dialog2);

        bindViews();
        initWindow();

        applyText(title,message);
    }
}
