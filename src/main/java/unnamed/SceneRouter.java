/*
 * Sends a route JSON string first to two handlers found by reflection and finally to UrlRouter,
 * stopping at the first handler that returns true. Before that, route reads a nested object from
 * the JSON. It records a start-from value and a pending extra from that object, and may launch the
 * main activity. The other helpers copy fields into an Intent or build the route JSON.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作跳转路由类
 */
public class SceneRouter {
    /**
     * Found once in the static block. Stays null if the class or method is missing, and in that
     * case its routing step is skipped.
     */
    private static Method routerMethod;
    private static Method fallbackRouterMethod;

    static {
        try {
            Class<?> module = Class.forName(StringDecoder.decode(""));
            routerMethod = module.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }

        try {
            Class<?> module = Class.forName(StringDecoder.decode(""));
            fallbackRouterMethod = module.getMethod(StringDecoder.decode(""), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    /**
     * 将json数据中参数直接加入到intent中。
     * @param intent 需要增加参数的intent
     * @param data 数据体
     */
    public static void putJsonExtra(Intent intent, JSONObject data) {
        if (null != intent && null != data) {
            // The extra is written even when the field is absent, with whatever value optString
            // returns for a missing key.
            intent.putExtra(StringDecoder.decode(""), data.optString(StringDecoder.decode("")));
        }
    }

    /**
     * @param intent 需要增加参数的intent
     */
    public static void putStringExtras(Intent intent, String source, String contentUrl) {
        if (null != intent && !TextUtils.isEmpty(source)) {
            intent.putExtra(StringDecoder.decode(""), source);
            if (!TextUtils.isEmpty(contentUrl)) {
                intent.putExtra(StringDecoder.decode(""), contentUrl);
            }
        }
    }

    /**
     * 路由
     */
    public static void route(Context context, String dataString) {
        try {
            JSONObject routeObject = new JSONObject(dataString);
            JSONObject data = routeObject.optJSONObject(StringDecoder.decode(""));
            if (null != data) {
                String startFrom = data.optString(StringDecoder.decode(""));
                if (!TextUtils.isEmpty(startFrom)) {
                    SceneAdSdk.setStartFrom(startFrom);
                }

                // Called on every parse that finds the nested object, even when the field is
                // missing, so an earlier pending value is always overwritten.
                Reporter.setPendingExtra(data.optString(StringDecoder.decode("")));

                if (data.optBoolean(StringDecoder.decode(""), false)) {
                    if (null != SceneAdSdk.getParams() && null != SceneAdSdk.getParams().getMainActivityClass()) {
                        Intent intent = new Intent(context, SceneAdSdk.getParams().getMainActivityClass());
                        // This flag is needed because the context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
        }


        boolean result = false;
        try {
            if (null != routerMethod) {
                // A null receiver is passed because the method is called as static. A non-boolean
                // return or a thrown exception leaves result false.
                result = (boolean) routerMethod.invoke(null, context, dataString);
            }
        } catch (Exception e) {
        }

        // The fallback is tried only if the first router was missing, failed, or returned false.
        if (!result) {
            try {
                if (null != fallbackRouterMethod) {
                    result = (boolean) fallbackRouterMethod.invoke(null, context, dataString);
                }
            } catch (Exception e) {
            }
        }

        if (!result) {
            UrlRouter.route(context, dataString);
        }
    }

    /**
     * 构建json对象
     */
    public static String buildRouteJson(String source, String contentUrl) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), source);
            // contentUrl must be JSON object text. If parsing fails, the stack trace is printed
            // and the returned JSON holds only the source field.
            data.put(StringDecoder.decode(""), new JSONObject(contentUrl));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }
}
