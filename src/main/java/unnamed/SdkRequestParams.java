/*
 * Builds request host addresses and JSON payloads for network calls. Each host getter picks an
 * address from the net mode reported by IModuleSceneAdService, and buildDeviceInfo gathers device,
 * app, channel and user fields into a JSONObject. attachDeviceInfo puts that object into the
 * caller's JSON and then wraps the result one level deeper through wrapJsonObject. Every key and
 * host string goes through StringDecoder.decode. Services are looked up from ServiceRegistry on
 * each call, so no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.encode.AESUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkRequestParams {
    /**
     * 通用标记
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Has the same value as DEFAULT_FLAG, so code comparing flag values cannot tell the two apart.
     */
    @Deprecated
    public static final int LEGACY_FLAG = 0;

    /**
     * Plain concatenation, so url must carry any separator it needs; the host is resolved again
     * from the current net mode on every call.
     */
    public static String prependBaseHost(String url) {
        return getBaseHost() + url;
    }

    /**
     * 优先使用 mid 设备 id，为空时使用 Android id
     */
    public static String getDeviceId(Context context) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // Android id.
        String midInfoDeviceId = ServiceRegistry.getService(IModuleSceneAdService.class).getMidInfoDeviceId();
        return TextUtils.isEmpty(midInfoDeviceId) ? Machine.getAndroidId(context) : midInfoDeviceId;
    }

    public static String getBaseHost() {
        IModuleSceneAdService module = getModuleService();
        // Net modes 0, 2 and 3 each select their own host, and any other value, including 1,
        // reaches the final return; the host getters below repeat the same four-way choice.
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getAdHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getStatHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getConfigHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getLogHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getReportHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getUploadHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getDownloadHost() {
        IModuleSceneAdService module = getModuleService();
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 2){
            return StringDecoder.decode("");
        }else if(module.getNetMode() == 3){
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    public static String getWebHost() {
        IModuleSceneAdService module = getModuleService();
        // Unlike the other host getters, this one distinguishes only mode 0, and every other mode
        // shares the final host.
        if(module.getNetMode() == 0) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    private static IModuleSceneAdService getModuleService() {
        return ServiceRegistry.getService(IModuleSceneAdService.class);
    }

    public static JSONObject wrapJsonArray(JSONArray jsonArray) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The array is stored under a single decoded key; a failing put is swallowed, so an
            // empty object can come back.
            jsonObject.put(StringDecoder.decode(""), jsonArray);
        }catch (Exception e){
            //消化异常
        }
        return jsonObject;
    }

    public static JSONObject wrapJsonObject(JSONObject jsonObject) {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), jsonObject);
            // On success the wrapper replaces the argument; if put throws, the original unwrapped
            // object is returned, so the caller cannot tell from the result which shape it got.
            jsonObject = result;
        }catch (Exception e){
            //消化异常
        }
        return jsonObject;
    }


    @Nullable
    public static JSONObject optNestedObject(JSONObject jsonObject) {
        // A null argument, a missing key and a value that is not an object all yield null.
        return jsonObject == null ? null : jsonObject.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 将设备信息、设备id类信息放到jsonobject
     */
    public static JSONObject attachDeviceInfo(JSONObject jsonObject, Context context) {
        try {
            // The device info is added to the caller's object itself, so the argument is changed
            // too. If put fails, the stack trace is printed and wrapping still goes ahead.
            jsonObject.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapJsonObject(jsonObject);
    }

    /**
     * 拼接三段字符串，再追加分隔符和当前时间戳
     */
    public static String generateSign(String appKey, String appSecret, String requestBody) {
        StringBuilder source = new StringBuilder();
        // String arguments that are null are appended as the text "null" by StringBuilder.
        source.append(appKey).append(appSecret).append(requestBody);
        // One of two decoded separators is chosen depending on whether a decoded marker already
        // occurs in the joined text. A further decoded string and the current time in milliseconds
        // are then appended, so the result is not hashed here and changes with the clock.
        if (source.indexOf(StringDecoder.decode("")) == -1) {
            source.append(StringDecoder.decode(""));
        } else {
            source.append(StringDecoder.decode(""));
        }
        source.append(StringDecoder.decode("")).append(System.currentTimeMillis());
        return source.toString();
    }

    /**
     * 构建基本信息
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject jo = new JSONObject();
        IModuleSceneAdService moduleAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
        // userService may be null and is checked before use further down, while moduleAdService is
        // used directly.
        IUserService userService = ServiceRegistry.getService(IUserService.class);

        try {
            // Fields are added only when context is non-null; otherwise an empty object is
            // returned.
            if(context != null){
                String androidId;
                // When the Android id is disabled, a fixed decoded value takes its place.
                // Otherwise the mid device id is preferred and the Android id is used only when
                // that is empty, the same choice getDeviceId makes.
                if(moduleAdService.isDisableAndroidId()){
                    androidId = StringDecoder.decode("");
                }else{
                    androidId = moduleAdService.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(androidId)) {
                        androidId = Machine.getAndroidId(context);
                    }

                }

                // The id is sent only in derived forms, AES-encrypted and as an MD5, with empty
                // strings when no id is available. This block has its own catch, so a failure here
                // does not stop the IMEI and later fields.
                try {
                    String deviceAesId = TextUtils.isEmpty(androidId) ? "" : AESUtils.encrypt(androidId);
                    jo.put(StringDecoder.decode(""), deviceAesId);
                    String deviceMd5Id = TextUtils.isEmpty(androidId) ? "" : EncodeUtils.md5(androidId);
                    jo.put(StringDecoder.decode(""), deviceMd5Id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The IMEI is read and encrypted in a separate try, so a failure here still
                    // lets the remaining fields be filled.
                    String imei = Machine.getIMEI(context);
                    String cIMEI = TextUtils.isEmpty(imei) ? "" : AESUtils.encrypt(imei);
                    jo.put(StringDecoder.decode(""), cIMEI);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jo.put(StringDecoder.decode(""), moduleAdService.getPrdId());
                jo.put(StringDecoder.decode(""), moduleAdService.getActivityChannel());
                jo.put(StringDecoder.decode(""), moduleAdService.getCurChannel());
                jo.put(StringDecoder.decode(""), moduleAdService.getSDKVersionName());
                jo.put(StringDecoder.decode(""), moduleAdService.getSDKVersionCode());
                // These two version fields describe the host app, looked up by its own package
                // name, while the two fields before them report the SDK version.
                jo.put(StringDecoder.decode(""), AppUtils2.getVersionName(context, context.getPackageName()));
                jo.put(StringDecoder.decode(""), AppUtils2.getVersionCode(context, context.getPackageName()));
                jo.put(StringDecoder.decode(""), moduleAdService.getAppPversionCode());
                jo.put(StringDecoder.decode(""), moduleAdService.getOaId());
                String startFrom = moduleAdService.getStartFrom();
                // The start-from value is URL-encoded with a decoded charset name. An unsupported
                // charset throws UnsupportedEncodingException, which ends the outer try: later
                // fields are skipped, and fields already put stay.
                jo.put(StringDecoder.decode(""), TextUtils.isEmpty(startFrom) ? "" : URLEncoder.encode(startFrom, StringDecoder.decode("")));
                jo.put(StringDecoder.decode(""), Build.BRAND);
                jo.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jo.put(StringDecoder.decode(""), Build.MODEL);
                jo.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                jo.put(StringDecoder.decode(""), context.getPackageName());
                // The cd id is added only when it is non-empty, so otherwise the key is absent
                // rather than blank.
                if (!TextUtils.isEmpty(moduleAdService.getCdId())) {
                    jo.put(StringDecoder.decode(""), moduleAdService.getCdId());
                }
                // The user id is included only when a user service is registered and holds login
                // info.
                if(userService != null){
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if(wxUserInfo!=null){
                        jo.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Every catch only prints the trace, so the caller always receives an object, which may be
        // partial or empty.
        return jo;
    }
}
