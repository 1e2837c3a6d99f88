// Stand-in for the Pangle (openadsdk) SDK's TTFeedAd: a feed ad.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
