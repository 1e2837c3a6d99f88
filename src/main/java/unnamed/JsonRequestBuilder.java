/*
 * Fluent builder for JSON requests. Most setters forward straight to an
 * ApiRequester.RequestBuilder2 made from the context and return this for chaining. Headers are
 * kept in this object's own map. build hands the whole builder to JsonRequest2, which reads the
 * forwarded settings and the headers from it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonRequestBuilder {
	public final ApiRequester.RequestBuilder2 builder;
	
	/**
	 * Stays null until the first putHeader; putting the same key again replaces the earlier value.
	 */
	public Map<String, String> headers;
	
	private JsonRequestBuilder(Context context) {
		builder = ApiRequester.builder(context);
	}
	
	public static JsonRequestBuilder create(Context context) {
		return new JsonRequestBuilder(context);
	}

	public JsonRequestBuilder setJsonArray(JSONArray jsonArray) {
		builder.setParamArray(jsonArray);
		return this;
	}

	/**
	 * The response type T is chosen by the caller. Each call creates a new request from the
	 * current state.
	 */
	public <T> JsonRequest2<T> build() {
		return new JsonRequest2<>(this);
	}
	
	public JsonRequestBuilder setMethod(int method) {
		builder.setMethod(method);
		return this;
	}
	
	public JsonRequestBuilder setRetryPolicy(DefaultRetryPolicy retryPolicy) {
		builder.setRetryPolicy(retryPolicy);
		return this;
	}

	public JsonRequestBuilder setSuccessListener(Response.Listener<JSONObject> listener) {
		builder.setListener(listener);
		return this;
	}

	public JsonRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
		builder.setErrorListener(errorListener);
		return this;
	}
	
	public JsonRequestBuilder setUrl(String url) {
		builder.setUrl(url);
		return this;
	}
	
	public JsonRequestBuilder putHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap<>();
		}
		headers.put(key, value);
		return this;
	}
	
	public JsonRequestBuilder setJsonBody(JSONObject jsonBody) {
		builder.setParams(jsonBody);
		return this;
	}
	
	public JsonRequestBuilder setTimeout(int timeout) {
		builder.setTimeout(timeout);
		return this;
	}
}
