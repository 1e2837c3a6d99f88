/*
 * Calls the callback with the whole object when a nested value inside it equals 1.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 标记检查，标记值为 1 时调用回调
 */
public class JsonFlagChecker {

    public interface JsonCallback{
        void onResult(JSONObject object);
    }

    public static void invokeIfFlagged(JSONObject object, JsonCallback back){
        if(object.has(StringDecoder.decode(""))){
            try{
                // The casts expect the nested value to be a JSONObject and the inner value an
                // Integer. A missing inner key raises JSONException, which is only printed.
                Integer code = (Integer)((JSONObject) object.get(StringDecoder.decode(""))).get(StringDecoder.decode(""));
                if(code == 1 && back != null){
                    back.onResult(object);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

}
