/*
 * Implements press-back-twice-to-exit for an Activity. A press more than two seconds after the
 * last toast shows a toast ending with the app name and restarts the window. A press inside that
 * window calls the callback instead.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SpanUtils;

/**
 * 默认的退出应用处理方式
 */
public class BackPressExitHandler implements BackPressHandler {

    private static final long TWO_MINUTES = 2 * 1000 * 60;
    private static final long FIVE_MINUTES = 5 * 1000 * 60;

    /**
     * 退出应用，再点一次确认的间隔
     */
    private static final long EXIT_CONFIRM_INTERVAL = 2000;

    /**
     * 上一次点击时间
     */
    private long lastBackPressTime;

    private final Activity activity;

    public BackPressExitHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleBackPress(BackPressHandler.BackPressCallback callback) {
        // lastBackPressTime starts at 0, so the first press always shows the toast. Example: a
        // toast at t=0 and a press at t=1500 ms gives 1500 ≤ 2000, so the callback runs; exactly
        // 2000 ms also counts as a confirm.
        if (System.currentTimeMillis() - lastBackPressTime > EXIT_CONFIRM_INTERVAL) {
            String appNameResult = SpanUtils.with(null).append(StringDecoder.decode("")).append(AppUtils.getAppName())
                    .create().toString();
            Toast.makeText(activity, appNameResult, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            callback.onBackPressed();
        }
    }


    @Override
    public void destroy() {
        // Resetting to 0 makes the next press show the toast again.
        lastBackPressTime = 0;
    }
}
