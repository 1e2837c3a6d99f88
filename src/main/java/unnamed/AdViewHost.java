/*
 * Interface through which ad code reaches the host's container view and the Context of the host's
 * screen, and releases the host.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 说明：广告视图宿主（将广告视图分离出来）
 */
public interface AdViewHost {

    // 获取广告视图容器
    ViewGroup getContainer();

    // 获取host所在界面的Context
    Context getContext();

    void release();
}
