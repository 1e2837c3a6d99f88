/*
 * Renders an interstitial native ad from one layout and returns its views by id. When ad data
 * arrives, it starts an endless pulse on the click view and keeps the close button hidden for
 * three seconds behind a countdown. The countdown getter and renderCountdownTime are empty;
 * setNativeDate writes the countdown text itself.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.BaseFeedRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;

public class InteractionFeedRender extends BaseFeedRender implements IInteractionAdRender {

    public InteractionFeedRender(Context context, ViewGroup layoutContainer) {
        super(context, layoutContainer);
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.layout_common_interaction_ad_style; // 插屏广告容器
    }

    @Override
    public View getCloseBtn() {
        // Each getter searches mAdContainer on every call and gets null if the layout has no view
        // with that id.
        return mAdContainer.findViewById(R.id.iv_close);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.tv_desc);
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.tv_title);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.tv_btn);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.fl_banner_container);
    }

    @Override
    public ImageView getBannerIV() {
        return mAdContainer.findViewById(R.id.iv_banner);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.app_icon);
    }

    @NonNull
    @Override
    public View getClickView() {
        return mAdContainer.findViewById(R.id.lottie_view);
    }

    @Override
    public TextView getCountdownTV() {
        return null;
    }

    @Override
    public void renderCountdownTime(int time) {

    }

    @Override
    public void setNativeDate(NativeAd<?> nativeData) {
        super.setNativeDate(nativeData);
        ImageView viewById = (ImageView)mAdContainer.findViewById(R.id.lottie_view);
        // Both animators drive properties named by decoded strings from 1 to 1.2 and back to 1,
        // with the 1000 ms per cycle set below.
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewById, StringDecoder.decode(""), 1F, 1.2F, 1F);
        ObjectAnimator animator_1 = ObjectAnimator.ofFloat(viewById, StringDecoder.decode(""), 1F, 1.2F, 1F);
        // A repeat count of -1 equals ValueAnimator.INFINITE, so with REVERSE mode the pulse never
        // stops by itself.
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator_1.setRepeatCount(-1);
        animator_1.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, animator_1);
        animatorSet.setDuration(1000);
        AnimationSupport.beforeStart();
        animatorSet.start();
        View close_btn = mAdContainer.findViewById(R.id.iv_close);
        close_btn.setVisibility(View.GONE);
        countdown = 3;
        TextView tv_countdown = mAdContainer.findViewById(R.id.tv_countdown);
        tv_countdown.setVisibility(View.VISIBLE);
        // Runs 3000 ms, ticking every 1000 ms. Each tick shows the count and then lowers it, so
        // the text reads 3, then 2, then 1.
        CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long l) {
                tv_countdown.setText(countdown + StringDecoder.decode(""));
                countdown--;
            }

            // Left empty because the separate 3000 ms postDelayed action, not this timer, hides
            // the countdown and shows the close button.
            @Override
            public void onFinish() {

            }
        };
        // Show the close button only after the countdown has run out
        close_btn.postDelayed(() -> {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 10F);
            alphaAnimation.setDuration(500L);
            tv_countdown.setVisibility(View.GONE);
            close_btn.setAnimation(alphaAnimation);
            close_btn.setVisibility(View.VISIBLE);
        }, 3000L);
        countDownTimer.start();
    }

    /**
     * A field rather than a local because the anonymous timer must change it, and Java inner
     * classes capture only effectively final locals; each setNativeDate call resets it to 3.
     */
    private int countdown;
}
