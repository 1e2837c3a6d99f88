/*
 * Callback with three outcomes: a completed path, a cancellation, or an error message.
 */
package unnamed;

public interface ResultCallback5 {

    void onComplete(String path);

    void onCancel();

    void onError(String msg);

}
