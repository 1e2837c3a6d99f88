/*
 * Single-method callback that receives any number of untyped values as one array.
 */
package unnamed;

/**
 * 事件回调
 *
 */
public interface EventCallback {
    void onEvent(Object... objects);
}
