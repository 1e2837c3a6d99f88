/*
 * Callback that receives a single int value each time it changes.
 */
package unnamed;

/**
 * int值的回调类
 */
public interface IntCallback2 {
    void onChanged(int newValue);
}
