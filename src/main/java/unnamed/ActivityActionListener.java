package unnamed;

import android.app.Activity;

/**
 * 页面行为监听器回调
 */
public interface ActivityActionListener {
    /**
     * Activity的各种行为的回调
     * @param activity Activity对象
     * @param action 行为字符串
     * @param statusInterface 状态对象
     */
    void perform(Activity activity, String action, StatusInterface statusInterface);

}
