/*
 * Callback interface for a share action: start, finish, error message, and a cancellation check.
 */
package unnamed;

public interface ShareActionCallback {
    void onStart();

    boolean isCancelled();

    void onFinish();

    void onError(String errorInfo);
}
