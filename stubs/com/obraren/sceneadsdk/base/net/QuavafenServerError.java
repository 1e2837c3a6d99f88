// Stand-in for the maker's ad SDK server error: a server answer with an error code and message.
package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
