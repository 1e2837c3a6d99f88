package com.lorvaria.cleaner.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首次可见时才做初始化的 Fragment
 */
public abstract class LazyAndroidXFragment extends Fragment {
    private boolean lazyInitDone;

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && !lazyInitDone && isResumed()) {
            lazyInitDone = true;
            lazyInit();
        }
    }

    public abstract void lazyInit();
}
