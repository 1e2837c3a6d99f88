// Stand-in for the maker's tool SDK IOSFunctionService: the OS-function module, an ARouter provider.
package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IOSFunctionService extends IProvider {
    boolean isInitialized();

    void setup(Application application, String appKey, String appSecret, String ossName, boolean isOversea, String channel);

    void setOversea(boolean isOversea);

    void registerCallbacks(Application application);
}
