/*
 * Decides what a back press does: either shows an exit dialog or hands the press straight to the
 * caller. The dialog is shown only when the common settings enable it and more than the timeout
 * has passed since the last dialog time kept in CleanTimeStore. In every other case the callback's
 * onBackPressed runs at once. When the dialog is shown, the callback is not called here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.dialog.BackPressDialog;

public class BackPressHandlerImpl implements BackPressHandler {


    private final FragmentActivity activity;
    private BackPressDialog dialog;

    // 超时的10分钟
    private final long timeoutMillis = 300000 * 2;


    public BackPressHandlerImpl(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.dialog = new BackPressDialog();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void handleBackPress(BackPressCallback callback) {
        boolean openDialog = CommonSettingConfig.getInstance().isBackPressDialogEnabled();//是否开启退出弹窗
        long lastBackDialogTime = CleanTimeStore.getInstance().getLastBackDialogTime();
        // timeoutMillis is 300000 * 2 = 600000 ms. Example: a last dialog at 1,000,000 and a
        // current time of 1,700,000 give 700,000 > 600,000, so the check passes.
        boolean overTimeout = System.currentTimeMillis() - lastBackDialogTime > timeoutMillis;//超时状态

        // Both conditions must hold to show the dialog; if either the setting is off or the
        // timeout has not passed, the press goes to the callback.
        if (openDialog && overTimeout) {
            if (dialog != null) {
                dialog.show(activity.getSupportFragmentManager(), StringDecoder.decode(""));
            }
        } else {
            callback.onBackPressed();
        }

    }



}
