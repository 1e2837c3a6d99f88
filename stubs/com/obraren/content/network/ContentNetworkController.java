// Stand-in for the maker's content SDK ContentNetworkController: asks the content server for a position's config.
// The content server is not reachable here, so every request answers through its error listener.
package com.obraren.content.network;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.model.ContentConfig;

public class ContentNetworkController {
    private final Context context;

    public ContentNetworkController(Context context) {
        this.context = context;
    }

    public ConfigRequest getContentConfig(String contentId) {
        return new ConfigRequest(contentId);
    }

    /** One config request: its listeners, then send (called in this obfuscated form by the code). */
    public static final class ConfigRequest {
        private final String contentId;
        private Response.Listener<ContentConfig> listener;
        private Response.ErrorListener errorListener;

        ConfigRequest(String contentId) {
            this.contentId = contentId;
        }

        /** Sets the success listener. */
        public ConfigRequest OooOOOO(Response.Listener<ContentConfig> listener) {
            this.listener = listener;
            return this;
        }

        /** Sets the error listener. */
        public ConfigRequest OooOOO0(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /** Sends the request: no content server here, so the error listener answers. */
        public void OooO0o() {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError("no content service for " + contentId));
            }
        }
    }
}
