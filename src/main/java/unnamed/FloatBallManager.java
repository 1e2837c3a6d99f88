/*
 * Keeps one shared manager for a floating log view. The first getInstance call builds the view
 * against the application context from Utils.getApp(): it sets 3dp padding and a 250dp square
 * size, and hands the view the window manager. showFloatBall and hideFloatBall then drive that
 * single view. The view's close callback routes back into hideFloatBall.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.debug.floatwindow.TestLogFloatBallView;

import java.util.ArrayList;
import java.util.List;

public class FloatBallManager {

    public static final String ACTION_FLOAT_BALL = "action_float_ball";

    private static final String TAG = "db";
    private static FloatBallManager INSTANCE;

    private Context context;
    private Activity activity;
    private WindowManager windowManager;
    private TestLogFloatBallView floatBall;

    private long lastShowTime;
    private long lastTouchTime;

    public float floatScale;

    private static final int BUFFER_SIZE = 32;
    private List<String> logLines = new ArrayList<>();

    private FloatBallManager() {
        context = Utils.getApp();
        initView();
    }

    /**
     * The first caller constructs the instance, which runs initView right away. Later calls return
     * that same object without rebuilding the view.
     */
    public static FloatBallManager getInstance() {
        if (INSTANCE == null) {
            synchronized (FloatBallManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FloatBallManager();
                }
            }
        }
        return INSTANCE;
    }

    private void initView() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatBall = new TestLogFloatBallView(context);
        floatBall.setPadding(
                DensityUtil.dp2px(3),
                DensityUtil.dp2px(3),
                DensityUtil.dp2px(3),
                DensityUtil.dp2px(3));
        floatBall.setLayoutParams(new FrameLayout.LayoutParams(
                DensityUtil.dp2px(250),
                DensityUtil.dp2px(250)
        ));
        floatBall.setWindowManager(windowManager);
        // Closing from inside the view goes through hideFloatBall, so it is dismissed the same way
        // as an outside hide call.
        floatBall.setOnCloseListener(new Runnable() {
            @Override
            public void run() {
                hideFloatBall();
            }
        });
    }

    /**
     * 显示悬浮球
     */
    public void showFloatBall() {
        // Any exception from the view is caught and dropped, so a failed show leaves no trace and
        // the caller is not told.
        try {
            if (floatBall != null) {
                // Skips show when the view already reports itself as showing, so repeated calls do
                // not ask it to show twice.
                if (!floatBall.isShowing()) {
                    floatBall.show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏悬浮球
     */
    public void hideFloatBall() {
        // As with showing, errors from dismiss are swallowed, and a null view is a no-op.
        try {
            if (floatBall != null) {
                floatBall.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void logMessage(String logText) {
    }


}
