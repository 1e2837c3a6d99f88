/*
 * Base for request managers: the constructor keeps the application context and a RequestQueue from
 * RequestQueueProvider, and release drops both references.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 定义统一的请求管理器接口
 */
public abstract class BaseRequestManager {

    //初始状态：空闲
    public static int STATE_IDLE = 0;
    // 运行状态
    public static int STATE_RUNNING = 1;

    // 完成状态
    public static int STATE_FINISHED = 2;

    public Context appContext;

    public RequestQueue requestQueue;

    public BaseRequestManager(Context context) {
        // The application context is stored rather than the passed one, so holding it does not
        // keep an activity alive.
        appContext = context.getApplicationContext();
        requestQueue = RequestQueueProvider.getRequestQueue(appContext);
    }

    /**
     * 获取管理器名称
     */
    public abstract String getName();

    /**
     * 释放资源
     */
    public void release() {

        if (null != requestQueue) {
            // Only this reference is cleared; the queue itself is not stopped here.
            requestQueue = null;
        }

        appContext = null;
    }
}
