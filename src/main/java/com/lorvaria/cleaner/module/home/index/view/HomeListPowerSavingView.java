/*
 * Home-list power-saving row that shows a random number with its unit view. It does so when more
 * than ten minutes have passed since CleanTimeStore's last net-speed time, and shows a status text
 * otherwise. bind sets the initial state. refresh uses the same store and redraws only when the
 * state flips, so the number stays fixed between flips.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.view.View;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

public class HomeListPowerSavingView extends HomeListItemView {
    //上次省电时间
    private CleanTimeStore dataManager;
    //是否已超过刷新间隔
    private boolean isNeedRefresh;

    public HomeListPowerSavingView(Context context) {
        super(context);
    }

    /**
     * 显示状态下
     *
     * @param isNeedRefresh true:显示数值  false:显示状态文字
     */
    private void showState(boolean isNeedRefresh) {
        if (isNeedRefresh) {
            prefixText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);

            prefixText.setText(StringDecoder.decode(""));
            // Math.random()*20+18 lies in [18, 38), and truncation gives 18 to 37.
            countText.setText((int) (Math.random() * 20 + 18) + "");
            unitView.setVisibility(View.VISIBLE);

            statusText.setVisibility(View.INVISIBLE);
        } else {
            prefixText.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);
            unitView.setVisibility(View.INVISIBLE);

            statusText.setText(StringDecoder.decode(""));
            statusText.setVisibility(VISIBLE);
        }

    }


    @Override
    public void bind(HomeListItemBean data) {
        super.bind(data);

        dataManager = CleanTimeStore.getInstance();
        // The decision is based on getLastNetSpeedTime, compared against 600000 ms (ten minutes).
        isNeedRefresh = System.currentTimeMillis() - dataManager.getLastNetSpeedTime() > 600000L;
        showState(isNeedRefresh);
    }

    @Override
    public void refresh() {
        super.refresh();
        boolean isNeedRefresh = System.currentTimeMillis() - dataManager.getLastNetSpeedTime()
                > 600000L;
        // Skipping unchanged states avoids drawing a new random number on every refresh.
        if (isNeedRefresh != this.isNeedRefresh) {
            this.isNeedRefresh = isNeedRefresh;
            showState(isNeedRefresh);
        }
    }
}
