// Stand-in for the GroMore mediation SDK's BaiduExtraOptions: Baidu video options of an ad load.
package com.bytedance.msdk.api;

public class BaiduExtraOptions {

    public static class Builder {
        public Builder setGDTExtraOption(int policy) {
            return this;
        }

        public Builder setCacheVideoOnlyWifi(boolean onlyWifi) {
            return this;
        }

        public BaiduExtraOptions build() {
            return new BaiduExtraOptions();
        }
    }
}
