package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * 获取动画的接口
 */
public interface AnimatorFactory {

    /**
     * 由子类决定动画的Animator的集合
     *
     * @param view 执行动画的View
     * @return 动画集合
     */
    Animator[] createAnimators(View view);
}
