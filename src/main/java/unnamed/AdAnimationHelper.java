/*
 * Only logs: when animators are disabled system-wide, prepare writes one diagnostic line and
 * changes no animation state.
 */
package unnamed;

import android.animation.ValueAnimator;

/**
 * 开屏进度动画：系统关闭动画时（开发者选项动画缩放为 0）进度条会立即结束，记录下来便于排查
 */
public class AdAnimationHelper {

    public static void prepare() {
        if (!ValueAnimator.areAnimatorsEnabled()) {
            com.lorvaria.base.utils.LogUtils.log("AdAnimationHelper", "animators are disabled, the startup progress ends at once");
        }
    }
}
