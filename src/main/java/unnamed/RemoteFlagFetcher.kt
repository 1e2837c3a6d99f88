/*
 * Fetches one remote boolean flag, stores it in MMKV, and passes it on to an optional caller
 * callback.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.obraren.tool.network.response.IResponse

object RemoteFlagFetcher {
    /**
     * A null response still sends the request and stores the result, but no one is told the
     * outcome.
     */
    fun requestFlag(response: IResponse<Boolean?>?) {
        ApiService.request(ApiParams.getWebUrl(StringDecoder.decode(""))).enqueue(FlagResponseCallback(response))
    }

    /**
     * Adapts the JSON response to the caller's Boolean callback.
     */
    private class FlagResponseCallback : IResponse<JSONObject> {
        private val response: IResponse<Boolean?>?

        constructor(response: IResponse<Boolean?>?) {
            this.response = response
        }

        override fun onSuccess(jsonObject: JSONObject?) {
            // Stays false when the body is null or the key is missing, so that a false value is
            // always stored.
            var flag = false
            if (jsonObject != null) {
                val value = jsonObject.getBoolean(StringDecoder.decode(""))
                if (value != null) {
                    flag = value
                }
            }
            MmkvStore.putBoolean(StringDecoder.decode(""), flag)
            if (response != null) {
                response.onSuccess(flag)
            }
        }

        /**
         * On failure nothing is written, so any value stored earlier stays in place.
         */
        override fun onFailure(code: String?, msg: String?) {
            if (response != null) {
                response.onFailure(code, msg)
            }
        }
    }
}
