// Stand-in for the Meishu ad SDK's InteractionListener.
package com.meishu.sdk.core.loader;

public interface InteractionListener {
    void onAdClicked();
}
