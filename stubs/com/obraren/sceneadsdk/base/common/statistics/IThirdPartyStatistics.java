// Stand-in for the maker's ad SDK IThirdPartyStatistics: an analytics uploader for the SDK's events.
package com.obraren.sceneadsdk.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {
    void execUpload(Context context, String event, JSONObject properties);
}
