/*
 * Offers a screen of buttons that each ask the notification service from ProviderRouter2 to send
 * one notification scene, passing this activity as the context. The layout comes from
 * NotificationSendActivityBinding, inflated in getBinding, and initView wires one click listener
 * per button. initData does nothing. Four buttons share sendAutoScene and differ only by a type
 * string, while the other five each call their own scene method.
 */
package com.galbelix.notification.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.galbelix.notification.databinding.NotificationSendActivityBinding;
import com.obraren.tool.base.activity.AbstractActivity;

import org.jetbrains.annotations.NotNull;

import unnamed.ProviderRouter2;

public class SendNotificationActivity extends AbstractActivity<NotificationSendActivityBinding> {

    /**
     * Set to this in initView and captured by every click listener as the context argument; it
     * stays null until initView runs.
     */
    private SendNotificationActivity activity;

    /**
     * 启动
     */
    public static void startActivity(Context context) {
        // No intent flags are set, so the given context must be one that can start an activity in
        // its current task, such as an Activity.
        context.startActivity(new Intent(context, SendNotificationActivity.class));
    }

    @Override
    public void initView() {
        activity = this;
        binding.sceneCharge.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendChargeScene(activity));
        binding.sceneHotCpu.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendHotCpuScene(activity,80f));
        binding.sceneLockscreen.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendLockscreenScene(activity));
        binding.sceneLowPower.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendLowPowerScene(activity));
        binding.sceneUninstall.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendUninstallScene(activity));
        // The four auto buttons differ only in the type string handed to sendAutoScene: BATTERY,
        // BOOST, CLEAN or CPU.
        binding.autoBattery.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendAutoScene(activity,"BATTERY"));
        binding.autoBoost.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendAutoScene(activity,"BOOST"));
        binding.autoClean.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendAutoScene(activity,"CLEAN"));
        binding.autoCpu.setOnClickListener(v -> ProviderRouter2.getInstance().getNotificationService().sendAutoScene(activity,"CPU"));
    }

    @Override
    public void initData() {

    }

    @Override
    public NotificationSendActivityBinding getBinding(@NonNull @NotNull LayoutInflater inflater) {
        return NotificationSendActivityBinding.inflate(inflater);
    }
}
