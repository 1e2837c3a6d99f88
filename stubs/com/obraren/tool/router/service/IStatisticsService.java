// Stand-in for the maker's tool SDK IStatisticsService: the analytics settings (key, channel, server urls), an ARouter provider.
package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IStatisticsService extends IProvider {
    String getAppKey();

    String getChannel();

    String getDebugServerUrl();

    String getReleaseServerUrl();
}
