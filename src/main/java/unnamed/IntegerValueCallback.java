/*
 * Turns the boxed Integer setter into a primitive int setter, so subclasses implement only
 * setIntValue.
 */
package unnamed;

public abstract class IntegerValueCallback<T> extends BaseValueCallback<T, Integer> {
    public IntegerValueCallback(String path) {
        super(Integer.class, path);
    }

    @Override
    public final void setValue(T object, Integer value) {
        // Unboxing here throws NullPointerException when value is null.
        setIntValue(object, value);
    }

    public abstract void setIntValue(T object, int value);
}
