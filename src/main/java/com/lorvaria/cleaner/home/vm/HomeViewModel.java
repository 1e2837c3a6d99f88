/*
 * Supplies the home screen's bottom tabs through a LiveData list. A caller observes getTabData and
 * then calls loadTabDataFromNet, which posts a fixed list of four tabs built from string resources
 * and two drawable resources.
 */
package com.lorvaria.cleaner.home.vm;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvaria.cleaner.home.data.NewTabDataBean;
import com.lorvaria.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部 Tab 数据
 */
public class HomeViewModel extends ViewModel {

    private final Context context;

    private final MutableLiveData<List<NewTabDataBean>> tabData = new MutableLiveData<>();

    public HomeViewModel(Context context) {
        // Only the application context is kept, so a ViewModel that outlives an Activity passed in
        // here does not hold on to that Activity.
        this.context = context.getApplicationContext();
    }

    public MutableLiveData<List<NewTabDataBean>> getTabData() {
        return tabData;
    }

    /**
     * 拉取服务端下发的 Tab 配置。Tab 配置接口不在本工程内，使用本地默认 Tab。
     */
    public void loadTabDataFromNet() {
        // postValue may be called from any thread and observers receive the list on the main
        // thread; if several posts land before delivery, only the last one is seen.
        tabData.postValue(defaultTabs());
    }

    private List<NewTabDataBean> defaultTabs() {
        // All four tabs share this one selected and unselected icon pair, so the tabs differ only
        // in type and label.
        String selected = resourceUri(R.drawable.home_tab_icon_selected);
        String normal = resourceUri(R.drawable.home_tab_icon_normal);
        List<NewTabDataBean> tabs = new ArrayList<>();
        tabs.add(new NewTabDataBean(NewTabDataBean.TYPE_HOME, context.getString(R.string.home_tab_home), selected, normal));
        tabs.add(new NewTabDataBean(NewTabDataBean.TYPE_CLEAN, context.getString(R.string.home_tab_clean), selected, normal));
        tabs.add(new NewTabDataBean(NewTabDataBean.TYPE_TOOL, context.getString(R.string.home_tab_tool), selected, normal));
        tabs.add(new NewTabDataBean(NewTabDataBean.TYPE_MODULAR, context.getString(R.string.home_tab_modular), selected, normal));
        return tabs;
    }

    private String resourceUri(int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
