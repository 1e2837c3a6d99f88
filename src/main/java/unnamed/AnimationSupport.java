/*
 * Looks up ValueAnimator's setDurationScale by reflection and invokes it with a null receiver, as
 * for a static method. Any lookup or invocation failure is swallowed, leaving the scale unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

/**
 * 属性动画开始前调用：系统关闭了动画（时长缩放为0）时恢复为1，使动画照常播放
 */
public class AnimationSupport {

    public static void beforeStart() {
        if (ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        try {
            Method setDurationScale = ValueAnimator.class.getMethod("setDurationScale", float.class);
            setDurationScale.invoke(null, 1f);
        } catch (Exception ignored) {
        }
    }
}
