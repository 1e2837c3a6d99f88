// Stand-in for the maker's ad SDK DefaultStatistics: the default analytics uploader; tracking records nothing.
package com.obraren.sceneadsdk.statistics.third_party;

import android.content.Context;

import com.obraren.sceneadsdk.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

public class DefaultStatistics implements IThirdPartyStatistics {
    @Override
    public void execUpload(Context context, String event, JSONObject properties) {
    }
}
