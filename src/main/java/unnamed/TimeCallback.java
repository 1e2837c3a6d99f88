/*
 * Callback that receives a single total time value as a long.
 */
package unnamed;

public interface TimeCallback {

    void onTime(long totalTime);
}
