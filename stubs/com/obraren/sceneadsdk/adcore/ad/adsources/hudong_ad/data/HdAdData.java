// Stand-in for the maker's ad SDK HdAdData: an interactive ad's data (no member is read).
package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

public class HdAdData {
}
