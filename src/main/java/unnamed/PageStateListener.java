/*
 * Callback for page states, given as the integer constants 0 idle, 1 loading and 2 done, plus a
 * separate finish signal.
 */
package unnamed;

public interface PageStateListener {

    int STATE_IDLE = 0;
    int STATE_LOADING = 1;
    int STATE_DONE = 2;

    void onStateChanged(int state);

    void onFinish();
}
