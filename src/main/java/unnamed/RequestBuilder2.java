/*
 * Fluent request setup. The setters return the builder, so listeners and cache options can be
 * chained before execute, as fetchRemote does. setTag and cancel return nothing.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public interface RequestBuilder2 {

   RequestBuilder2 setSuccessListener(Response.Listener<JSONObject> listener);

   RequestBuilder2 setErrorListener(Response.ErrorListener errorListener);

   RequestBuilder2 setIgnoreCache();

   RequestBuilder2 setShouldCache(boolean shouldCache);

   void setTag(String tag);

   void execute();

   void cancel();
}
