/*
 * Home-list row for app management that shows either a random count of apps or a status text. The
 * choice depends on whether more than ten minutes have passed since CleanTimeStore's last
 * app-manager time. bind fetches the store and sets the initial state. refresh reuses that store
 * and redraws only when the state flips, so bind must run before refresh.
 */
package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import java.util.List;

import unnamed.CleanTimeStore;
import unnamed.StringDecoder;

/**应用管家
 */
public class HomeListAppManagerView  extends HomeListItemView{

    //上次应用管理时间
    private CleanTimeStore dataManager;
    /**
     * 是否已超过刷新间隔
     */
    private boolean isNeedRefresh;

    public HomeListAppManagerView(Context context) {
        super(context);
    }

    /**
     *
     * @param isNeedRefresh true:显示可优化应用数量  false:显示状态文字
     */
    private void showState(boolean isNeedRefresh){
        if(isNeedRefresh){
            prefixText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);
            suffixText.setVisibility(View.VISIBLE);

            prefixText.setText(StringDecoder.decode(""));
            List<PackageInfo> list= getContext().getPackageManager().getInstalledPackages(0);
            //可优化应用数量
            double value=Math.random()*20*list.size()/100;
            // Truncation plus max means at least 1 is shown, even when the value is below 1 or the
            // package list is empty.
            countText.setText(String.valueOf(Math.max(1,(int)value)));
            suffixText.setText(StringDecoder.decode(""));

            statusText.setVisibility(View.INVISIBLE);
        }else {

            prefixText.setVisibility(View.INVISIBLE);
            countText.setVisibility(View.INVISIBLE);
            suffixText.setVisibility(View.INVISIBLE);

            statusText.setText(StringDecoder.decode(""));
            statusText.setVisibility(View.VISIBLE);
        }

    }




    @Override
    public void bind(HomeListItemBean data){
        super.bind(data);
        dataManager=CleanTimeStore.getInstance();
        // 600000 ms is ten minutes.
        isNeedRefresh=System.currentTimeMillis()-dataManager.getLastAppManagerTime()>600000L;
        showState(isNeedRefresh);
    }

    @Override
    public void refresh(){
        super.refresh();
        boolean isNeedRefresh =System.currentTimeMillis()-dataManager.getLastAppManagerTime()>600000L;
        if(isNeedRefresh!=this.isNeedRefresh){
            // Stores the new state, and showState runs only on a change, so the random count stays
            // the same until the state flips.
            isNeedRefresh=this.isNeedRefresh=isNeedRefresh;
            showState(isNeedRefresh);
        }
    }
}
