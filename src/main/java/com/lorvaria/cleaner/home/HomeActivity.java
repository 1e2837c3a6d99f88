package com.lorvaria.cleaner.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lorvaria.cleaner.cleanbox.toolpage.fragment.HomeToolFragment;
import com.lorvaria.cleaner.home.data.NewTabDataBean;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.lorvaria.cleaner.module.home.index.presenter.HomePresenter;
import com.lorvaria.home.R;
import com.lorvaria.home.fragment.HomePageFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackPressExitHandler;
import unnamed.BackPressHandler;
import unnamed.BackPressHandlerImpl;
import unnamed.StringDecoder;
import unnamed.TabStyler;

/**
 * 首页：底部 Tab 切换各功能页，开屏页结束后进入
 */
public class HomeActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private LinearLayout rootLayout;
    private HomeViewModel homeViewModel;
    private HomePresenter homePresenter;
    private BackPressHandler backPressHandler;
    private BackPressHandler exitHandler;
    private final List<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rootLayout = findViewById(R.id.home_root);
        tabLayout = findViewById(R.id.home_tab_layout);

        homePresenter = new HomePresenter(this);
        homePresenter.init();
        backPressHandler = new BackPressHandlerImpl(this);
        exitHandler = new BackPressExitHandler(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        homeViewModel = new HomeViewModel(this);
        homeViewModel.getTabData().observe(this, this::initTabs);
        homeViewModel.loadTabDataFromNet();
    }

    private void initTabs(List<NewTabDataBean> tabs) {
        if (tabs == null || !fragments.isEmpty()) {
            return;
        }
        String from = getIntent().getStringExtra(StringDecoder.decode(""));
        for (NewTabDataBean bean : tabs) {
            Fragment fragment = createFragment(bean.getType(), from);
            if (fragment == null) {
                continue;
            }
            fragments.add(fragment);
            View tabView = LayoutInflater.from(this).inflate(R.layout.home_tab_item, tabLayout, false);
            ((TextView) tabView.findViewById(R.id.tab_item_text)).setText(bean.getName());
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView).setTag(bean);
            tabLayout.addTab(tab, false);
        }
        if (!fragments.isEmpty()) {
            TabLayout.Tab first = tabLayout.getTabAt(0);
            if (first != null) {
                first.select();
            }
        }
    }

    private Fragment createFragment(int type, String from) {
        switch (type) {
            case NewTabDataBean.TYPE_HOME:
                return HomePageFragment.Companion.newInstance(from);
            case NewTabDataBean.TYPE_CLEAN:
                return new HomeFragmentEx();
            case NewTabDataBean.TYPE_TOOL:
                return new HomeToolFragment();
            case NewTabDataBean.TYPE_MODULAR:
                return new CleanModuleFragment();
            default:
                return null;
        }
    }

    private void showFragment(int position) {
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        Fragment target = fragments.get(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null && currentFragment != target) {
            transaction.hide(currentFragment);
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(R.id.home_fragment_container, target);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = target;
        TabStyler.INSTANCE.updateSelectedTab(tabLayout, rootLayout, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        homePresenter.resume();
        homePresenter.tryShowAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        homePresenter.pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        homePresenter.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backPressHandler.handleBackPress(() -> exitHandler.handleBackPress(this::finish));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homePresenter.destroy();
        backPressHandler.destroy();
        exitHandler.destroy();
    }
}
