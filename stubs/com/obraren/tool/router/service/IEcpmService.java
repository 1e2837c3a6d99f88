// Stand-in for the maker's tool SDK IEcpmService: the ECPM report keys, an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IEcpmService extends IProvider {
    String getAppKey();

    String getAppSecret();
}
