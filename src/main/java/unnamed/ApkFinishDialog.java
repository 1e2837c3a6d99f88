/*
 * Dialog shown after APK files are cleaned. It shows the total size of the cleaned items, with the
 * number part in a larger, coloured span. The text is drawn only when both the item list is set
 * and onCreate has bound the views. Because of this, setItems and setDoneClickListener may be
 * called before or after the dialog is created.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;

public class ApkFinishDialog extends BaseDialog {

    private TextView saveTipsView;
    private TextView apkTipsView;
    private View.OnClickListener doneListener;
    private TextView doneButton;
    /**
     * Set only in onCreate. Until then updateSizeTips returns early, so it never writes to
     * saveTipsView before findViewById has run.
     */
    private boolean dataReady;
    private ArrayList<ApkInfo> cleanItems;

    public ApkFinishDialog(Context context) {
        super(context);
    }

    private void bindViews() {
        Context context = getContext().getApplicationContext();

        apkTipsView = findViewById(R.id.clean_apk_tips);
        saveTipsView = findViewById(R.id.clean_save_tips);

        doneButton = (TextView) findViewById(R.id.button_done);
        // Applies a listener that was set before onCreate; this may be null if none was set.
        doneButton.setOnClickListener(doneListener);
    }


    private void updateSizeTips() {
        // Returns early until both conditions hold. Both setItems and onCreate call it, so
        // whichever runs last draws the text.
        if (cleanItems==null || !dataReady) return;

        Context context = getContext().getApplicationContext();
        long size=0;
        for (ApkInfo item : cleanItems) {
            size=size+item.getFileSize();
        }
        // The summed byte size is split into two strings that fill the format's two slots; only
        // the first one is styled.
        String[] res = DateFormatter.formatSize(size);

        String text = String.format(context.getString(R.string.app_manage_apkfile_finish_dialog_clean_size_tips_format), res[0], res[1]);
        // Example: if res[0] is "12.5", both spans cover from to from + 4. AbsoluteSizeSpan with
        // true sets the size in dip, so 48 is 48dip.
        int from = text.indexOf(res[0]);
        SpannableString str = new SpannableString(text);
        str.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), from, from + res[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(48, true), from, from + res[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        saveTipsView.setText(str);
    }

    public void setItems(ArrayList<ApkInfo> items) {
        // The list reference is stored without a copy, and its sizes are summed when the text is
        // drawn.
        cleanItems=items;
        updateSizeTips();
    }

    public void setDoneClickListener(View.OnClickListener doneListener) {
        this.doneListener = doneListener;
        // Once the views exist, the new listener is applied at once; before that, bindViews
        // applies it.
        if (doneButton != null) {
            doneButton.setOnClickListener(doneListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_apkfile_finish_dialog);
        dataReady =true;
        bindViews();

        initWindow();
        updateSizeTips();
    }
}
