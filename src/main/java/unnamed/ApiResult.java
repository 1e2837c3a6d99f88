/*
 * Holds one API response: a numeric code, a message, a header map and a data map, all set once by
 * the constructor.
 */
package unnamed;

import java.util.HashMap;

public class ApiResult {

    private final int code;
    private final String message;
    private final HashMap<String, String> headers;
    private final HashMap<String, Object> data;


    /**
     * Both maps are kept by reference, so changes made through them later are visible via the
     * getters.
     */
    public ApiResult(int code, String message, HashMap<String, String> headers, HashMap<String, Object> data) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.data = data;
    }


    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public int getCode() {
        return code;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
