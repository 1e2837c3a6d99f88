/*
 * Drives a home screen with a top scan card that moves through three states and two grids of
 * shortcuts, all fed by LiveData from HomeFragmentViewModel. onCreateView calls initView, which
 * binds views and builds both grid adapters, and then initData, which creates the view model and
 * observes it. The observers refill the adapters' backing lists or redraw the card. A clean-button
 * tap goes through requestPermission, which may prompt for permissions before clickClean either
 * restarts the scan or opens junk cleaning. Tools in button state 1 first play an ad, and closing
 * it reports the unlock to the view model.
 */
package com.lorvaria.cleaner.module.home.index.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.cleanupexpert.R;
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem;
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem;
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.lorvaria.cleaner.view.CleanRippleButtonView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.NewIntentFlag;
import unnamed.Permission;
import unnamed.KeepAliveManager;
import unnamed.DebugLog;
import unnamed.PermissionRequester;
import unnamed.PermissionManager;
import unnamed.RouterFacade;
import unnamed.AnalyticsReporter;
import unnamed.AppInfoUtil;
import unnamed.PrefsUtils;
import unnamed.AppConfig3;
import unnamed.KeyValueStore;
import unnamed.ThreadUtils3;
import unnamed.StringDecoder;

/**
 * Registered under a router path so it can be built by path; it is its own click listener for the
 * clean button, the virus entry and the profile views.
 */
@Route(path = "/variant/HomeFragmentEx")
public class HomeFragmentEx extends LazyAndroidXFragment implements PermissionManager.PermissionCallback, View.OnClickListener {
    private TextView tvCleanTitle;
    private TextView tvCleanTitleTip;
    private TextView tvCleaningApp;
    private AdWorker mAdWorker;
    private LinearLayout llVirus;
    private LottieAnimationView scanLottieView;
    private LottieAnimationView fingerLottie;
    private RecyclerView bottomToolsRv;
    private RecyclerView middleFeatureRv;
    private NestedScrollView mNestedScrollView;
    /**
     * Picks which of two events clickClean records; clickClean resets it to false after reading
     * it.
     */
    private Boolean mClickLottie = false;
    /**
     * Both lists are the exact instances handed to the adapters, so updates must clear and refill
     * them in place; assigning a new list would leave the adapters showing the old one.
     */
    private List<HomeMiddleFeatureItem> middleFeatureData = new ArrayList<>();
    private List<HomeToolsItem> bottomToolsData = new ArrayList<>();
    private HomeFragmentViewModel homeFragmentViewModel;
    /**
     * Last state applied by updateTopScanState; null until the first emission, and clickClean
     * reads it, so the top data must have arrived before a clean tap.
     */
    private HomeTopScanData mHomeTopScanData;
    /**
     * Lets onResume skip refreshData on the first resume, when initData has only just started
     * observing.
     */
    private boolean isFirstVisitPage = true;
    private BaseQuickAdapter<HomeToolsItem, BaseViewHolder> bottomToolsAdapter;
    private BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder> middleFeatureAdapter;
    private ImageView cleanEndImg;
    private LinearLayout mLLTitle;
    private ImageView mImageLock;
    private TextView tvCleawnComplete;
    /**
     * Set when the guide mask is shown in state 2; while true, later state-2 updates do not start
     * the finger hint.
     */
    private Boolean hasShowMask = false;

    private ImageView ivMe;
    private TextView tvMe;
    public String fromePage = "";

    private void handleBottomToolClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes bottomToolsData, which is the adapter's own list, so the index and the
        // item stay in step.
        HomeToolsItem item = bottomToolsData.get(position);
        // Button state 1 means the tool is locked: it plays an ad and passes the route URI as a
        // string, and nothing else in this branch runs.
        if (item.getButtonState() == 1) {
            showUnlockAd(item.getRouterUri().toString());
        } else {
            // One tool, matched by title, gets one string extra and two boolean extras on
            // navigation; all others navigate with the bare URI.
            if (item.getTitle().equals(StringDecoder.decode(""))) {
                RouterFacade.getInstance()
                        .build(item.getRouterUri())
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""), true)
                        .withBoolean(StringDecoder.decode(""), true)
                        .navigation();
            } else {

                RouterFacade.getInstance()
                        .build(item.getRouterUri())
                        .navigation();
            }


            // At most one of these app events is recorded per click; the first matching substring
            // of the URI wins.
            if (item.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (item.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
        // Runs for locked and unlocked tools alike, so every tap is tracked by its title.
        AnalyticsReporter.trackClick(StringDecoder.decode(""), item.getTitle(), "");
    }

    private void updateTopScanState(HomeTopScanData homeTopScanData) {
        boolean flag = false;
        // True only when an earlier state is stored and the new state differs from it; on the
        // first emission it is false, so only the final branch's flag can replay the animation
        // then.
        boolean isChangeSate = this.mHomeTopScanData != null && (this.mHomeTopScanData == null || homeTopScanData.getState() != this.mHomeTopScanData.getState());

        // State 1 shows the size, the scan animation and the scanning button style, and hides the
        // completion image and text.
        if (homeTopScanData.getState() == 1) {
            tvCleanTitle.setText(homeTopScanData.getFileSizeText());
            tvCleanTitleTip.setText(homeTopScanData.getUnitStr());
            tvCleanTitle.setVisibility(View.VISIBLE);
            lottieViewBg.setVisibility(View.GONE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setVisibility(View.VISIBLE);
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvCleaningApp.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_scaning);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            // Each state installs its own scroll listener, replacing the previous one, so the
            // title bar fades toward that state's color.
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollTitleBlueScanning(v, scrollX, scrollY, oldScrollX, oldScrollY));
        } else if (homeTopScanData.getState() == 2) {
            // Prefers the size and unit from the pair returned by getFileSizeUnit, and falls back
            // to the separate text and unit strings when it is null.
            if (homeTopScanData.getFileSizeUnit() != null) {
                tvCleanTitle.setText(homeTopScanData.getFileSizeUnit().getFirst());
                tvCleanTitleTip.setText(homeTopScanData.getFileSizeUnit().getSecond());
                LogUtils.debug(StringDecoder.decode(""));
            } else {
                tvCleanTitle.setText(homeTopScanData.getFileSizeText());
                tvCleanTitleTip.setText(homeTopScanData.getUnitStr());
                LogUtils.debug(StringDecoder.decode(""));
            }
            tvCleanTitle.setVisibility(View.VISIBLE);
            tvCleanTitleTip.setVisibility(View.VISIBLE);
            tvClean.startRipple();
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setTvBtnText(StringDecoder.decode(""));

            // Cross-fades from the blue background to the orange one over 500 ms.
            hideShowViewConversion(lottieViewBgBlue, lottieViewBgOrange, 500L);

            tvCleaningApp.setVisibility(View.VISIBLE);
            tvClean.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_one_key_scan);
            // canShowGuideMask returns false, so this path reaches showFingerAnim while
            // hasShowMask is false; showFingerAnim itself limits the hint through a stored
            // preference.
            if (canShowGuideMask()) {
                hasShowMask = true;
                KeyValueStore.put(StringDecoder.decode(""), Boolean.class, true);
            } else if (!hasShowMask) {
                showFingerAnim();
            }
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollTitleOrange(v, scrollX, scrollY, oldScrollX, oldScrollY));
        } else {
            // Any state other than 1 or 2, including the 3 that clickClean treats as finished,
            // shows the completion image with a scan-again button and forces the blue background
            // opaque.
            tvClean.resetAnim();
            scanLottieView.setVisibility(View.VISIBLE);
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            tvCleanTitle.setVisibility(View.GONE);
            tvCleanTitleTip.setVisibility(View.GONE);
            tvCleaningApp.setVisibility(View.GONE);
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvClean.setBackgroundResource(R.drawable.btn_clean_scan_again);
            cleanEndImg.setImageResource(R.drawable.acceleration_guard_clean_end_ball);
            cleanEndImg.setVisibility(View.VISIBLE);
            tvCleawnComplete.setVisibility(View.VISIBLE);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollTitleBlueScanAgain(v, scrollX, scrollY, oldScrollX, oldScrollY));
            // Makes the final state replay the scan animation even when the state is unchanged or
            // this is the first emission.
            flag = true;
        }

        // Cancels before choosing the asset so the replay starts from the beginning.
        if (isChangeSate || flag) {
            scanLottieView.cancelAnimation();
            String animation = StringDecoder.decode(homeTopScanData.getState() == 1 ? "" : "");
            // When the decoded asset name is empty, setAnimation is skipped and the composition
            // already loaded is replayed.
            if (!animation.isEmpty()) {
                scanLottieView.setAnimation(animation);
            }
            scanLottieView.playAnimation();
        }
        // Stored after the comparison above, so the next call compares against this update.
        mHomeTopScanData = homeTopScanData;
    }

    private void updateMiddleFeatures(List data) {
        // Raw list from the observer; the elements are assumed to be HomeMiddleFeatureItem, and a
        // wrong type fails only when the adapter binds it.
        middleFeatureData.clear();
        middleFeatureData.addAll(data);
        middleFeatureAdapter.notifyDataSetChanged();
    }

    private void updateBottomTools(List data) {
        // Same in-place refill as the middle grid, followed by a full redraw of the tools grid.
        bottomToolsData.clear();
        bottomToolsData.addAll(data);
        bottomToolsAdapter.notifyDataSetChanged();
    }

    private void handleMiddleFeatureClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Tracks the tap before navigating; route path matching then records at most one app
        // event, the first substring that matches.
        AnalyticsReporter.trackClick(StringDecoder.decode(""), middleFeatureData.get(position).getTitle(), "");
        String routerPath = middleFeatureData.get(position).getRouterPath();
        RouterFacade.getInstance().build(routerPath)
                .navigation();
        if (routerPath.contains(StringDecoder.decode(""))) {
            AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (routerPath.contains(StringDecoder.decode(""))) {
            AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    private void onScrollTitleBlueInit(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Title bar alpha follows the scroll offset up to full opacity: at scrollY 100 the blue
        // bar is drawn at alpha 100 of 255, and from 255 onward it is fully opaque.
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb(scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    // 蓝色背景 扫描中
    private void onScrollTitleBlueScanning(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Same fade as the initial handler; it differs only in which state installs it.
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb(scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    // 橙色背景
    private void onScrollTitleOrange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Same fade rule as the blue handlers, in orange, installed by state 2.
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb(scrollY, 255, 126, 64));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 255, 126, 64));
        }
    }

    // 蓝色背景 扫描完，再次扫描按钮
    private void onScrollTitleBlueScanAgain(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Installed by the final state; the fade matches the other blue handlers.
        if (scrollY < 255) {
            mLLTitle.setBackgroundColor(Color.argb(scrollY, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    @SensorsDataInstrumented
    private void onFingerClick(View v) {
        // Routes the finger tap through the clean button's own click handling, so it takes the
        // same permission and clean path.
        tvClean.performClick();
        fingerLottie.cancelAnimation();
        // Hiding the view also stops the replay loop, because playFingerAnim only plays while the
        // view is visible.
        fingerLottie.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void clickClean() {
        // Cleared by the scan animation's start listener 3045 ms after the animation starts.
        isScanningAnimation = true;
        if (mClickLottie) {
            mClickLottie = false;
            AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            AppInfoUtil.recordEvent(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // Reads the button label before any state change, so the tracked event reflects the label
        // the user tapped.
        trackAppClickEvent();

        // In state 3 the scan restarts in place: the blue background is forced opaque and the view
        // model generates new junk data; any other state opens the junk clean screen.
        if (mHomeTopScanData.getState() == 3) {
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);

            homeFragmentViewModel.generateRandomJunk();
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.startScanning();
        } else {
            NewIntentFlag.startJunkClean(getContext(), "");
        }
    }

    private void hideShowViewConversion(View hideView, View showView, Long duration) {
        // Either view missing, as before binding, turns the call into a no-op.
        if (hideView == null || showView == null) {
            return;
        }
        // Both views are made visible so the fades can be seen; afterwards the hidden view stays
        // VISIBLE with the animated property at 0.
        hideView.setVisibility(View.VISIBLE);
        showView.setVisibility(View.VISIBLE);
        ObjectAnimator hide = ObjectAnimator.ofFloat(hideView, StringDecoder.decode(""), 1f, 0f);
        hide.setDuration(duration);
        ObjectAnimator show = ObjectAnimator.ofFloat(showView, StringDecoder.decode(""), 0f, 1f);
        // The show animation always lasts 500 ms, whatever duration is passed; only the hide
        // animation uses it.
        show.setDuration(500L);
        show.start();
        hide.start();
    }

    private void initBottomTools() {
        bottomToolsAdapter = new BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_home_tools, bottomToolsData) {
            @Override
            public void convert(BaseViewHolder helper, HomeToolsItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsgSpannable())
                        .setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        // Two columns; GridSpacingDecoration relies on this count, since it picks a side from
        // position % 2.
        bottomToolsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bottomToolsRv.setAdapter(bottomToolsAdapter);
        bottomToolsRv.addItemDecoration(new GridSpacingDecoration());
        bottomToolsAdapter.setOnItemClickListener((adapter, view, position) -> handleBottomToolClick(adapter, view, position));
    }

    private void initData() {
        homeFragmentViewModel = new HomeFragmentViewModel(this);
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed; this
        // must run after initView because each callback touches views and adapters built there.
        homeFragmentViewModel.getTopScanData().observe(getViewLifecycleOwner(), homeTopScanData -> updateTopScanState(homeTopScanData));
        homeFragmentViewModel.getMiddleFeaturesList().observe(getViewLifecycleOwner(), list -> updateMiddleFeatures(list));
        homeFragmentViewModel.getBottomToolsList().observe(getViewLifecycleOwner(), list -> updateBottomTools(list));
    }

    private void initMiddleFeature() {
        // Three columns with no item decoration, unlike the two-column tools grid.
        middleFeatureRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        middleFeatureAdapter = new BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder>(R.layout.item_home_middle_feature, middleFeatureData) {
            @Override
            public void convert(BaseViewHolder helper, HomeMiddleFeatureItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsg())
                        .setImageResource(R.id.iv_icon, item.getIcon());

            }
        };
        middleFeatureRv.setAdapter(middleFeatureAdapter);
        middleFeatureAdapter.setOnItemClickListener((adapter, view, position) -> handleMiddleFeatureClick(adapter, view, position));

    }

    private ImageView lottieViewBg;
    private ImageView lottieViewBgBlue;
    private ImageView lottieViewBgOrange;
    private CleanRippleButtonView tvClean;
    private View viewClickClean;

    private void initView(View view) {
        llVirus = view.findViewById(R.id.ll_virus);
        lottieViewBgBlue = view.findViewById(R.id.lottie_view_bg_blue);
        lottieViewBgOrange = view.findViewById(R.id.lottie_view_bg_orange);
        // Starts with the blue background fully shown and the orange one transparent, matching
        // what state 2 cross-fades from.
        lottieViewBgOrange.setAlpha(0);
        lottieViewBgBlue.setAlpha(1);
        tvClean = view.findViewById(R.id.tv_clean);
        viewClickClean = view.findViewById(R.id.view_click_clean);
        tvCleawnComplete = view.findViewById(R.id.tv_cleawn_complete);
        lottieViewBg = view.findViewById(R.id.lottie_view_bg);
        tvClean.setOnClickListener(this);
        llVirus.setOnClickListener(this);
        mLLTitle = view.findViewById(R.id.llTitle);
        mImageLock = view.findViewById(R.id.ivLock);
        mNestedScrollView = view.findViewById(R.id.scrollView);
        middleFeatureRv = view.findViewById(R.id.rv_feature);
        bottomToolsRv = view.findViewById(R.id.rv_bottom_feature);
        tvCleanTitle = view.findViewById(R.id.tv_clean_title);
        tvCleanTitleTip = view.findViewById(R.id.tv_clean_title_tip);
        tvCleaningApp = view.findViewById(R.id.tv_cleaning_app);
        cleanEndImg = view.findViewById(R.id.clean_end_img);
        fingerLottie = view.findViewById(R.id.lottie_view_clean);
        scanLottieView = view.findViewById(R.id.lottie_view);

        mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // Initial fade handler until the first top-state update installs a state-specific one.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollTitleBlueInit(v, scrollX, scrollY, oldScrollX, oldScrollY));

        scanLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each start of the scan animation schedules its own delayed reset of
                // isScanningAnimation.
                ThreadUtils3.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isScanningAnimation) {
                            isScanningAnimation = false;
                        }
                    }
                }, TimeUnit.MILLISECONDS.toMillis(3045));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Button animation is initialised before any state update can call startRipple or
        // resetAnim on it.
        tvClean.initAnim();
        ivMe = view.findViewById(R.id.img_me);
        tvMe = view.findViewById(R.id.tv_me);
        ivMe.setOnClickListener(this);
        tvMe.setOnClickListener(this);
        viewClickClean.setOnClickListener(this);
        // Adapters are built here, before initData starts the observers that call
        // notifyDataSetChanged on them.
        initMiddleFeature();
        initBottomTools();
        if (canShowGuideMask()) {
            if (tvClean != null) {
                // The one-shot pre-draw listener stores the flag on the first draw and removes
                // itself, and returning true lets that draw go ahead.
                tvClean.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        KeyValueStore.put(StringDecoder.decode(""), Boolean.class, true);
                        tvClean.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }
    }


    /**
     * 判断是否为荣耀手机
     *
     * @return true: 是荣耀手机
     */
    private boolean isHonor() {
        // The device check succeeds only when the decoded class name loads; any exception, not
        // only ClassNotFoundException, yields false.
        try {
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    @Override
    public void askPermissionResult(int code) {
    }

    @Override
    public void lazyInit() {

    }

    /**
     * Returns the fragment with an empty argument bundle.
     */
    public static LazyAndroidXFragment newInstance(String fromePage) {
        Bundle args = new Bundle();
        HomeFragmentEx fragment = new HomeFragmentEx();
        fragment.setArguments(args);
        return fragment;
    }

    private Boolean videoEnd = false;
    private Boolean isScanningAnimation = true;
    /**
     * Insets items in a two-column grid: even positions get a right gap and odd positions a left
     * gap, each of the cpt_6dp dimension.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // For position 4, 4 % 2 is 0, so it is a left-column item and gets the right gap;
            // NO_POSITION (-1) gives -1 % 2 = -1, which matches neither case and leaves no offset.
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            switch (position % 2) {
                case 0:
                    outRect.set(0, 0, (int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0);
                    break;
                case 1:
                    outRect.set((int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0, 0, 0);
                    break;

            }
        }
    }


    /**
     * Two permission names requested together by requestPermission.
     */
    private String[] mPermissions = new String[]{StringDecoder.decode(""), StringDecoder.decode("")};

    private void requestPermission() {

        // Counts completed permission requests; after 3, or after 1 on a device for which isHonor
        // is true, the prompt is skipped and cleaning starts at once.
        int level = AppConfig3.getRequestCount();
        if (level >= 3) {
            clickClean();
            return;
        } else if (isHonor() && level >= 1) {
            clickClean();
            return;
        }
        // Only onComplete moves on: it starts cleaning and stores level + 1, so from level 0 a
        // completed request stores 1; an error does neither.
        new PermissionRequester(this)
                .request(mPermissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        clickClean();
                        AppConfig3.setRequestCount(level + 1);
                    }
                });
    }

    private AdWorker mUnlockAdWorker;
    private void showUnlockAd(String routerPath) {
        // Each call builds a new ad worker and replaces the previous reference in mUnlockAdWorker.
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
        // Throws NullPointerException when the fragment is not attached to an activity.
        mUnlockAdWorker = new AdWorker(Objects.requireNonNull(getActivity()), adRequest);
        mUnlockAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdFailed(String s) {
                DebugLog.d(StringDecoder.decode("") + s);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdLoaded() {
                // Shows the ad only after it has loaded.
                mUnlockAdWorker.show(getActivity());
            }

            @Override
            public void onAdClosed() {
                // Closing the ad is what unlocks the tool, by passing its route to the view model;
                // a load or show failure only shows a toast.
                homeFragmentViewModel.postUnlockResult(routerPath);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdShowFailed() {
                DebugLog.d(StringDecoder.decode(""));
                ToastUtils.showShort(StringDecoder.decode(""));
            }
        });
        // Starts loading; the listener above drives what happens next.
        mUnlockAdWorker.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_ex, container, false);
        // initView must run before initData, since the observers use views and adapters it
        // creates.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsReporter.reportOpen(StringDecoder.decode(""));
        AnalyticsReporter.reportView(StringDecoder.decode(""));

        // Refreshes only on later resumes, so returning to the page reloads its data.
        if (!isFirstVisitPage) {
            if (homeFragmentViewModel != null) {
                homeFragmentViewModel.refreshData();
            }
        }
        isFirstVisitPage = false;
        // Runs on every resume; showAd30007 decides whether an ad is actually shown.
        showAd30007();
    }

    /**
     * True until the page first shows and again after each onStop, so showAd30007 shows at most
     * one ad per return from the stopped state.
     */
    private boolean invisible = true;

    @Override
    public void onStop() {
        super.onStop();
        invisible = true;
    }

    private void trackAppClickEvent() {
        // Chooses the event by comparing the label now shown on the clean button with a decoded
        // label.
        String btnText = tvClean.getTvBtn().getText().toString();

        if (StringDecoder.decode("").equals(btnText)) {
            AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else {
            AnalyticsReporter.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
    }


    private void showAd30007() {
        // An intent extra on the host activity turns the ad off; getActivity must be non-null
        // here, as it is during onResume.
        boolean hasIntentFlag = getActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        if (hasIntentFlag) {
            DebugLog.dWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        // No ad while the keep-alive feature is enabled.
        if (KeepAliveManager.getInstance().isKeepAliveEnabled()) {
            LogUtils.debug(StringDecoder.decode(""));
            return;
        }
        if (invisible) {
            invisible = false;
            PreAd30007Util.INSTANCE.showAd(getActivity());
        }
    }

    private void showFingerAnim() {
        // The preference defaults to true and is written false at the end of this block, so the
        // finger hint appears once per install.
        if (PrefsUtils.getBoolean(getContext(), StringDecoder.decode(""), true)) {
            // Stops the button animation so the hint is not shown over it.
            tvClean.resetAnim();
            fingerLottie.setVisibility(View.VISIBLE);
            fingerLottie.playAnimation();
            fingerLottie.setOnClickListener(this::onFingerClick);
            fingerLottie.addAnimatorListener(new Animator.AnimatorListener() {

                private void playFingerAnim() {
                    if (fingerLottie.getVisibility() == View.VISIBLE) {
                        fingerLottie.playAnimation();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each play ends, waits 1 s, then replays if the view is still visible, so
                    // hiding it in onFingerClick ends the loop.
                    ThreadUtils3.runOnMainThreadDelayed(() -> playFingerAnim(), TimeUnit.SECONDS.toMillis(1));
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

            });

            PrefsUtils.saveBoolean(getContext(), StringDecoder.decode(""), false);
        }
    }

    /**
     * 是否展示引导
     */
    private boolean canShowGuideMask() {
        // Always false, so the guide-mask branches in updateTopScanState and initView are not
        // taken.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The clean button and its overlay both go through requestPermission, which decides
        // whether to prompt before cleaning.
        if (id == R.id.view_click_clean || id == R.id.tv_clean) {
            //清理
            requestPermission();
        } else if (id == R.id.img_me || id == R.id.tv_me) {
            // The extra event is tracked only when the config flag is set; navigation to the
            // decoded profile route happens either way.
            if (AppConfig3.isFlagSet()) {
                AnalyticsReporter.trackEvent(StringDecoder.decode(""));
            }
            RouterFacade.getInstance().build(StringDecoder.decode("")).navigation();
        } else if (id == R.id.ll_virus) {
            RouterFacade.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation();
        }
        // Reports each click to the Sensors auto-track helper, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
