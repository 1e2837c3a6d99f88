/*
 * Shows the screen that follows a cleaning task, with its behaviour keyed by the routed int
 * resultType. onCreate derives currentState, wires the views in initView and reports analytics.
 * Unless the app is reviewing, it then loads the feed, bottom, back-exit and rewarded-video ads,
 * starts a four-second countdown and requests a result-page interstitial. For deep-clean types the
 * countdown clicks the deep-clean panel itself. That click plays the preloaded reward video or,
 * after an ad failure, runs the scan view, and both paths end in showDeepCleanResult. Back
 * handling goes through the back interstitial when it has not failed, and finish records clean
 * times and may route onward.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view.NewDeepCleanView;
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.AdUtils;
import unnamed.AppConfig3;
import unnamed.AppInfoUtil;
import unnamed.AnalyticsReporter;
import unnamed.BottomAdView;
import unnamed.Callback2;
import unnamed.CleanTimeStore;
import unnamed.ConfigStore;
import unnamed.DebugFlags;
import unnamed.EventTracker3;
import unnamed.InteractionFeedRender;
import unnamed.NetworkUtils2;
import unnamed.ProviderRouter2;
import unnamed.ResultPageFeedRender;
import unnamed.RouterFacade;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.UnitResult;
import unnamed.ViewBackgroundHelper;

/**
 * 功能: 处理完后结果页
 */

@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {
    /**
     * Keys that start() writes extras under; the injector class reads extras by its own keys, so
     * these must match those for the values to reach the fields.
     */
    public static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    public static final String KEY_TIP = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_RESULT_DESC = StringDecoder.decode("");
    public static final String KEY_RESULT_CONTENT = StringDecoder.decode("");
    private LottieAnimationView fingerLottie;
    /**
     * Boxed flag that stays null until onResume sets it true; the countdown's onFinish unboxes it,
     * and backClick clears it so the panel is not auto-clicked after the user backs out.
     */
    private Boolean ifDeepClean;

    /**
     * Drives every switch in this class: types 0 and 1 get deep-clean and tracking branches, while
     * 3 to 6 appear only in sensorTrackEvent and onDestroy.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    @Autowired(name = "key_tip")
    public String resultTip;

    @Autowired(name = "key_title")
    public String title;

    @Autowired(name = "key_result_desc")
    public String resultDesc;

    @Autowired(name = "key_result_content")
    public String resultContent;
    /**
     * When true, finish skips routing to the follow-up page under the clean-flow setting.
     */
    @Autowired
    public boolean resultFinishCurrentPage;
    /**
     * Set true when the reward video fails to load or show, or when the network is down at
     * preload. The next deep-clean tap then runs the scan view instead of the video and resets it.
     */
    private Boolean recordAdLoadOrShowFail = false;

    private NestedScrollView mNsvContent;
    private FrameLayout mFlAdBottom;
    private NewResultTipsView mResultTips;
    private FrameLayout mFlAdContainer;
    private FrameLayout mFlAdScreen;
    private AdTipView mAdTipView;
    private VideoAdWorker mRewardVideoWorker;
    private NewDeepCleanView mNewDeepCleanView;

    /**
     * Source scene passed to every result-click and entry tracking call.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;

    private AdWorker mBackAdWorker;
    private AdWorker mFlBottomAdWorker;
    private boolean isNewsTypeShow = false;
    private TextView mTvDeepClean;
    /**
     * Set when the back interstitial fails to load; back presses then finish directly instead of
     * waiting on that ad.
     */
    private boolean isLoadScreenFailed = false;
    private AdWorker mAdWorker;
    private DeepCleanResultView mDeepCleanResult;
    private ViewGroup mDeepCleanBtn;
    private ViewGroup mDeepLayout;
    private TextView mDeepCleanSizeView;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;
    private TextView mTvNewsType;
    /**
     * Replaced by calculateState for types 0 and 1 only; other types keep this initial value in
     * every state report.
     */
    private String currentState = StringDecoder.decode("");
    /**
     * Snapshot of the review check, taken once in onCreate; it gates all ad loading there.
     */
    private boolean isReview;

    /**
     * Fires on any scroll and ignores the offsets: once the config hides result news, the first
     * scroll hides the news-type label.
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (CommonSettingConfig.getInstance().isHideResultNews()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    private Context mContext;

    /**
     * Runs 4000 ms with 1000 ms ticks for every result type, though only deep-clean types set a
     * click listener on the panel it clicks at the end.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000L, 1000L) {

        @Override
        public void onTick(long seconds) {
            // Whole seconds left by integer division, for example 2999 ms gives "2".
            String secondStr = String.valueOf((int) (seconds / 1000L));
            mTvDeepClean.setText(StringDecoder.decode("") + secondStr + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
                // Clicks the panel through performClick, so the automatic path runs the same
                // onDeepCleanClick logic as a user tap.
                if (ifDeepClean){
                    mTvDeepClean.setText(StringDecoder.decode(""));
                    mDeepLayout.performClick();
                }
        }
    };
    private AdWorker mInsertPageAdWorker = null;
    private AdWorker mResultPageAdWorker = null;

    /**
     * Tracks the tap, then picks the scan-view path if the reward ad failed and the video
     * otherwise. The video path reaches showDeepCleanResult through the worker's onAdClosed. If no
     * reward worker exists, as in review mode, only the tracking runs.
     */
    @SensorsDataInstrumented
    private void onDeepCleanClick(View v) {
        EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackState(StringDecoder.decode(""), currentState);
        AnalyticsReporter.event(StringDecoder.decode(""));
        // Only types 0 and 1 send a result-click event; other types skip it.
        switch (resultType) {
            case 0:
                EventTracker3.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }
        if (recordAdLoadOrShowFail) {
            EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            // Reset before the scan starts, so a later tap tries the video again unless another
            // failure sets the flag.
            recordAdLoadOrShowFail = false;
            mNewDeepCleanView.setVisibility(View.VISIBLE);
            mNewDeepCleanView.setResultCallback(new Callback2<Boolean, UnitResult>() {
                @Override
                public UnitResult invoke(Boolean value) {
                    // The scan view's completion leads to the same result overlay as closing the
                    // reward video, then the scan view is hidden.
                    showDeepCleanResult();
                    mNewDeepCleanView.setVisibility(View.GONE);

                    return null;
                }
            });
        } else {
            if (mRewardVideoWorker != null) {
                mRewardVideoWorker.show(NewResultPageActivity.this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adapts clickDeepCleanBack to the callback shape that DeepCleanResultView.setClickBack takes,
     * returning null as its UnitResult.
     */
    private UnitResult onDeepCleanBack() {
        clickDeepCleanBack();
        return null;
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View view) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shared by the back icon and the hardware back key. With the deep-clean overlay visible it
     * tracks and finishes. Otherwise it shows the back interstitial when it exists and has not
     * failed to load, and that ad's listener calls finish on click, close or show failure; in all
     * other cases it finishes directly.
     */
    private void backClick() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        AnalyticsReporter.action(StringDecoder.decode(""), StringDecoder.decode(""), "");
        // mBackAdWorker exists only if preloadBackAd ran, which onCreate skips while reviewing, so
        // in review mode back always finishes.
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(NewResultPageActivity.this);
        } else {
            finish();
        }
        // Cleared so a countdown still running does not click the deep-clean panel while the back
        // ad is up.
        ifDeepClean = false;
    }

    /**
     * Must run before initView, which appends currentState to tracking names; types other than 0
     * and 1 leave the initial value.
     */
    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decode("");
                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
        }
    }

    /**
     * Sends a type-specific result click for 0 and 1, reports the state, then finishes, which also
     * runs the recording in finish().
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                EventTracker3.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackResultClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }
        EventTracker3.trackState(StringDecoder.decode(""), currentState);
        finish();
    }

    /**
     * Binds the views and chooses the layout. Deep-clean types get the deep-clean panel, a random
     * size, click handlers and the overlay's back callback. Every type gets its entry tracked, the
     * tips bound and the back icon wired.
     */
    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mTvDeepClean = findViewById(R.id.tv_deep_clean);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);

        mNewDeepCleanView.init(this,this,this);

        // An empty or null title leaves the layout's own label text in place.
        if (!TextUtils.isEmpty(this.title)) {
            mTvNewsType.setText(this.title);
        }
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        //判断是否需要深度清理页
        if (CommonSettingConfig.getInstance().isDeepCleanType(resultType)) {
            EventTracker3.trackState(StringDecoder.decode(""), currentState);
            // The extra click event is sent only while the clean flow is enabled.
            if (AppConfig3.isCleanFlowEnabled())
                EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            EventTracker3.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {
                case 0:
                    EventTracker3.trackResultClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    EventTracker3.trackResultClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
            }
            // Created once and reused; the reward video's onAdShowed later calls its onAdShown.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isAdStyle3()) {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setContent(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }
            // nextInt(400) yields 0 to 399, so the shown size is 100 to 499, for example 250 gives
            // "350".
            String sizeText = "" + ((int) new Random().nextInt(400) + 100);

            // The same string goes to the panel and the result overlay so both show one number.
            mDeepCleanSizeView.setText(sizeText);
            mDeepCleanResult.setResultSize(sizeText);
            // Clearing the result layout's background lets the deep-clean background view show
            // through.
            mResultLayout.setBackground(null);

            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            mDeepLayout.setOnClickListener(this::onDeepCleanClick);
            // Tapping the finger animation forwards to the panel's click and then stops the
            // animation.
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The overlay's back action uses the same tracking-and-finish path as a back press
            // while it is visible.
            mDeepCleanResult.setClickBack(() -> {
                return onDeepCleanBack();
            });
        } else {
            // Non-deep types only report page entry and get no deep-clean panel or handlers.
            EventTracker3.trackEntry(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // Bound for every result type, after the deep-clean branch.
        mResultTips.bind(resultType, resultTip, resultDesc, resultContent);
        findViewById(R.id.iv_action_back).setOnClickListener(this::onBackIconClick);
    }

    /**
     * 加载广告
     */
    private void loadAd() {
        // Creates the feed worker once and reuses it; load runs on every call. A loaded ad is
        // shown into mFlAdContainer through ResultPageFeedRender.
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();
            params.setCusStyleRenderFactory(((cusStyleType, context, parent, action) -> {
                return new ResultPageFeedRender(context, parent);
            }));
            params.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String message) {
                    if (DebugFlags.isDebug()) {
                        // The failure message is shown as a toast only in debug builds; release
                        // builds ignore it.
                        Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The container gets its card background only after an ad actually shows, so a
                    // failed load leaves it plain.
                    ViewBackgroundHelper.applyBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });

        }
        mAdWorker.load();
    }

    /**
     * 加载广告
     */
    private void loadAd2() {
        // Made visible before loading, so the bottom area takes space even if the ad never
        // arrives.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();
            params.setCusStyleRenderFactory(((cusStyleType, context, parent, action) -> {
                return new BottomAdView(context, parent);
            }));
            params.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the ad resets the container to a transparent background, undoing
                    // what onAdShowed applied.
                    ViewBackgroundHelper.applyBackground(mFlAdBottom, R.drawable.base_kl_transparent, 8, 8);
                }

                @Override
                public void onAdFailed(String message) {
                    if (DebugFlags.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    ViewBackgroundHelper.applyBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });

        }
        mFlBottomAdWorker.load();
    }


    /**
     * 预加载深度清理页激励视频
     */
    private void preLoadRewardAd() {
        //审核中不加载
        if (AdUtils.isReviewing(this)) {
            return;
        }
        // Only deep-clean types preload the video, since only their panel click plays it.
        boolean isDeep = CommonSettingConfig.getInstance()
                .isDeepCleanType(this.resultType);
        if (!isDeep) {
            return;
        }
        // The worker and its listener are built once; later calls reuse them and only preload
        // again.
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video is how the reward path reaches the deep-clean result.
                    showDeepCleanResult();
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    // Load failure switches the next deep-clean tap to the scan-view path.
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load puts the tap back on the video path, even after a
                    // network-down mark from this method.
                    recordAdLoadOrShowFail = false;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (mAdTipView != null) {
                        mAdTipView.onAdShown();
                    }
                    EventTracker3.trackState(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }
            });
        }

        // With no network the failure path is chosen up front, in case the tap comes before any
        // load callback.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            recordAdLoadOrShowFail = true;
        }

        mRewardVideoWorker.preload();
    }


    /**
     * Loads the interstitial for leaving the page into mFlAdScreen. Clicking, closing or failing
     * to show it each call finish. A load failure sets isLoadScreenFailed so back presses finish
     * without it.
     */
    private void preloadBackAd() {
        if (mBackAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();
            params.setCusStyleRenderFactory(((cusStyleType, context, parent, action) -> {
                return new InteractionFeedRender(context, parent);
            }));
            params.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onAdFailed(String message) {
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Clears leftover views from the screen container before the loaded ad is
                        // rendered there.
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // Posted to the container's message queue, so it becomes visible after the
                    // current callback returns.
                    mFlAdScreen.post(() -> {
                        showAdScreen();
                    });

                    super.onAdShowed();
                }


                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }
            });

        }
        mBackAdWorker.load();
    }

    private void showAdScreen() {
        mFlAdScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the entry analytics for the page by type; type 1 and unlisted types send nothing here.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 0:
                EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                String itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), itemId);
                break;
            case 3:
                AnalyticsReporter.trackHome(StringDecoder.decode(""), "", getString(R.string.sensor_home_into),StringDecoder.decode(""));
                break;
            case 4:
                String itemName = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackResult(StringDecoder.decode(""), "", itemName);
                break;
            case 5:
                AnalyticsReporter.trackPageView(StringDecoder.decode(""));
                break;
            case 6:
                AnalyticsReporter.trackPageView(StringDecoder.decode(""));
                break;
        }
    }

    /**
     * Reached from the reward video's close or the scan view's completion. It shows the
     * interstitial, reveals the overlay and loads its flow ad. It then stores the deep-clean time,
     * which is written even when the overlay view is null.
     */
    private void showDeepCleanResult() {
        AnalyticsReporter.event(StringDecoder.decode(""));
        EventTracker3.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackState(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {
            showScreenAd();
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        // The stored time is read from CleanTimeStore by code outside this class.
        CleanTimeStore.getInstance().setLastDeepCleanTime(System.currentTimeMillis());
    }


    /**
     * 显示结果页插屏广告
     */
    private void showResultPageScreenAd() {
        // Skips while reviewing and when the app service disables screen ads.
        if (AdUtils.isReviewing(this)) {
            return;
        }
        if (!ProviderRouter2.getInstance().getAppService().isScreenAdEnabled()) {
            return;
        }
        // The worker is created and loaded once per activity, so later calls do nothing. It has no
        // container, and a loaded ad is shown at once.
        if (mResultPageAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mResultPageAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    LogUtils.log(StringDecoder.decode("") + message);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mResultPageAdWorker.show(NewResultPageActivity.this);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
                }
            });
            mResultPageAdWorker.load();
        }
    }


    /**
     * 显示插屏广告
     */
    private void showScreenAd() {
        if (AdUtils.isReviewing(this)) {
            return;
        }
        // Gated by the insert-ad setting, not the screen-ad setting that the result-page
        // interstitial uses.
        if (!ProviderRouter2.getInstance().getAppService().isInsertAdEnabled()) {
            return;
        }
        // Built and loaded only on the first call, so a second showDeepCleanResult in the same
        // activity requests no new ad.
        if (mInsertPageAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mInsertPageAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    LogUtils.log(StringDecoder.decode("") + message);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInsertPageAdWorker.show(NewResultPageActivity.this);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    LogUtils.log(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
                }
            });
            mInsertPageAdWorker.load();
        }
    }

    /**
     * Builds the route with every extra set and navigates from the given context; the
     * resultFinishCurrentPage value controls whether finish later routes onward.
     */
    public static void start(int resultType, String tip, String tipBig, String title, String resultDesc, String resultContent, Context context, boolean resultFinishCurrentPage) {
        RouterFacade.getInstance().build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, resultType)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), tipBig)
                .withString(KEY_TITLE, title)
                .withString(KEY_RESULT_DESC, resultDesc)
                .withString(KEY_RESULT_CONTENT, resultContent)
                .withBoolean(StringDecoder.decode(""), resultFinishCurrentPage)
                .navigation(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since initView reads every view with
        // findViewById.
        setContentView(R.layout.activity_new_result_page);
        StatusBarHelper.setup(this, null);
        isReview = AdUtils.isReviewing(this);
        mContext = this;
        AnalyticsReporter.event(StringDecoder.decode(""));
        // calculateState before initView, because the entry tracking there appends currentState.
        calculateState();
        initView();
        sensorTrackEvent();
        if (!isReview) {
            loadAd();
            // The bottom ad loads only when result news is hidden and the type is not deep-clean.
            if (CommonSettingConfig.getInstance().isHideResultNews()&&!CommonSettingConfig.getInstance().isDeepCleanType(resultType)){
                loadAd2();
            }
            preloadBackAd();
            // Reward preload runs after the back ad, and both only outside review.
            preLoadRewardAd();
        }
        LogUtils.log(StringDecoder.decode("") + resultFinishCurrentPage);
        // The countdown starts regardless of review state or result type.
        countDownTimer.start();
        showResultPageScreenAd();
    }

    /**
     * Every exit path ends here, including the back-ad callbacks, backClick and
     * clickDeepCleanBack, and it runs its recording and routing each time it is called. Type 0
     * stores the junk-clean time. When the clean flow is enabled it stores two flags and, unless
     * resultFinishCurrentPage, routes to another page before the activity closes.
     */
    @Override
    public void finish() {
        if(resultType == 0){
            CleanTimeStore.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
        }
        if (AppConfig3.isCleanFlowEnabled()){
            ConfigStore.putBoolean(StringDecoder.decode(""), true);
            AnalyticsReporter.event(StringDecoder.decode(""));
            ConfigStore.putBoolean(StringDecoder.decode(""), true);
            if (!resultFinishCurrentPage) {
                AppConfig3.setPendingFinish(false);
                RouterFacade.getInstance().build(StringDecoder.decode(""))
                        .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .navigation();
            }
        }
        super.finish();
    }

    /**
     * Mirrors backClick but sends no back-action event, leaves ifDeepClean set and falls back to
     * the default back handling instead of finish().
     */
    @Override
    public void onBackPressed() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(NewResultPageActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming BACK here keeps the key away from the default handling in super.onKeyDown and
        // routes it through backClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the exit or stay analytics for each type. Types 0 and 1 also clear their pending flags
     * in AppConfig3. It then releases the reward worker and cancels the countdown so onTick and
     * onFinish cannot touch the views after destruction.
     */
    @Override
    public void onDestroy() {
        switch (resultType) {
            case 0:
                String itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackExit(StringDecoder.decode(""), "", itemId);
                AppConfig3.setJunkPending(false);
                break;
            case 1:
                itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.event(StringDecoder.decode(""));
                AnalyticsReporter.event(StringDecoder.decode(""));
                AnalyticsReporter.trackStay(StringDecoder.decode(""), "", itemId);
                AppConfig3.setVideoPending(false);
                break;
            case 3:
                AnalyticsReporter.trackHome(StringDecoder.decode(""), "", getString(R.string.sensor_home_into),StringDecoder.decode(""));
                break;
            case 4:
                itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackResult(StringDecoder.decode(""), "", itemId);
                break;
            case 5:
                itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackStayTime(StringDecoder.decode(""), itemId, StringDecoder.decode(""), 0L);
                break;
            case 6:
                itemId = AppInfoUtil.getAppInfo(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackStayTime(StringDecoder.decode(""), itemId, StringDecoder.decode(""), 0L);
                break;
        }
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        // Without this cancel the timer could still fire onFinish and click the panel after the
        // activity is gone.
        countDownTimer.cancel();
        super.onDestroy();

    }

    /**
     * Sets ifDeepClean on every resume, including a return from the reward video or back ad, so
     * the countdown's auto-click is enabled again. It also refreshes the overlay's list.
     */
    @Override
    public void onResume() {
        super.onResume();
        ifDeepClean =true;
        if (mDeepCleanResult != null) {
            mDeepCleanResult.refreshList();
        }
    }
}
