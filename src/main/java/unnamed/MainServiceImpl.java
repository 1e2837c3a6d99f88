/*
 * Implementation of IMainServiceOld registered with ARouter at a fixed path, where only init and
 * o0000Oo do work. init stores the context in a public field. o0000Oo forwards AuthInfo to
 * RemoteConfigFetcher and turns its IResponse callbacks into Volley listener calls. The other
 * overridden methods have empty bodies.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.obraren.tool.network.response.IResponse;

@Deprecated
@Route(path = "/main/provider/MainService")
public class MainServiceImpl   implements IMainServiceOld {
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void o0OO00O(Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) throws Exception {

    }

    @Override
    public void o0000Oo(AuthInfo authInfo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // A failure wraps the message in a VolleyError; null listeners are skipped, so a caller
        // may pass only the one it needs.
        RemoteConfigFetcher.getInstance().request(authInfo, new IResponse<JSONObject>() {
            @Override
            public void onFailure(String code, String message) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(message));
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (listener != null) {
                    listener.onResponse(data);
                }
            }
        });
    }


    @Override
    public void o00ooo(String linkHomeId) {
    }


    @Override
    public void OooooOo() {
    }



    @Override
    public void OoooOoO(Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {

    }

}
