package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 功能模块服务（"/module/provider/ModuleServiceImp"）
 */
public interface IModuleService extends IProvider {
}
