/*
 * Returns a bare FrameLayout built from the inflater's context, with no layout file, data or
 * listeners, so the fragment can be attached normally while it displays nothing.
 */
package com.quavafen.baidu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 结果页下方的资讯列表；资讯内容来自内容 SDK，本工程中没有内容可加载，列表为空
 */
public class BaiduNewsListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
