// Stand-in for the maker's ad SDK GlobalConfigBean: the ad server's global settings (parsed from JSON). Its nested
// types and fields are named in the obfuscated form the code uses.
package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalConfigBean {
    public OooO00o adShowLimitConfig;
    public String appSourceConfig;
    public List<OooO0O0> configs;
    public String winPrice;
    public String lossPrice;
    public String projectId;

    /** Show limits of ads. */
    public static class OooO00o {
        private OooO0O0 limit;
        private Map<Integer, Integer> positionTypeLimits = new HashMap<>();
        private boolean positionTypeLimitEnable;

        /** The show limits per ad network. */
        public OooO0O0 OooO00o() {
            return limit;
        }

        /** The show limit per ad position type. */
        public Map<Integer, Integer> OooO0O0() {
            return positionTypeLimits;
        }

        /** Whether the per-position-type limits apply. */
        public boolean OooO0OO() {
            return positionTypeLimitEnable;
        }

        /** Show limits: in total and per ad network. */
        public static class OooO0O0 {
            public int OooO00o;
            public int OooO0O0;
            public int OooO0OO;
            public int OooO0Oo;
            public int OooO0o0;
        }
    }

    /** The settings of one ad position type. */
    public static class OooO0O0 {
        /** The cache expiry time. */
        public int OooO00o;
        /** The ad position type. */
        public int OooO0OO;

        /** The settings used where the server gave none. */
        public static OooO0O0 OooO00o() {
            return new OooO0O0();
        }
    }
}
