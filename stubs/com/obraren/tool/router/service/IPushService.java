// Stand-in for the maker's tool SDK IPushService: the push module, an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {
}
