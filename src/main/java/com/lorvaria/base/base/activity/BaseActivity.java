package com.lorvaria.base.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.RouterFacade;

/**
 * 页面基类：注入路由参数
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RouterFacade.getInstance().inject(this);
    }
}
