/*
 * A launcher that always reports itself supported and adds FLAG_ACTIVITY_NEW_TASK to the caller's
 * intent, so it can start from a non-Activity context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * 直接以新任务启动页面
 */
public class IntentActivityLauncher implements ActivityLauncher {

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
