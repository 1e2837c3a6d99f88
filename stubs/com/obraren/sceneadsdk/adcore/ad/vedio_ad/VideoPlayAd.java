// Stand-in for the maker's ad SDK VideoPlayAd: a video ad wrapping one network's ad object (no member is called).
package com.obraren.sceneadsdk.adcore.ad.vedio_ad;

public class VideoPlayAd<T> {
}
