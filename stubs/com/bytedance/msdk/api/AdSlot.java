// Stand-in for the GroMore mediation SDK's AdSlot: the request options of an ad load.
package com.bytedance.msdk.api;

public class AdSlot {

    public static class Builder {
        public Builder setTTVideoOption(TTVideoOption videoOption) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setAdStyleType(int adStyleType) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        /**
         * Every setter here ignores its value and build returns a blank AdSlot, unlike the SDK's
         * builder, which keeps the options.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
