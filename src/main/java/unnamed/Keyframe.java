/*
 * Animation keyframes that pair a fraction with a typed value and an optional interpolator. Three
 * nested subclasses hold a float, an int or any object, and the static of… factories pick the
 * subclass. The hasValue flag separates keyframes created with only a fraction from those that
 * carry a value. Each clone copies the fraction, the value and the interpolator reference.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class Keyframe implements Cloneable {
    /**
     * No range is enforced here or in setFraction.
     */
    public float fraction;
    /**
     * Float.TYPE or Integer.TYPE for the primitive subclasses; for ObjectKeyframe it is the
     * value's runtime class, or Object.class when the value is null.
     */
    public Class valueType;
    private Interpolator interpolator = null;
    /**
     * False until a value arrives through a two-argument constructor or an accepted setValue call.
     */
    public boolean hasValue = false;

    public static class FloatKeyframe extends Keyframe {
        public float value;

        /**
         * Fraction-only constructor: value stays 0 and hasValue stays false.
         */
        public FloatKeyframe(float f) {
            this.fraction = f;
            this.valueType = Float.TYPE;
        }

        public FloatKeyframe(float f, float f2) {
            this.fraction = f;
            this.value = f2;
            this.valueType = Float.TYPE;
            this.hasValue = true;
        }

        @Override
        public Object getValue() {
            return Float.valueOf(this.value);
        }

        @Override
        public void setValue(Object obj) {
            // An exact class match is required, so setValue(Integer.valueOf(1)) or null is
            // silently ignored and hasValue is left unchanged.
            if (obj != null && obj.getClass() == Float.class) {
                this.value = ((Float) obj).floatValue();
                this.hasValue = true;
            }
        }

        @Override
        public FloatKeyframe clone() {
            // The copy is built with the two-argument constructor, so it reports hasValue true
            // even when the original had none, and it shares the same interpolator object.
            FloatKeyframe copy = new FloatKeyframe(getFraction(), this.value);
            copy.setInterpolator(getInterpolator());
            return copy;
        }

        public float getFloatValue() {
            return this.value;
        }
    }

    public static class IntKeyframe extends Keyframe {
        public int value;

        public IntKeyframe(float f) {
            this.fraction = f;
            this.valueType = Integer.TYPE;
        }

        public IntKeyframe(float f, int i) {
            this.fraction = f;
            this.value = i;
            this.valueType = Integer.TYPE;
            this.hasValue = true;
        }

        @Override
        public Object getValue() {
            return Integer.valueOf(this.value);
        }

        @Override
        public void setValue(Object obj) {
            // Only an exact Integer is accepted; a Float or null leaves the value and hasValue as
            // they were.
            if (obj != null && obj.getClass() == Integer.class) {
                this.value = ((Integer) obj).intValue();
                this.hasValue = true;
            }
        }

        @Override
        public IntKeyframe clone() {
            IntKeyframe o = new IntKeyframe(getFraction(), this.value);
            o.setInterpolator(getInterpolator());
            return o;
        }

        public int getIntValue() {
            return this.value;
        }
    }

    public static class ObjectKeyframe extends Keyframe {
        public Object value;

        public ObjectKeyframe(float f, Object obj) {
            this.fraction = f;
            this.value = obj;
            // A null value yields hasValue false and type Object.class; otherwise the type is
            // taken from the value's class.
            boolean z = obj != null;
            this.hasValue = z;
            this.valueType = z ? obj.getClass() : Object.class;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        @Override
        public void setValue(Object obj) {
            // Any object is accepted and null clears hasValue, but valueType keeps the class set
            // at construction.
            this.value = obj;
            this.hasValue = obj != null;
        }

        @Override
        public ObjectKeyframe clone() {
            // Going through the constructor recomputes hasValue and the type from the current
            // value; the value reference itself is shared.
            ObjectKeyframe copy = new ObjectKeyframe(getFraction(), this.value);
            copy.setInterpolator(getInterpolator());
            return copy;
        }
    }

    public abstract Keyframe clone();

    public static Keyframe ofFloat(float f) {
        return new FloatKeyframe(f);
    }

    public static Keyframe ofFloat(float f, float f2) {
        return new FloatKeyframe(f, f2);
    }

    public static Keyframe ofInt(float f) {
        return new IntKeyframe(f);
    }

    public static Keyframe ofInt(float f, int i) {
        return new IntKeyframe(f, i);
    }

    /**
     * Produces a keyframe with a null value, hasValue false and type Object.class.
     */
    public static Keyframe ofObject(float f) {
        return new ObjectKeyframe(f, null);
    }

    public static Keyframe ofObject(float f, Object obj) {
        return new ObjectKeyframe(f, obj);
    }

    public float getFraction() {
        return this.fraction;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    public Class getType() {
        return this.valueType;
    }

    public abstract Object getValue();

    public boolean hasValue() {
        return this.hasValue;
    }

    /**
     * Defaults to null; a clone receives the same reference.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setFraction(float f) {
        this.fraction = f;
    }

    public abstract void setValue(Object obj);
}
