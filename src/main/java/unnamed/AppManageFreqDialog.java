/*
 * Shows the app over-frequency alert dialog. onCreate inflates its layout and runs the base dialog
 * setup, and callers attach the grant-permission button's handler after that.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorvaria.cleaner.R;

/**
 * @description 应用超频告警弹窗
 */
public class AppManageFreqDialog extends BaseDialog {

    public AppManageFreqDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_manage_freq_dialog);
        initDialog();
    }

    /**
     * The button is looked up on each call, so this works only after onCreate has set the layout;
     * before that, findViewById finds no button and the call fails.
     */
    public void setGrantPermissionListener(View.OnClickListener mListener) {
        findViewById(R.id.grant_permission_button).setOnClickListener(mListener);
    }
}
