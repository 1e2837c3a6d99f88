package com.lorvaria.cleaner.module.home.permission.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 权限列表页
 */
public class PermissionListActivity extends AppCompatActivity {
}
