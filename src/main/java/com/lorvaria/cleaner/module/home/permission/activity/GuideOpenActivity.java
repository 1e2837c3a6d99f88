package com.lorvaria.cleaner.module.home.permission.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 权限开启引导页（系统设置页上方的引导）
 */
public class GuideOpenActivity extends AppCompatActivity {
}
