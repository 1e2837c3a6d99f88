/*
 * Shows the result screen after an action and picks its content, analytics and ads from the
 * integer resultType injected from router extras. onCreate derives currentState, builds the views,
 * reports an entry event and, outside review mode, starts the top feed ad, an optional bottom ad,
 * the back-press ad and the rewarded video. It then starts a four-second countdown and asks for a
 * full-screen result ad. When deep clean is enabled for the type, the deep-clean panel leads
 * either to the rewarded video or, after a recorded failure, to a local scan view, and both paths
 * end in showDeepCleanResult. Back actions go through backClick, which prefers the loaded back ad
 * over leaving; finish and onDestroy record timestamps and per-type events.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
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
import unnamed.NetworkUtils2;
import unnamed.BottomAdView;
import unnamed.Callback2;
import unnamed.ConfigStore;
import unnamed.RouterFacade;
import unnamed.RouterPaths;
import unnamed.InteractionFeedRender;
import unnamed.EventTracker3;
import unnamed.AnalyticsReporter;
import unnamed.AppInfoUtil;
import unnamed.ResultPageFeedRender;
import unnamed.UnitResult;
import unnamed.AppConfig3;
import unnamed.ProviderRouter2;
import unnamed.StatusBarHelper;
import unnamed.DebugFlags;
import unnamed.CleanTimeStore;
import unnamed.ViewBackgroundHelper;
import unnamed.StringDecoder;

@Route(path = "/resultpage/ResultPageActivity")
public class ResultPageActivity extends BaseActivity {

    //页面类型
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    /**
     * Passed with resultType to mResultTips.showTips; stays null when the caller sent no tip.
     */
    @Autowired(name = "key_tip")
    public String resultTip;

    private static final String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
    private static final String KEY_TIP = "key_tip";
    private ResultTipsView mResultTips;
    private FrameLayout mFlAdContainer;
    private FrameLayout mFlAdBottom;
    private NestedScrollView mNsvContent;
    // 底部的流量广告
    private AdWorker mFlBottomAdWorker ;

    /**
     * Adapts clickDeepCleanBack to the UnitResult-returning callback that setClickBack expects;
     * the null return carries no value.
     */
    private UnitResult deepCleanBackAction() {
        clickDeepCleanBack();
        return null;
    }

    private TextView mDeepCleanSizeView;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepCleanBtn;
    private ViewGroup mDeepLayoutBg, mDeepLayout;
    private DeepCleanResultView mDeepCleanResult;
    private FrameLayout mFlAdScreen;
    private AdWorker mAdWorker;
    private AdWorker mBackAdWorker;
    private Context mContext;
    private TextView mTvNewsType;
    private AdTipView mAdTipView;
    //是否评审
    private boolean isReview;
    /**
     * Boxed flag, true after the rewarded video fails to load or show or no network is found at
     * preload; the deep-clean click reads it to choose the local scan instead of the video.
     */
    private Boolean recordAdLoadOrShowFail=false;
    /**
     * Set only by the back ad's onAdFailed and never reset here; while false and mBackAdWorker
     * exists, back actions show that ad instead of leaving.
     */
    private boolean isLoadScreenFailed=false;
    private boolean isNewsTypeShow=false;
    private LottieAnimationView fingerLottie;
    /**
     * Reassigned by calculateState only for types 0 and 1; other types keep this initial value,
     * which is still used as the prefix of page-show event names.
     */
    private String currentState=StringDecoder.decode("");
    /**
     * Runs four seconds with one-second ticks, writing the remaining seconds into mTvDeepClean, so
     * initView must bind that view before onCreate starts the timer. onFinish clicks the
     * deep-clean panel unless backClick has cleared ifDeepClean.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 3999 ms left shows as 3 and 1500 ms as 1.
            String s = String.valueOf((int)(millisUntilFinished / 1000));
            mTvDeepClean.setText( StringDecoder.decode("")+s+ StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
            // If deep clean is disabled for this type, no listener was set on mDeepLayout, so
            // performClick runs nothing of this class.
            if (ifDeepClean) {
                mTvDeepClean.setText( StringDecoder.decode(""));
                mDeepLayout.performClick();
            }
        }
    };
    /**
     * Boxed flag set true in onCreate right after the timer starts and set false by backClick;
     * only the countdown's onFinish reads it.
     */
    private Boolean ifDeepClean;

    /**
     * @param type 结果页类型
     * @param tip  结果页显示的描述文字
     * @param from 发起结果页的scene
     */
    public static void start(int type, String tip, String from) {
        // Sends the type, tip and originating scene; "scene_form" is also the name on mFromWhere's
        // @Autowired annotation, so the injector reads it back.
        RouterFacade.getInstance().build(RouterPaths.RESULT_PAGE_ACTIVITY)
                .withInt(KEY_RESULT_TYPE, type)
                .withString(KEY_TIP, tip)
                .withString("scene_form", from)
                .navigation();
    }



    /**
     * Ignores the offsets: any scroll hides the news-type label when flow ads are enabled, and
     * nothing here makes it visible again.
     */
    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (CommonSettingConfig.getInstance().isFlowAdEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * When a news jump is pending, clears that flag, writes preference flags and reports one event
     * before routing onward; type 0 also records the junk-clean time before the activity closes.
     */
    @Override
    public void finish() {
        if (AppConfig3.isPendingNewsJump()) {
            ConfigStore.putBoolean( StringDecoder.decode(""), true);
            AppConfig3.setPendingNewsJump(false);
            AnalyticsReporter.trackFlag( StringDecoder.decode(""));
            ConfigStore.putBoolean( StringDecoder.decode(""), true);
            // The new route is launched before super.finish, so the next screen starts while this
            // one is closing.
            RouterFacade.getInstance().build( StringDecoder.decode(""))
                    .withString( StringDecoder.decode(""),  StringDecoder.decode(""))
                    .navigation();
        }
        // Only type 0 stores a junk-clean time here; the deep-clean time is stored in
        // showDeepCleanResult instead.
        if (resultType == 0) {
            CleanTimeStore.getInstance().setLastJunkCleanTime(System.currentTimeMillis());
        }
        super.finish();
    }

    /**
     * onKeyDown consumes KEYCODE_BACK itself, so hardware back presses normally go through
     * backClick; this path, unlike backClick, leaves ifDeepClean unchanged.
     */
    @Override
    public void onBackPressed() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            // The back ad's close, click and show-failure callbacks all call finish, so showing it
            // takes the place of the default back handling.
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(ResultPageActivity.this);
            } else {
                super.onBackPressed();
            }
        }
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View view) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shared by the toolbar back icon and the back key; clearing ifDeepClean first stops the
     * countdown from clicking the deep-clean panel later.
     */
    private void backClick() {
        ifDeepClean = false;
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            // The click is reported only on the normal exit path, not when leaving from the
            // deep-clean result view.
            AnalyticsReporter.trackButtonClick( StringDecoder.decode(""),  StringDecoder.decode(""), "");
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(ResultPageActivity.this);
            } else {
                finish();
            }
        }
    }

    @Autowired(name = "scene_form")
    public String mFromWhere;

    /**
     * calculateState must run before initView, which builds event names from currentState;
     * initView must run before countDownTimer.start, whose ticks write to mTvDeepClean.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);
        StatusBarHelper.setStatusBar(this, null);
        isReview = AdUtils.isReviewMode(this);
        mContext = this;

        calculateState();
        initView();
        sensorTrackEvent();
        if (!isReview) {
            loadAd();
            // The bottom flow ad is loaded only when flow ads are on and deep clean is off for
            // this type, so mFlAdBottom is made visible only in that case.
            if( CommonSettingConfig.getInstance().isFlowAdEnabled() && !CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
                loadAd2();
            }
            preloadBackAd();
            preLoadRewardAd();
        }
        // The timer starts in review mode as well; ifDeepClean is set right after start, and the
        // first callbacks come later through the timer's handler, so onFinish sees it set.
        countDownTimer.start();
        ifDeepClean = true;
        // Runs its own review-mode and config checks, so it is called outside the isReview block.
        showResultPageScreenAd();
    }

    /**
     * Only types 3 to 6 send an entry event here; types 0 and 1 are reported from initView and
     * onDestroy.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 3:
                AnalyticsReporter.trackHomeEntry( StringDecoder.decode(""), "", getString(R.string.sensor_home_into),  StringDecoder.decode(""));
                break;
            case 4:
                String appName3 = AppInfoUtil.getAppName(getApplicationContext(),  StringDecoder.decode(""));
                AnalyticsReporter.trackAppPage( StringDecoder.decode(""), "", appName3);
                break;
            case 5:
                AnalyticsReporter.trackPageView( StringDecoder.decode(""));
                break;
            case 6:
                AnalyticsReporter.trackPageView( StringDecoder.decode(""));
                break;
        }
    }

    /**
     * The null check protects against a layout without the deep-clean result view; otherwise the
     * list is refreshed on every return to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDeepCleanResult != null) {
            mDeepCleanResult.refreshList();
        }
    }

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
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        mTvDeepClean = findViewById(R.id.tv_deep_clean);
        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
        // The activity itself is passed for all three parameters.
        mNewDeepCleanView.init(this, this, this);
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        // Deep-clean branch: reports state and page events, prepares the ad tip once, shows a size
        // figure and wires the panel, finger animation and result-view back action.
        if (CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
            if( AppConfig3.isPendingNewsJump() ) {
                EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {
                case 0:
                    EventTracker3.trackClickEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""),
                            StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    EventTracker3.trackClickEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""),
                            StringDecoder.decode(""), mFromWhere);
                    break;

            }
            // Created only once per activity; the tip layout style comes from a config switch.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);

                if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayout(R.layout.business_common_ad_tip_style2);
                }

                mAdTipView.setTips(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }


            // nextInt(400) returns 0 to 399, so after adding 100 the value is 100 to 499; for
            // example 250 becomes "250" in both the size view and the result view.
            Random random = new Random();
            int value = random.nextInt(400) + 100;
            String sizeText = value + "";
            mDeepCleanSizeView.setText(sizeText);
            mDeepCleanResult.setResultSize(sizeText);
            // Clearing the result layout's background and showing the deep-clean background and
            // panel switches the page to the deep-clean presentation.
            mResultLayout.setBackground(null);

            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);

            // After tracking, a recorded failure leads to the local scan; otherwise the rewarded
            // video is shown and its onAdClosed reveals the result. In review mode the video
            // worker is never created and the flag stays false, so a click only tracks events.
            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    EventTracker3.trackStateEvent(StringDecoder.decode(""), currentState);
                    switch (resultType) {
                        case 0:
                            EventTracker3.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), mFromWhere);
                            break;
                        case 1:
                            EventTracker3.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                                    StringDecoder.decode(""), mFromWhere);
                            break;
                    }
                    if (recordAdLoadOrShowFail) {
                        EventTracker3.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                        // Reset before scanning, so the next click tries the rewarded video again
                        // unless another failure is recorded meanwhile.
                        recordAdLoadOrShowFail = false;
                        mNewDeepCleanView.setVisibility(View.VISIBLE);
                        mNewDeepCleanView.startScan(new Callback2<Boolean, UnitResult>() {
                            @Override
                            public UnitResult invoke(Boolean aBoolean) {
                                // The Boolean passed by the scan is ignored; the result appears
                                // and the scan view hides whatever it reports.
                                showDeepCleanResult();
                                mNewDeepCleanView.setVisibility(View.GONE);
                                return null;
                            }
                        });

                    } else if (mRewardVideoWorker != null) {
                        mRewardVideoWorker.show(ResultPageActivity.this);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Tapping the finger animation forwards to the panel's click handler and then stops
            // the animation.
            fingerLottie.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Back from the deep-clean result view reports its own click event and finishes,
            // bypassing the back ad.
            mDeepCleanResult.setClickBack(() -> deepCleanBackAction());

        } else {
            // Without deep clean only the page-show event is sent, with the same name suffix
            // scheme.
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // Tips are shown for every type, whether or not deep clean is enabled.
        mResultTips.showTips(resultType, resultTip);

        findViewById(R.id.iv_action_back).setOnClickListener((view) -> {
            onBackIconClick(view);
        });
    }

    /**
     * Builds the top feed ad worker only once, rendering into mFlAdContainer, yet calls load every
     * time; onCreate calls this only once, outside review mode.
     */
    private void loadAd() {
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((type, context, parent, ad) -> {
                return new ResultPageFeedRender(context, parent);
            });

            adWorkerParams.setBannerContainer(mFlAdContainer);

            mAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    // The ad is shown as soon as it loads, into the banner container set in the
                    // params.
                    if (mAdWorker != null) {
                        mAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String ee) {
                    // Load failures appear only as a toast in debug builds and are otherwise
                    // dropped.
                    if (DebugFlags.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + ee, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Gives the container its rounded flow background only after an ad has
                    // actually been shown.
                    ViewBackgroundHelper.setRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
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
                public void onRewardFinish() {
                    super.onRewardFinish();
                }
            });

        }
        mAdWorker.load();
    }
    /**
     * Same pattern as loadAd for the bottom container, but the container is made visible before
     * loading, so it stays visible even if the ad fails.
     */
    private void loadAd2(){
        mFlAdBottom.setVisibility(View.VISIBLE);
        if( mFlBottomAdWorker == null ){
            SceneAdRequest adRequest = new SceneAdRequest( StringDecoder.decode(""));

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((type, context, parent, ad) -> {
                return new BottomAdView(context, parent);
            });
            adWorkerParams.setBannerContainer(mFlAdBottom);

            mFlBottomAdWorker = new AdWorker( this, adRequest, adWorkerParams, new SimpleAdListener(){

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show( ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String ee) {
                    if (DebugFlags.isDebug()) {
                        Toast.makeText(mContext,  StringDecoder.decode("") + ee, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdShowFailed() {}

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    ViewBackgroundHelper.setRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onAdClosed() { super.onAdClosed(); }

                @Override
                public void onVideoFinish() { super.onVideoFinish(); }

                @Override
                public void onSkippedVideo() { super.onSkippedVideo(); }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess(); }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }
            });
        }
        mFlBottomAdWorker.load();
    }

    // 预加载激励视频
    private void preLoadRewardAd() {
        // Returns early in review mode or when deep clean is disabled for this type, leaving
        // mRewardVideoWorker null, which makes the panel click do nothing beyond tracking.
        if(AdUtils.isReviewMode(this)) {
            return;
        }

        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load clears any failure recorded earlier, including one set by
                    // the offline check below, so the panel click uses the video.
                    recordAdLoadOrShowFail = false;

                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The tip view is hidden once the video is on screen.
                    if (mAdTipView != null) {
                        mAdTipView.hide();
                    }

                    EventTracker3.trackStateEvent( StringDecoder.decode(""), currentState);

                }

                @Override
                public void onAdFailed(String ee) {
                    super.onAdFailed(ee);
                    // Any load or show failure sends the next panel click to the local scan
                    // instead of the video.
                    recordAdLoadOrShowFail = true;
                }


                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video is what reveals the deep-clean result on this path.
                    showDeepCleanResult();
                }
            });
        }
        // Being offline marks a failure up front but preload still runs; a later onAdLoaded can
        // clear the flag again.
        if (!  NetworkUtils2.isNetworkAvailable(this)) {
            recordAdLoadOrShowFail = true;
        }
        mRewardVideoWorker.preload();
    }

    /**
     * Reached from the rewarded video's close callback or the scan callback; it also asks for the
     * insert-screen ad before showing the result view and its flow ad.
     */
    private void showDeepCleanResult() {

        EventTracker3.trackStateEvent( StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {
            showScreenAd();
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        // The deep-clean time is stored even when the result view is missing.
        CleanTimeStore.getInstance().setLastDeepCleanTime(System.currentTimeMillis());

    }

    /**
     * Must run before initView, which uses currentState in event names; types other than 0 and 1
     * keep the field's initial value.
     */
    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState=StringDecoder.decode("");
                break;
            case 1:
                currentState=StringDecoder.decode("");
                break;
        }
    }

    /**
     * Reports a per-type click and a state event, then calls finish directly, so this exit never
     * shows the back ad.
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                EventTracker3.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode(""), mFromWhere);
                break;
        }
        EventTracker3.trackStateEvent( StringDecoder.decode(""),currentState);
        finish();
    }

    /**
     * Creates the back-press ad worker once, rendering into mFlAdScreen, and loads it; loading
     * only clears the container, and the ad is shown later from a back action.
     */
    private void preloadBackAd() {
        if (mBackAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((type, context, parent, ad) -> {
                return new InteractionFeedRender(context, parent);
            });

            adWorkerParams.setBannerContainer(mFlAdScreen);


            mBackAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {

                private void showFlAdScreen() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Old children are removed so only the newly loaded ad fills the
                        // container.
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdFailed(String ee) {
                    // After one load failure, back actions exit directly for the rest of this
                    // activity's life.
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // The visibility change is posted to the container's message queue, so it runs
                    // after this callback returns.
                    mFlAdScreen.post(() -> showFlAdScreen());
                    super.onAdShowed();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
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
                public void onRewardFinish() {
                    super.onRewardFinish();
                }
            });
        }

        mBackAdWorker.load();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key so the activity's default back handling does
            // not also run; other keys keep the default behaviour.
            case KeyEvent.KEYCODE_BACK:
                backClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Types 0 and 1 send result events and clear their pending flags; types 3 to 6 send page
        // events; other types send nothing.
        switch (resultType) {
            case 0:
                String appName1 = AppInfoUtil.getAppName(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackCleanResult(StringDecoder.decode(""), "", appName1);
                AppConfig3.setCleanPending(false);
                break;
            case 1:
                String appName2 = AppInfoUtil.getAppName(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackFlag( StringDecoder.decode(""));
                AnalyticsReporter.trackBoostResult( StringDecoder.decode(""), "", appName2);
                AppConfig3.setBoostPending(false);
                break;
            case 3:
                AnalyticsReporter.trackHomeEntry( StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            case 4:
                String appName3 = AppInfoUtil.getAppName(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackAppPage( StringDecoder.decode(""), "", appName3);
                break;
            case 5:
                String appName4 = AppInfoUtil.getAppName(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackPageDuration( StringDecoder.decode(""), appName4, StringDecoder.decode(""), 0L);
                break;
            case 6:
                String appName5 = AppInfoUtil.getAppName(getApplicationContext(), StringDecoder.decode(""));
                AnalyticsReporter.trackPageDuration( StringDecoder.decode(""), appName5, StringDecoder.decode(""), 0L);
                break;
        }

        // The rewarded worker is destroyed and nulled so its callbacks no longer reach this
        // activity.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        // Cancelling stops onFinish from clicking the deep-clean panel after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private TextView mTvDeepClean;
    private NewDeepCleanView mNewDeepCleanView;
    private VideoAdWorker mRewardVideoWorker;

    // 深度清理结果展示时的插屏广告
    private void showScreenAd() {
        // The config gate is checked on every call, but the worker is created and loaded only
        // inside the null branch, so later calls do nothing once it exists.
        if( ! ProviderRouter2.getInstance().getAppService().isInsertScreenAdEnabled() ) {
            return ;
        }
        if( mInsertPageAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // No host view is given, unlike the feed and back-ad workers, which each render into a
            // container.
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mInsertPageAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    super.onAdFailed(errorMsg);
                    LogUtils.e(StringDecoder.decode("") + errorMsg);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shown as soon as it loads; there is no separate show step elsewhere.
                    mInsertPageAdWorker.show(ResultPageActivity.this);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    LogUtils.e(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    LogUtils.e(StringDecoder.decode("") + errorInfo.getMessage());
                }
            });
            mInsertPageAdWorker.load();
        }
    }
    /**
     * Set on the first enabled call to showScreenAd and never cleared, so the insert-screen ad is
     * requested at most once per activity.
     */
    private AdWorker mInsertPageAdWorker = null;
    // 结果页开全屏广告
    private AdWorker mResultPageAdWorker = null;
    /**
     * Checks review mode itself because onCreate calls it outside the isReview block; with the
     * config switch on, the worker is created and loaded once and shows itself on load.
     */
    private void showResultPageScreenAd() {
        if(AdUtils.isReviewMode(this)) {
            return ;
        }

        if( ! ProviderRouter2.getInstance().getAppService().isResultScreenAdEnabled() ) {
            return ;
        }
        if( mResultPageAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mResultPageAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    super.onAdFailed(errorMsg);
                    LogUtils.e(StringDecoder.decode("") + errorMsg);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The full-screen ad appears as soon as it loads, which can be while the
                    // countdown is still running.
                    mResultPageAdWorker.show(ResultPageActivity.this);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                }
            });
            mResultPageAdWorker.load();
        }
    }


}
