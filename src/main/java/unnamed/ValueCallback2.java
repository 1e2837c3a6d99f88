package unnamed;

/**
 * A callback which can receive a value.
 *
 */
public interface ValueCallback2<T> {
    /**
     * Receive the result value.
     *
     * @param value the result
     */
    void onValue(T value);
}
