// Stand-in for the iQiyi ad SDK's QyBannerStyle.
package com.mcto.sspsdk;

public enum QyBannerStyle {
    QYBANNER_FULL
}
