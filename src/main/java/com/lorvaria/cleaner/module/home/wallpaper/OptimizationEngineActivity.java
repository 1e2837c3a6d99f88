/*
 * Shows a permission dialog. When the user picks option 1, it stores the source in WallpaperUtils
 * and opens the live wallpaper setter; any other choice shows a toast. When the setter returns, it
 * reports an event with the stored source if the wallpaper is active, then finishes.
 */
package com.lorvaria.cleaner.module.home.wallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import unnamed.EventReporter;
import unnamed.PermissionHelper2;
import unnamed.RouterFacade;
import unnamed.StringDecoder;
import unnamed.WallpaperUtils;

@Route(path = "/boost/OptimizationEngineActivity")
public class OptimizationEngineActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_SET_WALLPAPER = 1000;

    @Autowired
    public String source = StringDecoder.decode("");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog callback reads source, or the callback would see the default
        // value.
        RouterFacade.getInstance().inject(this);
        PermissionHelper2.requestWithDialog(this, selection -> {
            if (selection == 1) {
                // Kept in a static so onActivityResult can read it back through WallpaperUtils.
                WallpaperUtils.wallpaperAction = source;
                WallpaperUtils.startLiveWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
            } else {
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        }, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            boolean result = WallpaperUtils.isResetWallpaperActive(this);
            if (result) {
                EventReporter.reportEvent(StringDecoder.decode(""), WallpaperUtils.wallpaperAction);
            }
        }
        finish();
    }



}
