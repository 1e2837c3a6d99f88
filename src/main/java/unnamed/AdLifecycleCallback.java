package unnamed;

import android.content.Context;

public interface AdLifecycleCallback {

    /**
     * 赋值上下文
     *
     * @param context 上下文
     */
    void attach(Context context);

    /**
     * 加载
     */
    void load();

    /**
     * 展示
     */
    void show();

    /**
     * 注销
     */
    void release();

}
