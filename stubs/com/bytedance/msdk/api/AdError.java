// Stand-in for the GroMore mediation SDK's AdError: the error a load answers with.
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;

    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
        this.thirdSdkErrorMessage = "";
    }

    public static AdError noAd() {
        return new AdError(ERROR_CODE_NO_AD, "no ad");
    }
}
