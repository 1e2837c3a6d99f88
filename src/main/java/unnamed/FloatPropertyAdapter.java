/*
 * A property adapter for Float values that passes each value to a primitive float setter.
 */
package unnamed;

public abstract class FloatPropertyAdapter<T> extends PropertyAdapter<T, Float> {

    public FloatPropertyAdapter(String propertyName) {
        super(Float.class, propertyName);
    }

    @Override
    public final void set(T target, Float value) {
        // Auto-unboxing means a null value throws NullPointerException before setFloatValue runs.
        setFloatValue(target, value);
    }

    public abstract void setFloatValue(T target, float value);
}
