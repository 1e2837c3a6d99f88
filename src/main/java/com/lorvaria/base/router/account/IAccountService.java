package com.lorvaria.base.router.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 账号模块对外提供的服务（ARouter provider）。
 */
public interface IAccountService extends IProvider {
}
