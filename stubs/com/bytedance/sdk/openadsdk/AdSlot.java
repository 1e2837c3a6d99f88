// Stand-in for the Pangle (openadsdk) SDK's AdSlot: the request options of an ad load.
package com.bytedance.sdk.openadsdk;

/**
 * Every setter ignores its value, and build gives an AdSlot that carries none of them. The SDK's
 * builder puts these options into the ad request.
 */
public class AdSlot {

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder withBid(String bidAdm) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
