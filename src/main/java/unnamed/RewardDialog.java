/*
 * Non-cancelable full-screen dialog that shows a reward view for an AdModuleExcitationBean. show
 * and showWithBean store the bean and the close flag before super.show, so onCreate can choose a
 * container from the bean, bind it and size the window. The dialog passes itself to the container
 * as its ShareActionCallback: onStart finishes the host activity when one is set, onFinish
 * dismisses, onError launches the message through SceneAdSdk after JsonInjector edits it, and
 * isCancelled reports the close flag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.CompleteRewardContainer2;
import com.obraren.sceneadsdk.adcore.base.views.reward_dialog.NoCompleteRewardContainer;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class RewardDialog extends BaseDialog implements ShareActionCallback {

    private AdModuleExcitationBean bean;

    /**
     * Reported by isCancelled; plain show leaves it false.
     */
    private boolean closeOnComplete;

    public RewardDialog(Context context) {
        super(context);
        // Back presses and outside taps cannot close the dialog, so it closes through dismiss, as
        // onFinish does.
        setCancelable(false);
    }

    /**
     * Runs after setContentView in onCreate; it stretches the window to match the parent and
     * applies StatusBarUtil's dialog styling before writing the attributes back.
     */
    private void makeFullScreen() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        StatusBarUtil.translateDialog(window);

        window.setAttributes(params);
    }

    /**
     * For example, a usable count of 0 with bouncedStyle 1 gives CompleteRewardContainer2, 0 with
     * any other style gives CompleteRewardContainer, and a count of 3 or a null bean gives
     * NoCompleteRewardContainer.
     */
    private AdViewHolder createRewardContainer(AdModuleExcitationBean bean) {
        if (bean != null && bean.getUsableAwardCount() <= 0) {
            if (bean != null && bean.getBouncedStyle() == 1) {
                return new CompleteRewardContainer2(getContext(), null, this);
            } else {
                return new CompleteRewardContainer(getContext(), null, this);
            }
        } else {
            return new NoCompleteRewardContainer(getContext(), null, this);
        }
    }

    @Override
    public void onStart() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public boolean isCancelled() {
        return closeOnComplete;
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    @Override
    public void onError(String message) {
        // A null or empty message is ignored.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        SceneAdSdk.launch(getContext(), JsonInjector.injectIntoJson(message,
                StringDecoder.decode(""),
                StringDecoder.decode(""))
        );
    }

    public void show(AdModuleExcitationBean bean) {
        showWithBean(bean, false);
    }

    public void showWithBean(AdModuleExcitationBean bean, boolean closeOnComplete) {
        this.bean = bean;
        this.closeOnComplete = closeOnComplete;
        // super.show leads to onCreate only on the first show, and that reads the fields set
        // above; later calls do not rebuild the content.
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdViewHolder container = createRewardContainer(bean);

        setContentView(container.getRootGroup());
        container.bindData(bean);
        makeFullScreen();
    }

}
