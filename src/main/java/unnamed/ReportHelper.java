/*
 * Builds request payloads for reporting. buildDeviceInfo collects app, device, system, network,
 * memory and account values into one JSONObject, together with a timestamp, an encoded signed
 * parameter and a lowercase hash signature. buildRequestJson and buildWrappedDeviceInfo nest that
 * object under a key. The other helpers build tag strings from a session value, a platform flag, a
 * version code and the current time. DebugFlags decides the channel name and PLATFORM_FLAG.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数构建辅助类
 */
public class ReportHelper {
    
    /**
     * 构建简单的请求JSON
     * 
     * @param context 上下文
     * @return 请求JSON对象
     */
    public static JSONObject buildRequestJson(Context context) {
        JSONObject requestJson = new JSONObject();
        try {
            // buildDeviceInfo catches its own errors, so only the put below can fail; if it does,
            // an empty object is returned.
            JSONObject deviceInfo = buildDeviceInfo(context);
            requestJson.put(StringDecoder.decode(""), deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }
    
    /**
     * 构建带签名的请求参数
     * 
     * @param param1 参数1
     * @param param2 参数2
     * @param timestamp 时间戳
     * @param param4 参数4
     * @return 签名后的参数字符串
     */
    public static String buildSignedParam(String param1, String param2, long timestamp, String param4) {
        // Joins the four values with fixed separators, URL-encodes the result, then passes it
        // through TextEncoder. It returns null if the charset is rejected; org.json's put with a
        // null value removes the key instead of storing it.
        try {
            String raw = StringDecoder.decode("") + param1 + 
                        StringDecoder.decode("") + param2 + 
                        StringDecoder.decode("") + timestamp + 
                        StringDecoder.decode("") + param4;
            return TextEncoder.encode(URLEncoder.encode(raw, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(StringDecoder.decode(""), StringDecoder.decode(""), e);
            return null;
        }
    }
    
    /**
     * The output order is suffix, part2, separator, part1, the reverse of the parameter order. For
     * example, ("a", "b", "c") gives "c" + "b" + separator + "a".
     */
    public static String concatParts(String part1, String part2, String suffix) {
        return suffix + part2 + StringDecoder.decode("") + part1;
    }
    
    public static String concatWithChannel(String part1, String part2) {
        // The channel name becomes the leading suffix.
        return concatParts(part1, part2, getChannelName());
    }
    
    // 渠道名获取
    public static String getChannelName() {
        // Debug builds report a different channel name from other builds.
        return DebugFlags.isDebug() ? StringDecoder.decode("") : StringDecoder.decode("");
    }
    
    @Deprecated
    public static final int LEGACY_FLAG = 0;
    /**
     * Set once when the class loads: 0 in debug builds and 1 otherwise.
     */
    public static final int PLATFORM_FLAG = DebugFlags.isDebug() ? 0 : 1;
    
    // 平台标记获取 - 提取重复的平台判断逻辑
    public static String getPlatformTag(boolean shouldCheckPlatform) {
        // With checking off, or when the session value is empty, the fixed tag at the end is
        // returned. Otherwise the result is one of two tags, chosen by whether the session value
        // contains a marker substring.
        if (shouldCheckPlatform) {
            String platform = getSessionIdOrEmpty(shouldCheckPlatform);
            if (!platform.isEmpty()) {
                return platform.contains(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
            }
        }
        return StringDecoder.decode("");
    }
    
    // 构建时间戳标记 - 提取重复的拼接逻辑
    public static String buildTimestampTag(String suffix, String prefix, boolean shouldCheckPlatform) {
        // The flag is inverted: 1 when shouldCheckPlatform is false and 0 when it is true. It is
        // followed by a literal "0" and the current milliseconds, so two calls seldom give the
        // same string.
        return getSessionIdOrEmpty(shouldCheckPlatform) + prefix + suffix + 
               StringDecoder.decode("") + (!shouldCheckPlatform ? 1 : 0) + 
               StringDecoder.decode("") + "0" + StringDecoder.decode("") + System.currentTimeMillis();
    }
    
    // 构建标记字符串 - 提取重复的字符串拼接逻辑
    public static String buildTagString(int versionCode, String suffix, String prefix) {
        // Puts the prefix, the suffix, two separators, the version code, PLATFORM_FLAG, a literal
        // "0" and the current milliseconds together, in that order.
        return prefix + suffix + StringDecoder.decode("") + StringDecoder.decode("") + versionCode + 
               StringDecoder.decode("") + PLATFORM_FLAG + 
               StringDecoder.decode("") + "0" + StringDecoder.decode("") + System.currentTimeMillis();
    }
    
    public static String buildTagWithPlatform(int versionCode, String suffix, boolean shouldCheckPlatform) {
        // The platform tag becomes the prefix of the tag string.
        return buildTagString(versionCode, suffix, getPlatformTag(shouldCheckPlatform));
    }
    
    // 获取平台对应的sessionId
    public static String getSessionIdOrEmpty(boolean shouldCheckPlatform) {
        // With checking off, a fixed value is returned and the store is never read.
        if (!shouldCheckPlatform) {
            return StringDecoder.decode("");
        }
        
        String sessionId = AppConfigStore.getInstance().getValue();
        // An empty stored value is replaced by the fixed fallback.
        if (sessionId.isEmpty()) {
            return StringDecoder.decode("");
        }
        
        return sessionId;
    }
    
    // 包装失败时返回原对象
    public static JSONObject wrapWithStatus(JSONObject json, boolean shouldCheckPlatform) {
        // Builds an envelope holding a 0 code, the inverted platform flag and the original object.
        JSONObject wrap = new JSONObject();
        try {
            wrap.put(StringDecoder.decode(""), 0);
            wrap.put(StringDecoder.decode(""), !shouldCheckPlatform ? 1 : 0);
            wrap.put(StringDecoder.decode(""), json);
            // json is reassigned only after all three puts succeed; if any put throws, the
            // unwrapped original is returned.
            json = wrap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    
    /**
     * 构建设备信息
     * 
     * @param context 上下文
     * @return 设备信息JSON
     */
    public static JSONObject buildDeviceInfo(Context context) {
        // A null context gives an empty object. If any step throws, filling stops and the object
        // is returned with only the fields added so far.
        JSONObject data = new JSONObject();
        
        if (context == null) {
            return data;
        }
        
        try {
            // One timestamp serves the time field, the signed parameter and the final signature,
            // so all three agree.
            long currentTime = System.currentTimeMillis();
            
            // 应用版本信息
            data.put(StringDecoder.decode(""), getVersionCode());
            // The same product id is stored under two keys; several fields below are also repeated
            // under a second key.
            data.put(StringDecoder.decode(""), SdkInitializer2.getInstance().getProductId());
            data.put(StringDecoder.decode(""), SdkInitializer2.getInstance().getProductId());
            
            // 设备标识
            data.put(StringDecoder.decode(""), 
                AesCipherHelper.getInstance().encrypt(DeviceInfo.getDeviceId(context), StringDecoder.decode("")));
            data.put(StringDecoder.decode(""), 
                AesCipherHelper.getInstance().encrypt(DeviceIdProvider.getId(context), StringDecoder.decode("")));
            
            // 时间和签名
            data.put(StringDecoder.decode(""), currentTime);
            // Signs the product id, the DeviceIdProvider id and the shared timestamp, in that
            // order.
            data.put(StringDecoder.decode(""), 
                buildSignedParam(SdkInitializer2.getInstance().getProductId(), 
                              DeviceIdProvider.getId(context), 
                              currentTime, 
                              StringDecoder.decode("")));
            
            // 固定字段
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            
            // 应用信息
            data.put(StringDecoder.decode(""), AppContextHolder.getVersionName(context, context.getPackageName()));
            data.put(StringDecoder.decode(""), AppContextHolder.getVersionCode(context, context.getPackageName()));
            // The version code appears again as a string, next to the numeric copy above.
            data.put(StringDecoder.decode(""), String.valueOf(AppContextHolder.getVersionCode(context, context.getPackageName())));
            data.put(StringDecoder.decode(""), AppContextHolder.getVersionName(context, context.getPackageName()));
            
            // 系统信息
            data.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            data.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            data.put(StringDecoder.decode(""), DeviceInfo.getNetworkType());
            data.put(StringDecoder.decode(""), DeviceInfo.getRomVersion());
            data.put(StringDecoder.decode(""), AppConfig.getAppId());
            data.put(StringDecoder.decode(""), AppConfig.getAppId());
            data.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
            data.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
            
            // 网络和硬件信息
            data.put(StringDecoder.decode(""), DeviceInfo.getNetworkType());
            data.put(StringDecoder.decode(""), DeviceInfo.getOperator(context));
            data.put(StringDecoder.decode(""), android.os.Build.MODEL);
            data.put(StringDecoder.decode(""), DeviceInfo.getScreenResolution(context));
            data.put(StringDecoder.decode(""), android.os.Build.VERSION.SDK_INT);
            data.put(StringDecoder.decode(""), -1);
            
            // 固定值
            data.put(StringDecoder.decode(""), -1);
            data.put(StringDecoder.decode(""), -1);
            data.put(StringDecoder.decode(""), -1);
            data.put(StringDecoder.decode(""), StringDecoder.decode(""));
            
            // 内存和账号信息
            data.put(StringDecoder.decode(""), DeviceInfo.getTotalMemory());
            data.put(StringDecoder.decode(""), DeviceInfo.getAvailableMemory());
            data.put(StringDecoder.decode(""), 
                AppInfoUtils.getAndroidId(context));
            data.put(StringDecoder.decode(""), getAccountId());
            data.put(StringDecoder.decode(""), getAccountNickname());
            data.put(StringDecoder.decode(""), AppInfoUtils.getMacAddress(context));
            
            // 设备品牌和配置
            data.put(StringDecoder.decode(""), android.os.Build.MANUFACTURER);
            data.put(StringDecoder.decode(""), 
                CommonSettingConfig.getInstance().getSettingValue());
            // Uses AppContextHolder's context here, not the context passed in.
            data.put(StringDecoder.decode(""), 
                ResourceHelper.getInstance()
                    .getScreenDensity(AppContextHolder.getContext().getResources()));
            
            // 最终签名
            String signParam = StringDecoder.decode("") + SdkInitializer2.getInstance().getProductId() + 
                             StringDecoder.decode("") + DeviceIdProvider.getId(context) + 
                             StringDecoder.decode("") + currentTime + 
                             StringDecoder.decode("") + StringDecoder.decode("");
            data.put(StringDecoder.decode(""), 
                HashHelper.hash(signParam).toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return data;
    }
    
    /**
     * 获取版本码
     * 
     * @return 版本码
     */
    public static int getVersionCode() {
        // Always returns 1, whatever the installed app version is.
        return 1;
    }
    
    /**
     * 获取账号ID
     * 
     * @return 账号ID
     */
    public static String getAccountId() {
        // Resolves the account service through the router on every call, with no caching. It
        // returns null when no service is found.
        String accountId = null;
        // 通过RouterFacade获取账号服务
        IAccountService accountService = (IAccountService) RouterFacade.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();
        if (accountService != null) {
            accountId = accountService.getAccountId();
        }
        return accountId;
    }
    
    /**
     * 获取账号昵称
     * 
     * @return 账号昵称
     */
    public static String getAccountNickname() {
        // Looks up the account service the same way getAccountId does; null when no service is
        // found.
        String nickname = null;
        // 通过RouterFacade获取账号服务
        IAccountService accountService = (IAccountService) RouterFacade.getInstance()
                .build(StringDecoder.decode(""))
                .navigation();
        if (accountService != null) {
            nickname = accountService.getNickname();
        }
        return nickname;
    }
    
    /**
     * 包装设备信息
     * 
     * @param context 上下文
     * @return 包装后的设备信息
     */
    public static JSONObject buildWrappedDeviceInfo(Context context) {
        // Same shape as buildRequestJson: the device info nested under a single key.
        JSONObject data = new JSONObject();
        try {
            JSONObject deviceInfo = buildDeviceInfo(context);
            data.put(StringDecoder.decode(""), deviceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Compares the session value (the fixed fallback when not in debug) with the web host from
     * ApiParams.
     */
    public static boolean isPlatformMatch() {
        String platform = getSessionIdOrEmpty(DebugFlags.isDebug());
        String target = ApiParams.getWebHost(true);
        return platform.equals(target);
    }
    
    /**
     * Returns false in every case.
     */
    public static boolean isDisabled() {
        boolean disabled = false;
        String platform = getSessionIdOrEmpty(DebugFlags.isDebug());
        return disabled;
    }
}
