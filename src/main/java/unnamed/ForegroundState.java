/*
 * Keeps the foreground flag in a volatile static field, so writes from any thread are visible.
 */
package unnamed;

/**
 * 应用是否在前台
 */
public class ForegroundState {

    private static volatile boolean foreground;

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
