/*
 * Every method has an empty default, so an implementer overrides only the outcomes it handles.
 */
package unnamed;

/**
 * 第三方（微信）授权结果回调
 */
public interface AuthCallback {

    default void onSuccess(AuthInfo authInfo) {
    }

    default void onComplete(AuthInfo authInfo) {
    }

    default void onError(String message) {
    }

    default void onCancel() {
    }
}
