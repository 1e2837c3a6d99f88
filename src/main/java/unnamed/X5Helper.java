/*
 * Reaches an optional web view kernel and its adapter classes only by reflection, so the app still
 * runs when those classes are absent. Each method that loads a class catches the failure and
 * returns null or false instead of throwing.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class X5Helper {
    public static String x5Tag = "";
    public static int x5Version;
    public static boolean x5Enabled;

    public static boolean isX5Enabled() {
        return x5Enabled;
    }

    public static void initX5Sdk(Application app) {
        boolean useX5 = (boolean)PrefsUtils.get("", "all_use_x5", false);

        // X5内核使用条件：all_use_x5为true 或者 Android版本不高于5.1
        if (!useX5 && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            return;

        // Reached only when all_use_x5 is true or the SDK is at most 22; on API 23, for example,
        // the preference must be true. A missing class or method is logged and ignored.
        try {
            Class c = Class.forName("com.cmgame.x5fit.X5CmGameSdk");
            Method m = c.getMethod("initX5Sdk", Application.class);
            m.invoke(null, app);
        }
        catch (Exception e) {
            LogUtils.log("X5Helper", e.getMessage());
        }
    }

    public static GameWebViewHost wrapWebView(View webView) {
        if (webView == null) {
            return null;
        }
        try {
            // The class is loaded with the web view's own class loader and is not initialized.
            // getConstructor needs a public constructor whose parameter type is exactly the web
            // view's runtime class, so an instance of a subclass ends in null.
            Class c = Class.forName("com.cmgame.x5fit.X5WebViewModule", false, webView.getClass().getClassLoader());
            Constructor con = c.getConstructor(webView.getClass());
            return (GameWebViewHost)con.newInstance(webView);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 创建X5内核的WebView组件
     */
    public static View createTbsWebView(Context context) {
        try {
            Class c = Class.forName("com.tencent.smtt.sdk.WebView");
            Constructor con = c.getConstructor(Context.class);
            return (View)con.newInstance(context);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean cleanWebViewCookies() {
        // Returns false at once unless x5Enabled is set. A null or non-Boolean result from the
        // call also lands in the catch and gives false.
        if (!x5Enabled)  return false;
        try {
            Class c = Class.forName("com.cmgame.x5fit.X5CmGameSdk");
            Method m = c.getMethod("cleanWebViewCookieAnd");
            return (boolean)m.invoke(null);
        } catch (Exception e) {
            LogUtils.log("X5Helper", e.getMessage());
            return false;
        }
    }
}
