/*
 * Holds one launch Intent in a static field; handleIntent replaces it, and resetIntent sets it
 * back to null.
 */
package unnamed;

import android.content.Intent;

/**
 * 保存开屏页收到的启动 Intent，授权失败时清除
 */
public class LaunchIntentHandler {

    private static Intent launchIntent;

    public static void handleIntent(Intent intent) {
        launchIntent = intent;
    }

    public static void resetIntent() {
        launchIntent = null;
    }
}
