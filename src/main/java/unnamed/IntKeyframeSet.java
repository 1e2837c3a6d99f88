/*
 * Computes an int animation value for a fraction from a list of int keyframes. It finds the pair
 * of keyframes around the fraction, applies the later keyframe's interpolator, rescales the
 * fraction to that pair's span, and blends the two values linearly or through the set's evaluator.
 * Fractions at or below 0, or at or above 1, use the first or last pair and extrapolate past them.
 * A set of exactly two keyframes takes a shortcut that caches its end values on first use and
 * applies the set-wide interpolator instead.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class IntKeyframeSet extends KeyframeSet {
    private int startValue;
    private int endValue;
    private int rangeDelta;
    /**
     * Guards the one-time caching of the two end values; after the first call, later edits to
     * those two keyframes are not seen by the two-keyframe path.
     */
    private boolean firstRun = true;

    public IntKeyframeSet(Keyframe.IntKeyframe... keyframes) {
        super(keyframes);
    }

    public int evaluateInt(float fraction) {
        if (valueCount == 2) {
            if (firstRun) {
                firstRun = false;
                startValue = ((Keyframe.IntKeyframe) keyframes.get(0)).getIntValue();
                endValue = ((Keyframe.IntKeyframe)keyframes.get(1)).getIntValue();
                // Values 10 and 30 give rangeDelta 20, so fraction 0.25 yields 10 + (int)(0.25 *
                // 20) = 15.
                rangeDelta = endValue - startValue;
            }

            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }

            // The (int) cast truncates toward zero: 0.3 of a delta of 5 is 1.5 and adds 1. An
            // evaluator's Number result is narrowed with intValue().
            if (evaluator == null)
                return startValue + (int)(fraction * rangeDelta);
            else
                return ((Number)evaluator.evaluate(fraction, startValue, endValue)).intValue();
        }
        else if (fraction <= 0f) {
            // At or below 0 the first two keyframes define the line, so a negative fraction
            // extrapolates. With no interpolator, keyframes at 0 and 0.5 with values 0 and 100
            // give, at -0.1, intervalFraction -0.2 and value -20.
            final Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) keyframes.get(0);
            final Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe) keyframes.get(1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
            }
        } else if (fraction >= 1f) {
            // At or above 1 the last two keyframes are extended the same way, so the result can
            // pass the final value.
            final Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe)keyframes.get(valueCount - 2);
            final Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe)keyframes.get(valueCount - 1);
            int prevValue = prevKeyframe.getIntValue();
            int nextValue = nextKeyframe.getIntValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (int)(intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
            }
        }
        Keyframe.IntKeyframe prevKeyframe = (Keyframe.IntKeyframe) keyframes.get(0);
        // The scan relies on keyframes being in ascending fraction order and stops at the first
        // one whose fraction exceeds the input; the keyframe before it is the lower bound.
        for (int i = 1; i < valueCount; ++i) {
            Keyframe.IntKeyframe nextKeyframe = (Keyframe.IntKeyframe)keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                // Rescales to the pair's span: keyframes at 0.2 and 0.6 with an interpolated input
                // of 0.3 give (0.3 - 0.2) / 0.4 = 0.25.
                float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                int prevValue = prevKeyframe.getIntValue();
                int nextValue = nextKeyframe.getIntValue();
                return evaluator == null ?
                        prevValue + (int)(intervalFraction * (nextValue - prevValue)) :
                        ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).
                                intValue();
            }
            prevKeyframe = nextKeyframe;
        }
        // Fraction lies beyond the last keyframe: use its value
        return ((Number)keyframes.get(valueCount - 1).getValue()).intValue();
    }
    @Override
    public Object getValue(float fraction) {
        return evaluateInt(fraction);
    }

    /**
     * Copies every keyframe so the clone shares none with this set. Only the copies are passed on,
     * so the clone recomputes its cached two-keyframe values on first use and does not receive
     * this set's interpolator or evaluator.
     */
    @Override
    public IntKeyframeSet clone() {
        final ArrayList<Keyframe> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe.IntKeyframe[] newKeyframes = new Keyframe.IntKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe.IntKeyframe) keyframes.get(i).clone();
        }
        IntKeyframeSet newSet = new IntKeyframeSet(newKeyframes);
        return newSet;
    }

}
