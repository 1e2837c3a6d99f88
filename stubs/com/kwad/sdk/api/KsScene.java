// Stand-in for the Kuaishou ad SDK's KsScene: the ad position a load asks for.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
