// Stand-in for the GDT (Tencent ads) SDK's ADSize: the size asked of a template ad, in dp (-2 = wrap).
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
