// Stand-in for the maker's tool SDK ILAFunctionService: the deep-link module, an ARouter provider.
package com.obraren.tool.router.service;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.TriConsumer;
import unnamed.UnitResult;

public interface ILAFunctionService extends IProvider {
    boolean isInitialized();

    void setup(Application application, String oversea);

    void setOversea(boolean isOversea);

    void setOnDeepLinkListener(TriConsumer<? super Context, ? super Intent, ? super String, UnitResult> onDeepLink);
}
