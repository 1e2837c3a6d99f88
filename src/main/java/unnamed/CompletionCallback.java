/*
 * Reports how an operation ended: onComplete on success, onFail with an error message.
 */
package unnamed;

public interface CompletionCallback {
    public void onComplete();

    public void onFail(String errorMessage);
}
