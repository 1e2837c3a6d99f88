// Stand-in for the maker's tool SDK IToolConfigService: the app's own settings (product, channel, hosts), an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IToolConfigService extends IProvider {
    String getPrdId();

    String getAppId();

    String getAppSecret();

    String getChannelId();

    String getChannelCode();

    String getDefaultChannel();

    String getOaid();

    String getPlatform();

    String getSdkVersion();

    int getNetMode();

    String getPrimaryBaseUrl();

    String getSecondaryBaseUrl();

    String getProdHost();

    String getProdWebHost();

    String getTestHost();

    String getTestWebHost();

    boolean isDisableAndroidId();
}
