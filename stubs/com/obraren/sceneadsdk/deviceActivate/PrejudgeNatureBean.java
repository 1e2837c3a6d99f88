// Stand-in for the maker's ad SDK PrejudgeNatureBean: the server's attribution answer for this install.
package com.obraren.sceneadsdk.deviceActivate;

import java.util.List;

public class PrejudgeNatureBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    public boolean isLogicNature;
    public boolean status;
    public List<String> customizeCodeList;
    public SecondaryAttribution secondaryAttribution;

    /** Whether the install counts as organic (not from an ad channel). */
    public boolean isNature() {
        return isNatureChannel;
    }

    /** A later re-attribution of the install. */
    public static class SecondaryAttribution {
        public long reCallTime;
    }
}
