/*
 * Resolves an optional event verifier once, when the class loads, by reflectively calling a static
 * inst method, and then routes verification through it. If the class or method is absent, or the
 * returned object is not an EventVerifier, the field stays null. In that case verifyEvent does
 * nothing and isVerifyEnabled reports false.
 */
package unnamed;

import org.json.JSONArray;

public class EventVerifierHolder {
    // 事件校验
    public static EventVerifier verifier;

    static {
        EventVerifier verifierObject;
        try {
            // 通过反射获取verifier
            Object verifyObject = Class.forName("com.bytedance.applog.et_verify.EventVerify").getMethod("inst").invoke(null);

            // 如果verifyObject是EventVerifier实例，则将其赋值给verifierObject
            if (verifyObject instanceof EventVerifier) {
                verifierObject = (EventVerifier) verifyObject;
            } else {
                verifierObject = null;
            }

            // 如果verifier为null，记录错误信息
            if (verifierObject == null) {
                Logger2.error("can't find event verify, should compile with ET", null);
            } else {
                // 如果verifier不为null，记录verifier信息
                Logger2.error(verifierObject.toString(), null);
            }
        } catch (Exception ignored) {
            // 如果发生异常，记录错误信息
            Logger2.error("can't find event verify, should compile with ET", null);
            // 将verifier设置为null
            verifierObject = null;
        } catch (Throwable th) {
            // 记录错误信息后重新抛出
            Logger2.error("can't find event verify, should compile with ET", null);
            // Errors other than Exception are rethrown here, which makes this class's static
            // initialisation fail.
            throw th;
        }

        // Assigned once after all the branches above, so the field holds either the resolved
        // verifier or null.
        EventVerifierHolder.verifier = verifierObject;
    }

    // 验证事件。
    public static void verifyEvent(String name, JSONArray array) {
        // Without a verifier the event goes unchecked and no error is raised.
        if (verifier != null) {
            verifier.verifyEvent(name, array);
        }
    }

    // 是否启用验证
    public static boolean isVerifyEnabled() {
        if (verifier != null) {
            return verifier.isEnabled();
        }
        return false;
    }
}
