/*
 * Single-method callback that is handed an integer status value.
 */
package unnamed;

public interface IntCallback {
    void onStatusChanged(int status);
}
