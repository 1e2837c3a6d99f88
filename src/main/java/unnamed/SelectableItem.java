/*
 * Base for list entries that can be selected. It holds the entry's position, a selection flag and
 * the view holder the entry is bound to.
 */
package unnamed;

import com.lorvaria.cleaner.module.home.duplicate.DuplicateViewHolder;

/**
 * 可以被选择的项基类
 *
 */

public abstract class SelectableItem implements AdSourceContract {

	/**
	 * 数据被绑定的holder
	 */
	private DuplicateViewHolder holder = null;

	/**
	 * 是否处于选中状态
	 */
	private boolean selected = false;

	/**
	 * 当前项位置
	 */
	private int position = 0;

	/**
	 * 可以被选择的项基类
	 *
	 * @param position 当前项位置
	 */
	public SelectableItem(int position) {
		this.position = position;
	}

	/**
	 * 刷新当前item的展示
	 */
	@Override
	public final void refresh() {
		// Read into a local once, so the null check and the call use the same holder; without a
		// bound holder nothing is redrawn.
		DuplicateViewHolder holder = this.holder;
		if (holder != null) {
			holder.refresh();
		}
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	/**
	 * Reports the flag set by setSelected; the other contract methods here return fixed values or
	 * do nothing.
	 */
	@Override
	public boolean isPlaying() {
		return selected;
	}

	@Override
	public void setMuted(boolean mute, boolean isVideo) {

	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	/**
	 * 获取位置
	 *
	 * @return 位置
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 设置当前项是否已经选中
	 *
	 * @param selected 是否处于选中状态
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * 获取内容视图持有器
	 *
	 * @return 内容视图持有器
	 */
	public DuplicateViewHolder getHolder() {
		return holder;
	}

	/**
	 * 设置当前项目位置
	 *
	 * @param position 当前项的索引位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 设置当前被选中item的holder
	 *
	 * @param holder holder对象
	 */
	public void setHolder(DuplicateViewHolder holder) {
		this.holder = holder;
	}

}
