/*
 * Keeps one process-wide repository that asks the backend for a notification recommendation
 * through NotificationApi and passes the outcome to an AdCallback. getInstance creates that
 * instance lazily with double-checked locking. fetchNotification parses the JSON reply into a
 * NotificationBean with fastjson and sends it through ResultDispatcher as a success or a failure.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

/**
 * 通知推荐
 */
public class NotificationRepository {

    private static volatile NotificationRepository instance;
    private Context appContext;
    private final NotificationApi notificationApi;

    private NotificationRepository(Context context) {
        // Stores the application context rather than the caller's, so the singleton never keeps a
        // reference to an Activity passed to getInstance.
        this.appContext = context.getApplicationContext();
        this.notificationApi = new NotificationApi(appContext);
    }

    public static NotificationRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance. Once the instance exists, later calls ignore their context
                // argument.
                if (instance == null) {
                    instance = new NotificationRepository(context);
                }
            }
        }
        return instance;
    }


    /**
     * 请求后台的通知推荐信息
     */
    public void fetchNotification(final AdCallback<NotificationBean> callback) {
        notificationApi.requestNotification(new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is parsed before the callback is checked for null. A null bean is
                // reported as a failure instead of a success.
                NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);
                if (callback == null) {
                    return;
                }
                if (bean == null) {
                    ResultDispatcher.dispatchFailure(callback, DataEncoder.encode(""));
                } else {
                    ResultDispatcher.dispatchSuccess(callback, bean);
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }
                ResultDispatcher.dispatchFailure(callback, error.getMessage());
            }
        });
    }

}
