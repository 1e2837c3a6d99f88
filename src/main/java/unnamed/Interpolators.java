/*
 * Holds shared animation helpers. Four lazily created, cached interpolators: three are loaded from
 * platform interpolator resources and one is a plain LinearInterpolator. A linear interpolation
 * function. ProxyAnimator wraps another Animator, forwarding every control and query call to it,
 * while it registers each listener through an AnimatorListenerProxy so that listeners see the
 * proxy, not the inner animator, as the event source. listenerMap links each caller's listener to
 * the proxy registered for it, which is what lets removeListener and getListeners work in terms of
 * the caller's listeners. IntProperty and FloatProperty are abstract named accessors whose
 * subclasses supply get and set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.ArrayMap;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class Interpolators {

    private Interpolators() {
    }

    /**
     * Each cached interpolator stays null until its getter first runs and is reused for every
     * later call.
     */
    private static Interpolator linear;
    private static Interpolator fastOutSlowIn;
    private static Interpolator fastOutLinearIn;
    private static Interpolator linearOutSlowIn;

    public static Interpolator getFastOutLinearInInterpolator(Context context) {
        if (fastOutLinearIn == null) {
            // The Context is used only on the first call; later calls return the cached instance
            // and ignore their context.
            fastOutLinearIn = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_linear_in);
        }
        return fastOutLinearIn;
    }

    public static Interpolator getFastOutSlowInInterpolator(Context context) {
        if (fastOutSlowIn == null) {
            fastOutSlowIn = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
        }
        return fastOutSlowIn;
    }

    public static Interpolator getLinearInterpolator(){
        if (linear == null){
            linear = new LinearInterpolator();
        }
        return linear;
    }

    public static Interpolator getLinearOutSlowInInterpolator(Context context) {
        if (linearOutSlowIn == null) {
            linearOutSlowIn = AnimationUtils.loadInterpolator(context, android.R.interpolator.linear_out_slow_in);
        }
        return linearOutSlowIn;
    }

    /**
     * Worked example: lerp(10, 20, 0.25) = 10 + 0.25 * 10 = 12.5. The fraction is not clamped, so
     * lerp(10, 20, 1.5) = 25.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Forwards lifecycle events to a listener, reporting the given animator as their source.
     */
    public static class AnimatorListenerProxy implements Animator.AnimatorListener {

        /**
         * The animator reported to the listener as the source of every event, in place of the
         * animator that actually fired it.
         */
        private final Animator wrappedAnimator;
        private final Animator.AnimatorListener wrappedListener;

        public AnimatorListenerProxy(Animator wrappedAnimator, Animator.AnimatorListener wrappedListener) {
            this.wrappedAnimator = wrappedAnimator;
            this.wrappedListener = wrappedListener;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The incoming animation argument is ignored and wrappedAnimator is passed instead;
            // the three methods below follow the same rule.
            wrappedListener.onAnimationStart(wrappedAnimator);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            wrappedListener.onAnimationEnd(wrappedAnimator);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            wrappedListener.onAnimationCancel(wrappedAnimator);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            wrappedListener.onAnimationRepeat(wrappedAnimator);
        }
    }

    /**
     * Intended to be a proxy for another Animator to intercept lifecycle events irrespective of where
     * else the animator is used.
     */
    public static class ProxyAnimator extends Animator {
        private final Animator wrappedAnimator;
        /**
         * Maps each caller-supplied listener to the AnimatorListenerProxy registered on the
         * wrapped animator for it. Without this map, removeListener could not find which proxy to
         * remove.
         */
        private final ArrayMap<AnimatorListener, AnimatorListener> listenerMap = new ArrayMap<>();

        public ProxyAnimator(Animator wrappedAnimator) {
            this.wrappedAnimator = wrappedAnimator;
        }

        @Override
        public void addListener(AnimatorListener listener) {
            // Passing this as the source means listeners receive the ProxyAnimator, not the
            // wrapped animator, in every callback.
            AnimatorListener proxyListener = new AnimatorListenerProxy(this, listener);
            // Adding the same listener a second time does nothing; the proxy just built is
            // discarded, and the earlier registration stays.
            if (!listenerMap.containsKey(listener)) {
                listenerMap.put(listener, proxyListener);
                wrappedAnimator.addListener(proxyListener);
            }
        }

        @Override
        public void cancel() {
            wrappedAnimator.cancel();
        }

        @Override
        public void end() {
            wrappedAnimator.end();
        }

        @Override
        public long getDuration() {
            return wrappedAnimator.getDuration();
        }

        @Override
        public TimeInterpolator getInterpolator() {
            return wrappedAnimator.getInterpolator();
        }

        @Override
        public ArrayList<AnimatorListener> getListeners() {
            // Returns a fresh list of the caller's listeners, not the proxies; listeners added
            // directly to the wrapped animator are not included.
            return new ArrayList<>(listenerMap.keySet());
        }

        @Override
        public long getStartDelay() {
            return wrappedAnimator.getStartDelay();
        }

        @Override
        public boolean isPaused() {
            return wrappedAnimator.isPaused();
        }

        @Override
        public boolean isRunning() {
            return wrappedAnimator.isRunning();
        }

        @Override
        public boolean isStarted() {
            return wrappedAnimator.isStarted();
        }

        @Override
        public void removeAllListeners() {
            listenerMap.clear();
            // The wrapped animator's removeAllListeners removes every listener on it, including
            // any that were not added through this proxy.
            wrappedAnimator.removeAllListeners();
        }

        @Override
        public void removeListener(AnimatorListener listener) {
            AnimatorListener proxyListener = listenerMap.get(listener);
            // A listener that was never added, or was already removed, has no entry, so the call
            // does nothing.
            if (proxyListener != null) {
                listenerMap.remove(listener);
                wrappedAnimator.removeListener(proxyListener);
            }
        }

        @Override
        public Animator setDuration(long duration) {
            wrappedAnimator.setDuration(duration);
            // Returns the proxy rather than the wrapped animator, so chained calls keep going
            // through the proxy.
            return this;
        }

        @Override
        public void setInterpolator(TimeInterpolator interpolator) {
            wrappedAnimator.setInterpolator(interpolator);
        }

        @Override
        public void setStartDelay(long startDelay) {
            wrappedAnimator.setStartDelay(startDelay);
        }

        @Override
        public void setTarget(Object target) {
            wrappedAnimator.setTarget(target);
        }

        @Override
        public void setupEndValues() {
            wrappedAnimator.setupEndValues();
        }

        @Override
        public void setupStartValues() {
            wrappedAnimator.setupStartValues();
        }

        @Override
        public void start() {
            wrappedAnimator.start();
        }
    }

    /**
     * Subclasses provide how an int value is read from and written to objects of type T; name
     * identifies the property.
     */
    public static abstract class IntProperty<T> {
        public final String name;

        public IntProperty(String name) {
            this.name = name;
        }

        /**
         * @param object The object on which the property will be set.
         * @param value The value to which the property will be set.
         */
        public abstract void setValue(T object, int value);

        public abstract int getValue(T object);
    }

    /**
     * Float counterpart of IntProperty: subclasses define getValue and setValue for objects of
     * type T.
     */
    public static abstract class FloatProperty<T> {
        public final String name;

        public FloatProperty(String name) {
            this.name = name;
        }

        /**
         * @param object The object on which the property will be set.
         * @param value The value to which the property will be set.
         */
        public abstract void setValue(T object, float value);

        public abstract float getValue(T object);
    }
}
