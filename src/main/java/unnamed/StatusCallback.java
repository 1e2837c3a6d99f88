/*
 * Listener interface with callbacks for start, completion and cancellation.
 */
package unnamed;

public interface StatusCallback {

    void onStart();

    void onComplete();

    void onCancel();

}
