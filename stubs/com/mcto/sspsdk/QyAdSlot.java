// Stand-in for the iQiyi ad SDK's QyAdSlot: the request options of an ad load.
package com.mcto.sspsdk;

public class QyAdSlot {

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    /**
     * Every option is ignored and build gives an empty slot; the real builder keeps them for the
     * request.
     */
    public static class Builder {
        public Builder codeId(String codeId) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot();
        }
    }
}
