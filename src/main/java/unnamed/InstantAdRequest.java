/*
 * Builds the parameter map for an instant request and hands its query form to InstantLoader,
 * either to preload or to send the request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InstantAdRequest extends BaseRequest {

    public InstantAdRequest(RequestConfig config) {
        super(config);
    }

    /**
     * Query-string entries go in first and are then overwritten by this.params. For example, a
     * query with host=x and no host key in this.params keeps x. The scheme "oaps" and host
     * "instant" are added only when absent.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(queryString)) {
            params.putAll(QueryUtils.parseQuery(queryString));
        }

        // Merges extraParams into the JSON held under "f" and writes it back into this.params. If
        // "f" is not valid JSON, the exception is swallowed and "f" stays unchanged.
        if(extraParams != null && extraParams.size() > 0) {
            if(this.params.containsKey("f")) {
                String fstr = this.params.get("f");
                try {
                    JSONObject j = new JSONObject(fstr);
                    for (String k : extraParams.keySet()) {
                        j.put(k, extraParams.get(k));
                    }
                    this.params.put("f", j.toString());
                } catch (Exception ex) {
                }
            }
        }

        params.putAll(this.params);
        if(!params.containsKey("scheme")) {
            params.put("scheme", "oaps");
        }

        if(!params.containsKey("host")) {
            params.put("host", "instant");
        }

        return params;
    }

    @Override
    public final void preload(Context context) {
        Map<String, Object> params = buildParams();
        String pathAndQuery = QueryUtils.buildQuery(params);
        InstantLoader.preload(context, pathAndQuery, this.params, listener, extraParams, tag, callback);
    }

    @Override
    public final void request(Context context) {
        Map<String, Object> params = buildParams();
        String pathAndQuery = QueryUtils.buildQuery(params);
        // request uses the application context, while preload passes the given context as is.
        InstantLoader.request(context.getApplicationContext(), pathAndQuery, this.params, listener, extraParams, tag, callback);
    }
}
