// Stand-in for the maker's tool SDK ILaunchModuleService: the launch module, an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILaunchModuleService extends IProvider {
}
