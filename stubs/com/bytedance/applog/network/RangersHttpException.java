// Stand-in for the AppLog (Rangers) SDK's RangersHttpException: a failed request of its HTTP client.
package com.bytedance.applog.network;

public class RangersHttpException extends Exception {
    public RangersHttpException(String message) {
        super(message);
    }
}
