/*
 * Resolves the base host and web host URLs the app calls, and builds JSON bodies that describe the
 * device and the app. Host lookup follows one order: when its flag is true, a non-empty host
 * cached in CacheStore wins; otherwise net mode 0 from the tool config service picks the
 * production host and any other mode picks the test host. When the flag is false, the test host is
 * returned. Both report builders read the same config service, device helpers and static extraId,
 * and each signs its body through buildSignature with one captured timestamp.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiParams {

	/**
	 * Set only through setExtraId and read through getExtraId into both report bodies; it stays
	 * null until first set.
	 */
	private static String extraId;

	/**
	 * isEmpty is called directly on the cached value, so getCachedHost must not return null.
	 * Example: with the flag true, an empty cache and net mode 0, the production host is returned;
	 * net mode 1 gives the test host; with the flag false the test host is returned even if a host
	 * is cached.
	 */
	public static String getHostUrl(boolean isSupportReal) {
		if (isSupportReal) {
			String regModeApi = CacheStore.getCachedHost();
			if (!regModeApi.isEmpty()) {
				return regModeApi;
			}
			return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ?
					ProviderRouter.getInstance().getToolConfigService().getProdHost() :
					ProviderRouter.getInstance().getToolConfigService().getTestHost();
		} else {
			return ProviderRouter.getInstance().getToolConfigService().getTestHost();
		}
	}

	/**
	 * Same choice order as getHostUrl, but it reads the separately cached web host and the
	 * web-host getters of the config service.
	 */
	public static String getWebHost(boolean isSupportReal) {
		if (isSupportReal) {
			String regModeApi = CacheStore.getCachedWebHost();
			if (!regModeApi.isEmpty()) {
				return regModeApi;
			}
			return ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ?
					ProviderRouter.getInstance().getToolConfigService().getProdWebHost() :
					ProviderRouter.getInstance().getToolConfigService().getTestWebHost();
		} else {
			return ProviderRouter.getInstance().getToolConfigService().getTestWebHost();
		}
	}

	/** 获取完整的URL */
	public static String buildUrl(String urlPath) {
		// The debug flag takes the place of isSupportReal, so the result equals
		// getHostUrl(DebugConfig.isDebugEnabled()) + urlPath. Host and path are joined with no
		// separator, so urlPath must supply any slash.
		if (DebugConfig.isDebugEnabled()) {
			String regModeApi = CacheStore.getCachedHost();
			if (!regModeApi.isEmpty()) {
				return regModeApi + urlPath;
			}
			return (ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ?
					ProviderRouter.getInstance().getToolConfigService().getProdHost() :
					ProviderRouter.getInstance().getToolConfigService().getTestHost()) + urlPath;
		} else {
			return ProviderRouter.getInstance().getToolConfigService().getTestHost() + urlPath;

		}
	}

	/**
	 * Same body as buildUrl, so both return the same string for the same path and debug state.
	 */
	public static String buildUrlPath(String urlPath) {
		if (DebugConfig.isDebugEnabled()) {
			String cachedHost = CacheStore.getCachedHost();
			if (!cachedHost.isEmpty()) {
				return cachedHost + urlPath;
			}
			return (ProviderRouter.getInstance().getToolConfigService().getNetMode() == 0 ?
					ProviderRouter.getInstance().getToolConfigService().getProdHost() :
					ProviderRouter.getInstance().getToolConfigService().getTestHost()) + urlPath;
		} else {
			return ProviderRouter.getInstance().getToolConfigService().getTestHost() + urlPath;

		}
	}

	/**
	 * Web counterpart of buildUrl; host choice is left to getWebHost with the debug flag.
	 */
	public static String getWebUrl(String urlPath) {
		return getWebHost(DebugConfig.isDebugEnabled()) + urlPath;
	}

	/**
	 * 构建上报的设备与应用参数
	 */
	public static JSONObject buildReportJson(Context context) {
		JSONObject jsonObject = new JSONObject();
		// A null context yields an empty object rather than an exception.
		if (context != null) {
			// Fields are put in order; if any call throws, the remaining fields are skipped and
			// the partly filled object is still returned.
			try {
				// Read once, so the timestamp field and the signature input carry the same value.
				long time = System.currentTimeMillis();
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());

				jsonObject.put(StringDecoder.decode(""), AesCipherHelper.getInstance()
						.encrypt(AndroidIdHelper.getAndroidId(context), StringDecoder.decode("")));
				// The same Android ID is stored a second time under another key, encoded through
				// encryptBase64 with three further decoded arguments.
				jsonObject.put(StringDecoder.decode(""), AesCipherHelper.getInstance()
						.encryptBase64(AndroidIdHelper.getAndroidId(context),
								StringDecoder.decode(""),
								StringDecoder.decode(""),
								StringDecoder.decode("")));

				jsonObject.put(StringDecoder.decode(""), time);
				// Signs the product id, the unencrypted Android ID, the captured time and a
				// decoded secret. If buildSignature returns null, org.json's put removes this key
				// instead of storing a value.
				jsonObject.put(StringDecoder.decode(""),
						buildSignature(ProviderRouter.getInstance().getToolConfigService().getPrdId(),
								AndroidIdHelper.getAndroidId(context), time, StringDecoder.decode("")));
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAppId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAppSecret());
				// Version name and code are each written twice, the code once as a number and once
				// as a string.
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
				jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getModel());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getBrand());
				jsonObject.put(StringDecoder.decode(""), AppConfig.getChannelName());
				jsonObject.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
				jsonObject.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getModel());
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				// getExtraId turns an unset id into an empty string, so these keys are present
				// whenever this point is reached.
				jsonObject.put(StringDecoder.decode(""), getExtraId());
				jsonObject.put(StringDecoder.decode(""), getExtraId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getOaid());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getUserAgent(context));
				jsonObject.put(StringDecoder.decode(""), NetworkHelper.getNetworkInfo(context));
				// ROM name and version are joined by a decoded separator into one string.
				jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
				String imei = DeviceUtils.getImei(context);
				// Bodies built where getImei gives null or an empty string lack this key.
				if (!TextUtils.isEmpty(imei)) {
					jsonObject.put(StringDecoder.decode(""), AesCipherHelper.getInstance().encrypt(imei, StringDecoder.decode("")));
				}
				jsonObject.put(StringDecoder.decode(""), context.getPackageName());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersion());
				jsonObject.put(StringDecoder.decode(""), AppConfig.getAppKey());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPlatform());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getChannelCode());
			} catch (JSONException e) {
				// Both handlers only print the stack trace, so a caller cannot tell a complete
				// object from a partial one.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}

	/**
	 * Builds the same body as buildReportJson without the encryptBase64 Android ID and the
	 * AppConfig app key, and adds the optional IMEI last. Null context and exceptions are handled
	 * the same way.
	 */
	public static JSONObject buildLightReportJson(Context context) {
		JSONObject jsonObject = new JSONObject();
		if (context != null) {
			try {
				long time = System.currentTimeMillis();
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPrdId());

				jsonObject.put(StringDecoder.decode(""), AesCipherHelper.getInstance()
						.encrypt(AndroidIdHelper.getAndroidId(context), StringDecoder.decode("")));
				jsonObject.put(StringDecoder.decode(""), time);
				jsonObject.put(StringDecoder.decode(""),
						buildSignature(ProviderRouter.getInstance().getToolConfigService().getPrdId(),
								AndroidIdHelper.getAndroidId(context), time, StringDecoder.decode("")));
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAppId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getAppSecret());
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
				jsonObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
				jsonObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getModel());
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getBrand());
				jsonObject.put(StringDecoder.decode(""), AppConfig.getChannelName());
				jsonObject.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
				jsonObject.put(StringDecoder.decode(""), ChannelReader.getChannel(context));
				jsonObject.put(StringDecoder.decode(""), DeviceUtils.getModel());
				jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
				jsonObject.put(StringDecoder.decode(""), getExtraId());
				jsonObject.put(StringDecoder.decode(""), getExtraId());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getOaid());
				jsonObject.put(StringDecoder.decode(""),  DeviceUtils.getUserAgent(context));
				jsonObject.put(StringDecoder.decode(""),  NetworkHelper.getNetworkInfo(context));
				jsonObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
				jsonObject.put(StringDecoder.decode(""), context.getPackageName());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getSdkVersion());
				jsonObject.put(StringDecoder.decode(""), ProviderRouter.getInstance().getToolConfigService().getPlatform());
				jsonObject.put(StringDecoder.decode(""),  ProviderRouter.getInstance().getToolConfigService().getChannelCode());

				String imei = DeviceUtils.getImei(context);
				if (!TextUtils.isEmpty(imei)) {
					jsonObject.put(StringDecoder.decode(""), AesCipherHelper.getInstance().encrypt(imei, StringDecoder.decode("")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return jsonObject;
	}

	/** prdId + deviceId + ts + secret  进行摘要算法*/
	private static String buildSignature(String prdId, String deviceId, long ts, String secret) {
		// Joins decoded separators and the four inputs, URL-encodes the whole string with a
		// decoded charset name, then hashes the encoded form. Any change to the separators, the
		// input order or the encoding changes every signature.
		try {
			String summary = URLEncoder.encode(StringDecoder.decode("")
					+ prdId + StringDecoder.decode("")
					+ deviceId + StringDecoder.decode("")
					+ ts + StringDecoder.decode("")
					+ secret, StringDecoder.decode(""));
			return Md5Util.md5String(summary);
		} catch (UnsupportedEncodingException e) {
			DebugLog.d(StringDecoder.decode("") + e);
		}
		// Reached only when the charset name is rejected; the caller then puts null.
		return null;
	}

	public static boolean isTestHost() {
		// True when the web host chosen with the debug flag contains a decoded marker substring; a
		// cached web host is checked as well.
		if (getWebHost(DebugConfig.isDebugEnabled()).contains(StringDecoder.decode(""))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Maps null or empty to an empty string, so callers never receive null from this getter.
	 */
	public static String getExtraId() {
		return TextUtils.isEmpty(extraId) ? "" : extraId;
	}

	/**
	 * The value is static and process-wide; it appears only in report bodies built after this
	 * call.
	 */
	public static void setExtraId(String extraId) {
		ApiParams.extraId = extraId;
	}
}
