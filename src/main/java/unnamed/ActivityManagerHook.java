package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.lorvaria.base.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ActivityManagerHook {

    public static final String logTag = StringDecoder.decode("");

    public class ProxyInvocationHandler implements InvocationHandler {

        private Object target;

        public ProxyInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + methodName + StringDecoder.decode(""));
            // Two specific methods are guarded: any failure is turned into a false result
            if (StringDecoder.decode("").equals(methodName) || StringDecoder.decode("").equals(methodName)) {
                try {
                    Object obj = method.invoke(target, args);
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    return ((Boolean)obj) == null ? false : (Boolean) obj;
                } catch (Exception e) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    return false;
                }
            }
            return method.invoke(target, args);
        }
    }

    public void hookActivityManager() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return;
        }
        LogUtils.log(logTag, StringDecoder.decode(""));
        try {
            String errMsg;
            Class<?> mIActivityManagerClass = Class.forName(StringDecoder.decode(""));
            Object fSingleton = null;
            // Finds the static field of ActivityManager holding an instance of the looked-up class
            for (Field field : ActivityManager.class.getDeclaredFields()) {
                if (field.getType() == mIActivityManagerClass) {
                    field.setAccessible(true);
                    fSingleton = field.get(null);
                    break;
                }
            }
            if (fSingleton == null) {
                errMsg = StringDecoder.decode("");
            } else {
                Field fInstance = mIActivityManagerClass.getDeclaredField(StringDecoder.decode(""));
                fInstance.setAccessible(true);

                Object objInstance = fInstance.get(fSingleton);
                if (objInstance == null) {
                    errMsg = StringDecoder.decode("");
                } else {

                    InvocationHandler proxyInvocationHandler = new ProxyInvocationHandler(objInstance);

                    Class<?> iActivityManager = Class.forName(StringDecoder.decode(""));

                    // Replaces the held instance with a proxy that wraps it
                    Object objProxy = Proxy.newProxyInstance(iActivityManager.getClassLoader(),
                            new Class[]{iActivityManager}, proxyInvocationHandler);

                    fInstance.set(fSingleton, objProxy);
                    errMsg = "";
                    LogUtils.log(logTag, StringDecoder.decode(""));
                }

            }
            LogUtils.log(logTag, errMsg);

        } catch (Throwable ex) {
            LogUtils.log(logTag, StringDecoder.decode(""));
        }
    }

}
