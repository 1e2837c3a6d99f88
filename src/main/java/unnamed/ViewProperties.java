/*
 * Defines one static AnimatableProperty for each animated View attribute. Each is an anonymous
 * adapter whose setter and getter both go through ViewAnimationProxy.wrap on the given view. Float
 * attributes use FloatPropertyAdapter with setFloatValue, while the two scroll offsets use
 * IntegerValueCallback with setIntValue. The string passed to each constructor is the property's
 * name.
 */
package unnamed;

import android.view.View;

/**
 * Animatable view properties, read and written through {@link ViewAnimationProxy}.
 */
public final class ViewProperties {

    /**
     * The constructor is private, so the class is never instantiated and only its static fields
     * are used.
     */
    private ViewProperties() {}

    /**
     * The setter and getter use the same proxied attribute, so an animation that reads its start
     * value with get and writes with setFloatValue stays on one value.
     */
    public static AnimatableProperty<View, Float> ALPHA = new FloatPropertyAdapter<View>("alpha") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setAlpha(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getAlpha();
        }
    };

    /**
     * TRANSLATION_X and TRANSLATION_Y go through the proxy's translation setters, separately from
     * the X and Y properties further down.
     */
    public static AnimatableProperty<View, Float> TRANSLATION_X = new FloatPropertyAdapter<View>("translationX") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setTranslationX(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getTranslationX();
        }
    };

    public static AnimatableProperty<View, Float> TRANSLATION_Y = new FloatPropertyAdapter<View>("translationY") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setTranslationY(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getTranslationY();
        }
    };

    /**
     * The three rotation properties each map to their own proxy accessor: rotation, rotationX and
     * rotationY.
     */
    public static AnimatableProperty<View, Float> ROTATION = new FloatPropertyAdapter<View>("rotation") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setRotation(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getRotation();
        }
    };

    public static AnimatableProperty<View, Float> ROTATION_X = new FloatPropertyAdapter<View>("rotationX") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setRotationX(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getRotationX();
        }
    };

    public static AnimatableProperty<View, Float> ROTATION_Y = new FloatPropertyAdapter<View>("rotationY") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setRotationY(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getRotationY();
        }
    };

    /**
     * The scale properties follow the same pattern: each call wraps the view again, so no proxy is
     * kept in the field.
     */
    public static AnimatableProperty<View, Float> SCALE_X = new FloatPropertyAdapter<View>("scaleX") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setScaleX(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getScaleX();
        }
    };

    public static AnimatableProperty<View, Float> SCALE_Y = new FloatPropertyAdapter<View>("scaleY") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setScaleY(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getScaleY();
        }
    };

    /**
     * Unlike the Float properties, the scroll pair is typed Integer and goes through setIntValue,
     * so whatever drives them has to supply int values.
     */
    public static AnimatableProperty<View, Integer> SCROLL_X = new IntegerValueCallback<View>("scrollX") {
        @Override
        public void setIntValue(View object, int value) {
            ViewAnimationProxy.wrap(object).setScrollX(value);
        }

        @Override
        public Integer get(View object) {
            return ViewAnimationProxy.wrap(object).getScrollX();
        }
    };

    public static AnimatableProperty<View, Integer> SCROLL_Y = new IntegerValueCallback<View>("scrollY") {
        @Override
        public void setIntValue(View object, int value) {
            ViewAnimationProxy.wrap(object).setScrollY(value);
        }

        @Override
        public Integer get(View object) {
            return ViewAnimationProxy.wrap(object).getScrollY();
        }
    };

    /**
     * X and Y use the proxy's setX and setY, which are distinct accessors from the translation
     * ones above.
     */
    public static AnimatableProperty<View, Float> X = new FloatPropertyAdapter<View>("x") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setX(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getX();
        }
    };

    public static AnimatableProperty<View, Float> Y = new FloatPropertyAdapter<View>("y") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setY(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getY();
        }
    };

    /**
     * Pivot values use the proxy's pivot setters and getters like the other Float properties.
     */
    public static AnimatableProperty<View, Float> PIVOT_X = new FloatPropertyAdapter<View>("pivotX") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setPivotX(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getPivotX();
        }
    };

    public static AnimatableProperty<View, Float> PIVOT_Y = new FloatPropertyAdapter<View>("pivotY") {
        @Override
        public void setFloatValue(View object, float value) {
            ViewAnimationProxy.wrap(object).setPivotY(value);
        }

        @Override
        public Float get(View object) {
            return ViewAnimationProxy.wrap(object).getPivotY();
        }
    };

}
