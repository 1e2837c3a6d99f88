// Stand-in for the maker's ad SDK AdVersion: the ad networks and the SDK versions the ad core expects of them.
// The expected versions are not known here: none is required.
package com.obraren.sceneadsdk.adcore.ad.loader;

public enum AdVersion {
    CSJ,
    GDT,
    KuaiShou,
    MOBVISTA,
    AdTalk,
    BAIDU,
    HongYi,
    OneWay,
    Plb,
    Sigmob,
    TongWan,
    Tuia,
    TuiaFox,
    Vloveplay,
    WangMai,
    YiXuan,
    MUSTANG,
    CSJMediation,
    TopOn,
    Bingomobi,
    Inmobi,
    MobTech,
    Qiooh;

    public int getTargetCode() {
        return 0;
    }

    public String getTargetName() {
        return null;
    }

    /** The network SDK's BuildConfig class name, read for its version; none is bundled here. */
    public String getBuildConfigName() {
        return null;
    }
}
