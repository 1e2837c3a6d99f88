/*
 * Abstracts an HTTP transport with one GET and four POST variants: a raw body with a content type,
 * form fields as name-value pairs, and a body with headers that returns either text or raw bytes.
 * Every method reports failure by throwing RangersHttpException.
 */
package unnamed;

import android.util.Pair;

import com.bytedance.applog.network.RangersHttpException;

import java.util.List;
import java.util.Map;

public interface HttpClient {

    String get(String url, Map<String, String> headers) throws RangersHttpException;

    String postBody(String url, byte[] body, String contentType) throws RangersHttpException;

    String postForm(String url, List<Pair<String, String>> fields) throws RangersHttpException;

    String postForString(String url, byte[] body, Map<String, String> headers) throws RangersHttpException;

    byte[] postForBytes(String url, byte[] body, Map<String, String> headers) throws RangersHttpException;

}
