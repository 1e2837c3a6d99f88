package com.lorvaria.cleaner.module.launchad;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.cleaner.R;

import unnamed.PageTracker;
import unnamed.AdFinishCallback;
import unnamed.ActivityLifecycleTracker;
import unnamed.LogHelper;
import unnamed.RouterFacade;
import unnamed.EventTracker3;
import unnamed.AppConfig3;
import unnamed.StringDecoder;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity  implements AdFinishCallback{

    @Autowired(name = "BACK_INDEX_FROM_HOT_TYPE")
    public boolean back_index_from_hot_type;

    public StartupView mStartupView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RouterFacade.getInstance().inject(this);


        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_launch_ad);
        LogHelper.log(StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackEvent(StringDecoder.decode(""));

        mStartupView = findViewById(R.id.startupview);

        mStartupView.setFinishCallback(this);
        mStartupView.loadAdAndShowWhenReady();
        AppConfig3.setLaunchAdShown(true);
    }

    @Override
    public void onBackPressed() {
        // 启动页不要响应back 键
    }

    @Override
    public void finishAd() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(true);
        super.onResume();
        //埋点
        PageTracker.onPageResume(this);

    }
    @Override
    public void onStop() {
        ActivityLifecycleTracker.getInstance().setKeepAliveEnabled(false);
        super.onStop();
    }
}
