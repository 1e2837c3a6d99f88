package com.lorvaria.base.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App 模块对外提供的服务（"/app/provider/AppService"）
 */
public interface IAppService extends IProvider {

    /**
     * 功能开关是否打开（为 false 时点击通知栏手电筒后立即刷新通知栏）
     */
    boolean isFeatureEnabled();

    /**
     * 是否暂停常驻通知栏的定时刷新
     */
    boolean isRefreshBlocked();

    boolean isAdActive();

    boolean isScreenAdEnabled();

    boolean isInsertAdEnabled();

    boolean isInsertScreenAdEnabled();

    boolean isResultScreenAdEnabled();
}
