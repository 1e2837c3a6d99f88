/*
 * Home-list CPU row that shows one status line. That line is a random value in blue when more than
 * ten minutes have passed since CleanTimeStore's last cooler time, and a fixed grey text
 * otherwise. bind sets the initial state, and refresh redraws only when the state flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

/**
 * 首页CPU模块
 */
public class HomeListCpuCoolerView extends HomeListItemView {

    //上次冷却时间
    private CleanTimeStore dataManager;
    /**
     * 是否已超过刷新间隔
     */
    private boolean isNeedRefresh;

    public HomeListCpuCoolerView(Context context) {
        super(context);
    }

    private void showState(boolean isNeedRefresh) {
        statusText.setVisibility(VISIBLE);
        if (isNeedRefresh) {
            // Math.random()*5+3 lies in [3, 8), and the cast truncates it, so the value is 3 to 7.
            int value = (int) (Math.random() * 5 + 3);
            String s = StringDecoder.decode("") + value + StringDecoder.decode("");
            statusText.setText(s);
            // These are ARGB values with a full alpha byte.
            statusText.setTextColor(0xFF0090FF);
        } else {
            statusText.setText(StringDecoder.decode(""));
            statusText.setTextColor(0xFF999999);
        }
    }


    @Override
    public void bind(HomeListItemBean data) {
        super.bind(data);

        dataManager = CleanTimeStore.getInstance();
        isNeedRefresh = System.currentTimeMillis() - dataManager.getLastCpuCoolerTime() > 600000L;
        showState(isNeedRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Uses the store set by bind, so refresh before bind would dereference null.
        boolean isNeedRefresh = System.currentTimeMillis() - dataManager.getLastCpuCoolerTime() > 600000L;
        if (isNeedRefresh != this.isNeedRefresh) {
            this.isNeedRefresh = isNeedRefresh;
            showState(isNeedRefresh);
        }
    }
}
