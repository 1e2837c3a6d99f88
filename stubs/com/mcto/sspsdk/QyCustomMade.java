// Stand-in for the iQiyi ad SDK's QyCustomMade: the device ids the app hands the SDK itself.
package com.mcto.sspsdk;

public abstract class QyCustomMade {
    public abstract boolean isCanUsePhoneIMEI();

    public abstract String getDevImei();

    public abstract boolean isCanUsePhoneAndroidId();

    public abstract String getDevAndroidId();

    public String getOaid() {
        return "";
    }
}
