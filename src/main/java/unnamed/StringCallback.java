/*
 * Callback with four string-carrying outcomes: success, failure, warning and completion.
 */
package unnamed;

public interface StringCallback {
    void onSuccess(String value);
    void onFailure(String error);
    void onWarning(String reason);
    void onComplete(String result);
}
