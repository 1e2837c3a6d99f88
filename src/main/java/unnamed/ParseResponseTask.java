/*
 * Runs on the main thread and turns a JSON response into the callback's result type with fastjson.
 * The type comes from the type argument of the first generic interface on the callback's class. If
 * that lookup or the parse fails, the response is parsed into a plain ApiResult2 instead.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

public class ParseResponseTask implements Runnable {

    public final MainThreadResponseListener owner;
    public final JSONObject response;

    public ParseResponseTask(MainThreadResponseListener owner, JSONObject response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            try {
                ParameterizedType type = (ParameterizedType) owner.callback.getClass().getGenericInterfaces()[0];
                owner.callback.onSuccess((ApiResult2) JSON.parseObject(response.toString(), type.getActualTypeArguments()[0]));
            } catch (Exception e) {
                owner.callback.onSuccess(JSON.parseObject(response.toString(), ApiResult2.class));
            }
        }
    }
}
