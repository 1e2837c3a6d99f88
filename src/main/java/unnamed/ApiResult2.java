/*
 * Generic response holder with a success flag, a numeric code, a message and a typed payload, all
 * filled through setters.
 */
package unnamed;

/**
 * 描述：基础的返回参数
 */
public class ApiResult2<T> {
    /**
     * Fields keep Java defaults (false, 0, null) until a setter runs, so an unpopulated result
     * reads as unsuccessful with code 0.
     */
    private boolean success;
    private int code;
    private String message;

    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
