/*
 * Drives a red-packet progress widget. It loads game data from AdGameRepository and pushes the
 * enabled state, count and progress to a RedPacketView. startProgress runs a five-second animator
 * whose per-frame increments are added to the ratio kept in the repository, not in this class.
 * When progress reaches 100, collectRedPacket refetches details and resets that ratio.
 * openRedPacket claims a packet, posts a GameConfigRequester event and shows a winning dialog. The
 * animating, obtaining and requesting flags stop overlapping animations and requests, and destroy
 * detaches the view and stops the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;

public class RedPacketPresenterImpl implements RedPacketPresenter {

    /**
     * 5000 ms, the time one animator run takes to add its full 20 points.
     */
    public static final int ANIMATION_DURATION = 5 * 1_000;

    private RedPacketView view;
    private AdGameRepository repository;
    /**
     * Result of canShowRedPacket, and startProgress does nothing while it is false.
     */
    private boolean redPacketAvailable;
    private boolean animating;


    /**
     * obtainableCount gates startProgress and forces full progress when it is zero; enableCount
     * gates openRedPacket.
     */
    private int obtainableCount;
    private int enableCount;


    private boolean requesting;
    /**
     * Animator value at the previous frame, so only the per-frame difference is added to the
     * stored ratio.
     */
    private float lastAnimatedValue;

    private ValueAnimator progressAnimator;
    private boolean obtaining;

    private final Context context;


    /**
     * Starts a fetch at once, so the view is first updated asynchronously when the response
     * arrives.
     */
    public RedPacketPresenterImpl(RedPacketView view) {
        this.view = view;
        this.repository = AdGameRepository.getInstance();
        this.context = SceneAdSdk.getApplication();
        this.loadGameData();
    }



    /**
     * Null gives false; otherwise the switch must be on and at least one of the two counts must be
     * positive.
     */
    private boolean canShowRedPacket(BaoQuGameResponse response) {
        return response != null
                && response.isRedPacketSwitch()
                && (response.getEnableRedPacketCount() > 0 || response.getObtainableRedPacketCount() > 0);
    }

    /**
     * Example: stored ratio 99.0 and animated value moving from 2.0 to 3.5 give progress 100.5.
     * That is at least 100, so the animator is cancelled, collectRedPacket runs and 100 is stored.
     */
    private void onProgressUpdate(ValueAnimator valueAnimator) {
        float currentAnimatedValue = (float) valueAnimator.getAnimatedValue();
        float progress = this.repository.getRatio() + (currentAnimatedValue - lastAnimatedValue);
        if (view != null) {
            view.setProgress(progress);
        }
        lastAnimatedValue = currentAnimatedValue;

        if (progress >= 100.0F) {
            // Cancelling fires onAnimationCancel, which clears animating so a later startProgress
            // can restart.
            progressAnimator.cancel();
            collectRedPacket();
            progress = 100.0F;
        }
        this.repository.setRatio(progress);
    }

    /**
     * The event amount is coin times multiple, for example 50 × 2 = 100. The view must still be
     * attached because getAdPath is read from it.
     */
    private void displayWinningDialog(BaoQuGameResponse baoQuGameResponse) {
        int tasksToUpdate = baoQuGameResponse.getRedPacketCoin();
        int multi = baoQuGameResponse.getRedPacketMultiple();
        GeneralWinningDialogBean dialogBean = new GeneralWinningDialogBean();
        dialogBean.setReward(tasksToUpdate);
        dialogBean.setIsShowDoubleBtn(1);
        dialogBean.setPosition(StringDecoder.de(""));
        dialogBean.setIsShowMoreBtn(1);
        dialogBean.setStartFrom(StringDecoder.de(""));
        dialogBean.setCoinFrom(StringDecoder.de(""));
        dialogBean.setMoreBtnJumpType(-1);
        dialogBean.setMultiple(String.valueOf(multi));
        dialogBean.setMoreBtnText(StringDecoder.de(""));
        EventBus3.post(new GameConfigRequester(baoQuGameResponse.getRedPacketBusinessId(), baoQuGameResponse.getRedPacketId(), tasksToUpdate * multi));
        SceneAdSdk.showGeneralWinningDialog(dialogBean, view.getAdPath());
    }

    /**
     * The counts are stored even when the view is detached. With no obtainable packets the view
     * shows full progress whatever ratio is stored.
     */
    private void update(BaoQuGameResponse baoQuGameResponse) {
        this.redPacketAvailable = canShowRedPacket(baoQuGameResponse);
        this.obtainableCount = baoQuGameResponse.getObtainableRedPacketCount();
        this.enableCount = baoQuGameResponse.getEnableRedPacketCount();
        if (view != null) {
            view.setEnable(redPacketAvailable);
            view.setEnableCount(baoQuGameResponse.getEnableRedPacketCount());
            float progress = this.repository.getRatio();
            progress = this.obtainableCount > 0 ? progress : 100.0F;
            view.setProgress(progress);
        }
    }

    @Override
    public void loadGameData() {
        this.repository.fetchGameList(new AdCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse baoQuGameResponse) {
                update(baoQuGameResponse);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void startProgress() {
        if (!this.redPacketAvailable || this.obtainableCount <= 0) {
            return;
        }

        // Created once and reused, so its listeners are attached only once.
        if (progressAnimator == null) {
            // The range 0 to 20 means one full run adds at most 20 points to the stored ratio.
            progressAnimator = ObjectAnimator.ofFloat(0.0F, 20.0F);
            progressAnimator.setDuration(ANIMATION_DURATION);
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束标志位
                    animating = false;
                }
                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                }
            });
            progressAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        }
        // Reset before starting so the first frame's difference is measured from 0, not from the
        // end of the last run.
        if (!animating) {
            animating = true;
            lastAnimatedValue = 0.0F;
            progressAnimator.start();
        }
    }

    @Override
    public void collectRedPacket() {
        if (obtaining) {
            return;
        }

        obtaining = true;
        this.repository.fetchGameDetail(new AdCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse baoQuGameResponse) {
                // 0 restarts the cycle while more packets can be earned, and 100 marks progress as
                // full when none are left.
                float ratio = baoQuGameResponse.getObtainableRedPacketCount() > 0 ? 0.0F : 100.0F;
                repository.setRatio(ratio);
                update(baoQuGameResponse);
                obtaining = false;
            }

            @Override
            public void onFail(String s) {
                obtaining = false;
            }
        });
    }

    @Override
    public void openRedPacket() {
        // This check comes before the in-flight guard, so the toast still shows while a request is
        // pending.
        if (this.enableCount <= 0) {
            ToastHelper.makeToast(context, StringDecoder.de(""), 0).show();
            return;
        }
        if (requesting) {
            return;
        }
        requesting = true;
        this.repository.loadGameWithCache(new AdCallback<BaoQuGameResponse>() {
            @Override
            public void onSuccess(BaoQuGameResponse baoQuGameResponse) {
                requesting = false;
                update(baoQuGameResponse);
                displayWinningDialog(baoQuGameResponse);
            }

            @Override
            public void onFail(String s) {
                requesting = false;
            }
        });
    }

    @Override
    public void destroy() {
        // After this, update and onProgressUpdate skip their view calls.
        view = null;
        if (progressAnimator != null) {
            // Cancelling also clears animating through the listener.
            if (progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
        }
    }
}
