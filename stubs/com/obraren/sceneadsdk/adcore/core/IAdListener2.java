// Stand-in for the maker's ad SDK IAdListener2: a listener that also takes the show failure's ErrorInfo.
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);
}
