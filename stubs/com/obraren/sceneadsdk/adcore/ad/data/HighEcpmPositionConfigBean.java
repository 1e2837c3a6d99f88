// Stand-in for the maker's ad SDK HighEcpmPositionConfigBean: the high-ECPM ad pools (parsed from server JSON).
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

public class HighEcpmPositionConfigBean {
    public List<SuccessPositionConfigItem> successItems;
    public List<ErrorPositionConfigItem> errorItems;

    /** A pool of one ad position. */
    public static class PoolConfigItem extends PositionConfigBean {
        private String adPoolId;
        private String adPoolName;

        public String getAdPoolId() {
            return adPoolId;
        }

        public String getAdPoolName() {
            return adPoolName;
        }
    }

    public static class SuccessPositionConfigItem extends PoolConfigItem {
    }

    public static class ErrorPositionConfigItem extends PoolConfigItem {
    }
}
