// Stand-in for the Pangle (openadsdk) SDK's TTImage: an image of a native ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();
}
