// Stand-in for the maker's tool SDK IForceUpgradeService: the forced-upgrade module, an ARouter provider.
package com.obraren.tool.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import unnamed.AlarmStrategy;

public interface IForceUpgradeService extends IProvider {
    void checkUpgrade();

    void applyStrategy(Context context, AlarmStrategy strategy);
}
