/*
 * Sends configuration requests through ApiService to web URLs built by ApiParams, passing the
 * caller's response handler straight through; the context argument is ignored.
 */
package unnamed;

import android.content.Context;

import com.obraren.tool.network.response.IResponse;

public class ConfigRequester {
    public ConfigRequester(Context context) {
    }

    public void fetchConfig(IResponse response) {
        ApiService.newRequest(ApiParams.getWebUrl(StringDecoder.decode("")))
            .execute(response);
    }

    /**
     * Same request pattern as fetchConfig, but with a handler typed to Long.
     */
    public void fetchLongConfig(IResponse<Long> response) {
        ApiService.newRequest(ApiParams.getWebUrl(StringDecoder.decode("")))
            .execute(response);
    }
}
