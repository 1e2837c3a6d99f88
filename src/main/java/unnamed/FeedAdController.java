/*
 * Loads feed ads through the TT ad SDK, queues them, and shows one at a time as an inflated item
 * view inside a container the caller supplies. It reports show, click and load-error events.
 * loadAndShowAd stores the container and loads with autoShow, and the load callback then calls
 * showAd, which lets bindAd consume the head of the queue. Binding calls reload to prefetch the
 * next ad without showing it. dismissAd detaches the view and drops its references.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public class FeedAdController {

    private static final String KEY_TT_LOG = "gamesdk_ttFeedAd";

    private ViewGroup contentLayout;
    private ViewGroup container;
    private ImageView logoView;
    private ImageView flowImage;
    private TextView titleView;
    private TextView descView;
    private View adView;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private String codeId;
    /**
     * Queue of loaded ads: bindAd takes index 0, and each non-empty load replaces the whole list.
     */
    private List<TTFeedAd> feedAds = new ArrayList<>();
    private String sceneKey;
    private String sceneName;

    public FeedAdController(String codeId) {
        this.codeId = codeId;
    }
    
    /**
     * Reports fixed scene labels with codeId and an event code: 1 when an ad is shown, 2 on either
     * kind of click, 21 when a load fails.
     */
    private void reportEvent(byte code) {
        new EventTracker5().trackEvent("", codeId, "", code, "游戏退出信息流", "", "信息流", "今日头条");

    }

    private void inflateAdView() {
        adView = LayoutInflater.from(container.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        flowImage = (ImageView) adView.findViewById(R.id.cmgame_sdk_flow_ad_image);
        logoView = (ImageView) adView.findViewById(R.id.cmgame_sdk_ad_logo);
        titleView = (TextView) adView.findViewById(R.id.cmgame_sdk_ad_title);
        descView = (TextView) adView.findViewById(R.id.cmgame_sdk_ad_desc);
        contentLayout = (ViewGroup) adView.findViewById(R.id.cmgame_sdk_content_layout);
    }

    private boolean bindAd() {
        // With nothing queued, the container is hidden and a background load is started, so a
        // later showAd may find an ad.
        if (feedAds.isEmpty()) {
            Log.i(KEY_TT_LOG, "bindAd error ad is empty and mCodeId: " + codeId);
            container.setVisibility(View.GONE);
            reload();
            return false;
        }

        try {
            // The ad is dequeued before it is bound, so a failure below drops it instead of
            // retrying the same ad.
            TTFeedAd ttNativeAd = feedAds.get(0);
            feedAds.remove(0);
            // The image is loaded only when the ad and its image list exist and the first URL is
            // non-empty. The texts and logo are set regardless.
            if (ttNativeAd != null && ttNativeAd.getImageList() != null && !TextUtils.isEmpty(ttNativeAd.getImageList().get(0).getImageUrl())) {
                ImageLoader.loadImage(AppContext2.getContext(), ttNativeAd.getImageList().get(0).getImageUrl(), flowImage);
            }
            descView.setText(ttNativeAd.getDescription());
            titleView.setText(ttNativeAd.getTitle());
            logoView.setImageBitmap(ttNativeAd.getAdLogo());
            List<View> views = new ArrayList<>();
            views.add(flowImage);
            adView.setVisibility(View.VISIBLE);
            // Removing first lets a repeat show in the same container add the view again instead
            // of throwing for a child that already has that parent.
            container.removeView(adView);
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
            // contentLayout is the registered root, and flowImage alone is passed as both the
            // clickable and the creative view list.
            ttNativeAd.registerViewForInteraction(contentLayout, views, views, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    Log.d(KEY_TT_LOG, "onAdClicked and mCodeId: " + codeId);
                    reportEvent((byte) 2);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    Log.d(KEY_TT_LOG, "onAdCreativeClick and mCodeId: " + codeId);
                    reportEvent((byte) 2);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    Log.d(KEY_TT_LOG, "onAdShow and mCodeId: " + codeId);
                    reportEvent((byte) 1);
                }
            });
            Log.d(KEY_TT_LOG, "bindAd and type: " + ttNativeAd.getInteractionType() + " title: " + ttNativeAd.getTitle() + " desc: " + ttNativeAd.getDescription() + " url: " + ttNativeAd.getImageList().get(0).getImageUrl());
            reload();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while binding hides the container and returns false without starting
            // another load.
            container.setVisibility(View.GONE);
            Log.e(KEY_TT_LOG, "bindAd error and mCodeId: " + codeId + " message: " + e.getMessage());
            return false;
        }
    }

    public void reload() {
        loadAd(false);
    }

    public void loadAndShowAd(ViewGroup container, String sceneKey, String sceneName) {
        Log.d(KEY_TT_LOG, "loadAndShowAd mCodeId:" + codeId);
        this.container = container;
        this.sceneKey = sceneKey;
        this.sceneName = sceneName;
        loadAd(true);
    }

    public void loadAd(boolean autoShow) {
        Log.d(KEY_TT_LOG, "loadAd mCodeId:" + codeId);
        if (adSlot == null) {
            // The slot is built once and reused for every load. It asks for one ad per request,
            // with a 600 by 150 accepted image size.
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 150)
                    .setRewardName("金币")
                    .setRewardAmount(3)
                    .setAdCount(1)
                    .setUserID("user123")
                    .build();
        }
        // A failed creation is swallowed and leaves adNative null, so this load is skipped
        // silently and the next loadAd tries again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(AppContext2.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (adNative == null) {
            return;
        }
        

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(KEY_TT_LOG, "loadAd onError code: " + code + " message: " + message);
                // Load errors are only logged and reported with code 21, and nothing retries.
                reportEvent((byte) 21);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // An empty result is ignored and keeps any queued ads. A non-empty result replaces
                // the queue, and with autoShow it is shown in the container stored at callback
                // time.
                if (!list.isEmpty()) {
                    for (TTNativeAd nativeAd : list) {
                        Log.d(KEY_TT_LOG, "loadAd onNativeAdLoad imageMode: " + nativeAd.getImageMode() + " title:" + nativeAd.getTitle() + " desc: " + nativeAd.getDescription());
                    }
                    FeedAdController.this.feedAds.clear();
                    FeedAdController.this.feedAds.addAll(list);
                    if(autoShow){

                        showAd(container, sceneKey, sceneName);
                    }
                }
            }
        });
    }

    public void dismissAd(){
        // Does nothing when no item view exists. Clearing adView makes the next showAd inflate a
        // new one, and that call must supply the container again.
        if(adView != null){
            Log.d(KEY_TT_LOG, "dismissAd");
            adView.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            container.removeView(adView);
            contentLayout = null;
            flowImage = null;
            titleView = null;
            descView = null;
            container = null;
            adView = null;
            
        }
    }


    public boolean showAd(ViewGroup container, String sceneKey, String sceneName) {
        this.container = container;
        this.sceneKey = sceneKey;
        this.sceneName = sceneName;
        if(adView == null){
            inflateAdView();
        }
        return bindAd();
    }
}
