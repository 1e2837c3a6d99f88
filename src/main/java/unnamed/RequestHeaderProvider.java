/*
 * Declares a single method that returns a request header as a JSON object.
 */
package unnamed;

import org.json.JSONObject;

public interface RequestHeaderProvider {

    JSONObject getRequestHeader();
}
