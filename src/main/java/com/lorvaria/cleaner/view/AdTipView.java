/*
 * Floating tip attached to the activity's decor view while an ad is on screen. Callers first store
 * the title, content and ad id with showTip or setTips, then call notifyAdShowed with the id of
 * the ad that appeared. Only a matching id inflates the tip and adds it at the top. hide removes
 * the view, dismiss also clears the stored id, and a non-null tipView means the tip is attached.
 */
package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.R;

/**
 * 看广告时浮在页面顶部的提示（如“看完视频即可领取”）：广告展示时出现，关闭时移除
 */
public class AdTipView {

    private final Activity activity;
    private int layoutRes = R.layout.business_common_ad_tip_style2;
    private String title;
    private String content;
    private String adId;
    private View tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void setLayout(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setTips(String title, String content, String adId) {
        this.title = title;
        this.content = content;
        this.adId = adId;
    }

    public void setContent(String title, String content, String adId) {
        setTips(title, content, adId);
    }

    /**
     * 记下将要展示的广告与提示文字，广告展示后（notifyAdShowed）出现
     */
    public void showTip(String adId, String title, String content) {
        // The argument order differs from setTips: here the ad id comes first.
        setTips(title, content, adId);
    }

    public void notifyAdShowed(String adId) {
        // Compares with TextUtils.equals, which also counts two nulls as a match.
        if (TextUtils.equals(this.adId, adId)) {
            onAdShown();
        }
    }

    public void onAdShown() {
        // Returns early if the tip is already attached, so repeated calls never add a second tip.
        // It also does nothing for a finishing activity.
        if (tipView != null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Inflates with the decor view as parent but does not attach, so the explicit FrameLayout
        // params below take effect when the view is added.
        tipView = LayoutInflater.from(activity).inflate(layoutRes, decor, false);
        ((TextView) tipView.findViewById(R.id.tv_ad_tip_title)).setText(title);
        ((TextView) tipView.findViewById(R.id.tv_ad_tip_content)).setText(content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(tipView, params);
    }

    public void hide() {
        if (tipView != null) {
            ViewGroup parent = (ViewGroup) tipView.getParent();
            if (parent != null) {
                parent.removeView(tipView);
            }
            // Clearing the reference lets the next onAdShown inflate a new tip.
            tipView = null;
        }
    }

    public void dismiss() {
        hide();
        adId = null;
    }
}
