// Stand-in for the maker's ad SDK CompleteRewardContainer: the reward dialog's body once every reward is used (a plain view here). Its caller
// (unnamed.RewardDialog) takes it as an unnamed.AdViewHolder, a class the tree lacks; it should extend that once it exists.
package com.obraren.sceneadsdk.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.ShareActionCallback;

public class CompleteRewardContainer {
    private final ViewGroup rootGroup;
    private final ShareActionCallback callback;

    public CompleteRewardContainer(Context context, ViewGroup parent, ShareActionCallback callback) {
        this.rootGroup = new FrameLayout(context);
        this.callback = callback;
    }

    public ViewGroup getRootGroup() {
        return rootGroup;
    }
}
