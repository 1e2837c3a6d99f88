/*
 * Contract for the home page back press: confirmed exits are reported through the callback, and
 * destroy releases the handler.
 */
package unnamed;

/**
 * 首页返回键处理
 */
public interface BackPressHandler {

    void handleBackPress(BackPressCallback callback);

    void destroy();

    /**
     * 确认退出时回调
     */
    interface BackPressCallback {
        void onBackPressed();
    }
}
