package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 主模块服务（"/main/provider/MainServiceImp"）
 */
public interface IMainService extends IProvider {
}
