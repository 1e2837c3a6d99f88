package unnamed;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemAnimatorListener {

    /**
     * 动画入场
     *
     * @param holder 入场的item
     */
    void animateAppearance(RecyclerView.ViewHolder holder);

    /**
     * 动画消失
     *
     * @param holder 退场的item
     */
    void animateDisappearance(RecyclerView.ViewHolder holder);

    /**
     * 动画变化
     *
     * @param holder       变化的item
     * @param mViewPropertyAnimatorListener 实现ViewPropertyAnimatorListener listener进行动画过程控制
     */
    void animateChange(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener mViewPropertyAnimatorListener);

    /**
     * 动画移动
     *
     * @param holder       移动的item
     * @param mViewPropertyAnimatorListener 实现ViewPropertyAnimatorListener listener进行动画过程控制
     */
    void animateMove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorListener mViewPropertyAnimatorListener);
}
