package com.lorvaria.base.router.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通知模块的服务（"/notification/provider/ModuleServiceImp"）：发出各场景通知
 */
public interface INotificationProvider extends IProvider {

    void sendChargeScene(Context context);

    void sendHotCpuScene(Context context, float temperature);

    void sendLockscreenScene(Context context);

    void sendLowPowerScene(Context context);

    void sendUninstallScene(Context context);

    /**
     * @param type BATTERY、BOOST、CLEAN 或 CPU
     */
    void sendAutoScene(Context context, String type);
}
