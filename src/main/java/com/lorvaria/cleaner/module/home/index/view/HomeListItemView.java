/*
 * A home-screen list row that inflates its layout into itself and keeps references to its icon,
 * title, status, prefix, count, suffix and unit views. bind fills the icon and title from a
 * HomeListItemBean. The view fields are protected, so subclasses can fill the right-hand views.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

/**
 * 首页列表项：图标、标题，右侧为状态文字或“前缀+数量+后缀/单位”
 */
public class HomeListItemView extends FrameLayout {

    protected ImageView iconView;
    protected TextView titleText;
    protected TextView statusText;
    protected TextView prefixText;
    protected TextView countText;
    protected TextView suffixText;
    protected View unitView;

    public HomeListItemView(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout, so the findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.view_home_list_item, this, true);
        iconView = findViewById(R.id.home_list_item_icon);
        titleText = findViewById(R.id.home_list_item_title);
        statusText = findViewById(R.id.home_list_item_status);
        prefixText = findViewById(R.id.home_list_item_prefix);
        countText = findViewById(R.id.home_list_item_count);
        suffixText = findViewById(R.id.home_list_item_suffix);
        unitView = findViewById(R.id.home_list_item_unit);
    }

    /**
     * Only the icon and title are set here; bind leaves the status, prefix, count, suffix and unit
     * views as they are.
     */
    public void bind(HomeListItemBean data) {
        iconView.setImageResource(data.getIconRes());
        titleText.setText(data.getTitle());
    }

    public void refresh() {
    }
}
