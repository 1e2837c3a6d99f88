/*
 * Fetches ad material from the API and maps it to MaterialBean with Gson. loadMaterialData asks
 * for one item and reads data as a single JSON object; loadMaterialDatas asks for a list and reads
 * data as a JSON array. Each passes an anonymous ResponsCallback to HttpClient2.request, and its
 * onResult either calls the caller's onSuccess or routes every failure through that callback's own
 * onFailure, which forwards to the caller's listener. Failure codes are the strings "-1", "200"
 * and "201"; "200" here marks empty results, not success.
 */
package com.bx.adsdk.util;

import android.text.TextUtils;

import com.bx.adsdk.bean.MaterialBean;
import com.bx.adsdk.bean.ResponsBean;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RequestParams;
import unnamed.ApiConfig;
import unnamed.HttpClient2;
import unnamed.ResponsCallback;
import unnamed.AppLog2;

public class MaterialTm {


    /**
     * A null listener turns success into failure code -1, and onFailure then skips the null
     * listener, so nothing is reported.
     */
    public void loadMaterialData(String appId, String adWxId, final Callback listener) {
        try {
            // Exceptions thrown while the request is being built or sent are printed and never
            // reach the listener.
            HttpClient2.request(ApiConfig.host, ApiConfig.materialPath, RequestParams.materialParams(appId, adWxId), new ResponsCallback() {
                @Override
                public void onResult(ResponsBean responsBean) {
                    super.onResult(responsBean);
                    // Three separate empty cases all use code 200 and differ only in their
                    // message.
                    String data = "";
                    if (null != responsBean) {
                        data = responsBean.data;
                        AppLog2.debug("MaterialTm", data);
                        if (!TextUtils.isEmpty(data)) {
                            Gson gson = new Gson();
                            // fromJson returns null for input such as "null" or only whitespace,
                            // which takes the 200 branch below.
                            MaterialBean materialBean = gson.fromJson(data, MaterialBean.class);
                            //返回请求正确
                            if (null != materialBean) {
                                if (null != listener) {
                                    listener.onSuccess(materialBean);
                                } else {
                                    // This calls the anonymous onFailure, not the listener
                                    // directly.
                                    onFailure("-1", "\u56de\u8c03\u672a\u5b9e\u73b0");
                                }
                            } else {
                                onFailure("200", "\u7d20\u6750\u4e3a\u7a7a\uff0c\u8054\u7cfb\u8fd0\u8425\u914d\u7f6e");
                            }
                        } else {
                            onFailure("200", "\u8bf7\u6c42\u6570\u636ejson\u4e3a\u7a7a");
                        }
                    } else {
                        onFailure("200", "\u8bf7\u6c42\u6570\u636e\u4e3a\u7a7a");
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    // Every path in onResult calls this method or onSuccess exactly once.
                    if (null != listener) {
                        listener.onFailure(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadMaterialDatas(String appId, String adWxId, final Callbacks listener) {
        try {
            HttpClient2.request(ApiConfig.host, ApiConfig.materialListPath, RequestParams.materialListParams(appId, adWxId), new ResponsCallback() {
                @Override
                public void onResult(ResponsBean responsBean) {
                    super.onResult(responsBean);
                    // ResponsBean defines no toString, so this logs only the class name and hash.
                    AppLog2.debug("\u8fd9\u91cc\u662fresponsBean" + responsBean);
                    String data = "";
                    if (null != responsBean) {
                        data = responsBean.data;
                        AppLog2.debug("MaterialTm", data);
                        if (!TextUtils.isEmpty(data)) {
                            try {
                                // The top-level value must be a JSON array; an object or malformed
                                // text throws JSONException and gives code 201.
                                JSONArray jsonArray = new JSONArray(data);
                                ArrayList<MaterialBean> materialBeans = new ArrayList<>();
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object object = jsonArray.get(i);
                                    // Each element is cast to JSONObject and serialized again for
                                    // Gson; e.g. [{"id":1},{"id":2}] yields two beans, and null
                                    // beans are skipped.
                                    MaterialBean materialBean = gson.fromJson(((JSONObject) object).toString(), MaterialBean.class);
                                    if (null != materialBean) {
                                        materialBeans.add(materialBean);
                                    }
                                }
                                // An empty array [] leaves the list empty and gives failure 200.
                                if (materialBeans.size() > 0) {
                                    listener.onSuccess(materialBeans);
                                } else {
                                    onFailure("200", "\u7d20\u6750\u4e3a\u7a7a\uff0c\u8054\u7cfb\u8fd0\u8425\u914d\u7f6e");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // 201 marks data that could not be parsed, as distinct from the
                                // empty-data cases.
                                onFailure("201", "\u6570\u636e\u89e3\u6790\u9519\u8bef");
                            }

                        } else {
                            onFailure("200", "\u8bf7\u6c42\u6570\u636ejson\u4e3a\u7a7a");
                        }
                    } else {
                        onFailure("200", "\u8bf7\u6c42\u6570\u636e\u4e3a\u7a7a");
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    super.onFailure(code, msg);
                    if (null != listener) {
                        listener.onFailure(code, msg);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result listener for one item; within onResult, each path calls exactly one of these.
     */
    public interface Callback {

        void onSuccess(MaterialBean materialBean);

        void onFailure(String code, String msg);
    }

    /**
     * Result listener for the list request; onSuccess always receives at least one bean.
     */
    public interface Callbacks {

        void onSuccess(ArrayList<MaterialBean> materialBeans);

        void onFailure(String code, String msg);
    }
}
