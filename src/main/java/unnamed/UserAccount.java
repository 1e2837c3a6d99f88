/*
 * Keeps one process-wide user account in step with a remote user service, sending login, profile
 * update, logout and id exchange as synchronous requests through a shared communicator.
 * requestLogin, requestUser and requestLogout only post messages to a handler made by
 * HandlerUtils, which then runs handleLogin, dispatchCallback or logout. All state lives in the
 * single static instance. A successful login stores the server's user id and expiry, and
 * isLoginValid compares that expiry with TimeUtils.currentTime. Listeners are told of changes
 * through onUserChanged, and user callbacks receive the instance through UiHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.MobCommunicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class UserAccount implements SceneMarker {

	/**
	 * Base address for the endpoints used below; /exchange, /modify, /logout and /login are
	 * appended to it.
	 */
	private static final String baseUrl = NetUtils.resolveUrl("http://api.u.mob.com");
	/**
	 * Shared by every request; each request method calls requestSynchronized directly, so the
	 * calling thread waits for the reply.
	 */
	private static MobCommunicator communicator = new MobCommunicator(1024,
		"YOUR_RSA_PUBLIC_KEY",
		"YOUR_RSA_MODULUS");

	/**
	 * Cached by getDuid after the first lookup and reused for every later login.
	 */
	private static String duid;

	// 1: login, 2: deliver the current user to a callback, 3: logout
	private static Handler handler = HandlerUtils.newHandler("m", new Handler.Callback() {
		public boolean handleMessage(Message arg0) {
			switch (arg0.what) {
				case 1: {
					// Unpacked in the same order requestLogin packs the array: appUserId,
					// nickname, avatar, appUserMap, sign.
					Object[] objs = (Object[]) arg0.obj;
					handleLogin((String) objs[0], (String) objs[1],
						(String) objs[2], (HashMap<String, Object>) objs[3],
						(String) objs[4]);
					break;
				}
				case 2: {
					handleCallback((UserCallback) arg0.obj);
					break;
				}
				case 3: {
					logout();
					break;
				}
			}
			return false;
		}
	});

	/**
	 * The only instance; its fields hold the current user, and every static method reads or writes
	 * them.
	 */
	private static UserAccount instance = new UserAccount();

	private String appUserId;
	private String nickname;
	private String avatar;
	private HashMap<String, Object> appUserMap;
	private String sign;

	private String mobUserId;
	/**
	 * Login expiry from the server reply, compared against TimeUtils.currentTime; doLogout resets
	 * it to 0, which fails isLoginValid for any positive current time.
	 */
	private long loginExpireAt;

	/**
	 * Starts false before any login; a login with an empty appUserId, or any logout, sets it true.
	 */
	private boolean anonymous;

	/**
	 * addListener and removeListener change this set only while synchronized on it.
	 */
	private HashSet<UserListener> listeners = new HashSet<UserAccount.UserListener>();

	private UserAccount() {
	}

	/**
	 * Sends the given ids and the app key to the exchange endpoint and returns the reply map. It
	 * runs on the calling thread, not through the handler. It returns null when requests are
	 * blocked or when any Throwable occurs; the Throwable is reported through ErrorReporter.
	 */
	public static HashMap<String, String> exchangeUserIds(String[] appUserIds) {
		try {
			if (!TimeUtils.isRequestBlocked()) {
				HashMap<String, Object> exchangeParams = new HashMap<String, Object>();
				exchangeParams.put("appUserIds", appUserIds);
				exchangeParams.put("appkey", AppContext.getAppKey());
				return (HashMap<String, String>) communicator.requestSynchronized(exchangeParams,
					baseUrl + "/exchange", false);
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().error(t);
		}
		return null;
	}

	public static void requestLogout() {
		// Message 3 makes the handler call logout, so the logout request runs on the handler's
		// thread.
		handler.sendEmptyMessage(3);
	}

	public static void addListener(UserListener listener) {
		synchronized (instance.listeners) {
			instance.listeners.add(listener);
		}
	}

	/**
	 * The callback gets the instance only after dispatchCallback has logged in again where needed.
	 */
	public static void requestUser(UserCallback callback) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = callback;
		handler.sendMessage(msg);
	}

	public static void requestLogin(String appUserId, String nickname,
	                                String avatar, HashMap<String, Object> appUserMap, String sign) {
		Message msg = new Message();
		msg.what = 1;
		// Array order must match the indexes that case 1 of the handler reads.
		msg.obj = new Object[]{appUserId, nickname, avatar, appUserMap, sign};
		handler.sendMessage(msg);
	}

	public static void removeListener(UserListener listener) {
		synchronized (instance.listeners) {
			instance.listeners.remove(listener);
		}
	}

	public static void handleLogin(String appUserId, String nickname,
	                               String avatar, HashMap<String, Object> appUserMap, String sign) {
		loginOrModify(appUserId, nickname, avatar, appUserMap, sign);
	}


	public static void handleCallback(UserCallback callback) {
		dispatchCallback(callback);
	}

	private static void dispatchCallback(final UserCallback callback) {
		// A missing or expired session triggers a new login with the stored profile, so the
		// callback below sees a freshly logged-in instance when that login succeeds.
		if (UserAccount.instance.mobUserId == null
			|| !UserAccount.instance.isLoginValid()) {
			doLogin(instance.appUserId, instance.nickname, instance.avatar,
				instance.appUserMap, instance.sign);
		}
		if (callback != null) {
			// Delivered through UiHandler after the login above has returned; the callback
			// receives the shared instance itself.
			UiHandler.sendEmptyMessage(0, new Handler.Callback() {
				public boolean handleMessage(Message arg0) {
					callback.onResult(UserAccount.getInstance());
					return false;
				}
			});
		}
	}

	public static UserAccount getInstance() {
		return instance;
	}


	private static void loginOrModify(String appUserId, String nickname,
	                                  String avatar, HashMap<String, Object> appUserMap, String sign) {
		// A session is updated in place only when it is still valid and FileUtils2.isEqual finds
		// the same appUserId. Any other case, such as a different user or an expired session,
		// performs a full login, which first logs the old user out.
		if (UserAccount.instance.mobUserId != null
			&& UserAccount.instance.isLoginValid()
			&& FileUtils2.isEqual(appUserId, UserAccount.instance.appUserId)) {
			modifyUser(nickname, avatar, appUserMap);
		} else {
			doLogin(appUserId, nickname, avatar, appUserMap, sign);
		}
	}


	private static void modifyUser(String nickname, String avatar,
	                               HashMap<String, Object> appUserMap) {
		// With no session, the profile is only stored locally; dispatchCallback's next login sends
		// these stored values.
		if (UserAccount.instance.mobUserId == null) {
			UserAccount.instance.nickname = nickname;
			UserAccount.instance.avatar = avatar;
			UserAccount.instance.appUserMap = appUserMap;
		} else {
			// An expired session is replaced by a login that keeps the stored appUserId and sign
			// but uses the new profile.
			if (!UserAccount.instance.isLoginValid()) {
				doLogin(instance.appUserId, nickname, avatar, appUserMap,
					instance.sign);
				return;
			}

			HashMap<String, Object> modifyParams = new HashMap<String, Object>();
			modifyParams.put("mobUserId", UserAccount.instance.mobUserId);
			// Null or empty strings are sent as "" and a null map as an empty map, so these keys
			// are never null in the request.
			modifyParams.put("nickname", TextUtils.isEmpty(nickname) ? ""
				: nickname);
			modifyParams.put("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
			modifyParams.put("appUserMap", appUserMap == null ? new HashMap<String, Object>()
				: appUserMap);

			try {
				if (!TimeUtils.isRequestBlocked()) {
					communicator.requestSynchronized(modifyParams, baseUrl + "/modify"
						, false);
					// Local fields change only after the request returns without throwing; a
					// failure keeps the old profile.
					UserAccount.instance.nickname = nickname;
					UserAccount.instance.avatar = avatar;
					UserAccount.instance.appUserMap = appUserMap;
				}
				// Runs whenever nothing was thrown, including when the request was skipped because
				// requests are blocked.
				for (UserListener l : UserAccount.instance.listeners) {
					l.onUserChanged(UserAccount.instance);
				}
			} catch (Throwable t) {
				ErrorReporter.getInstance().warn(t);
			}
		}
	}



	private static String getDuid() {
		// Resolved once from the first registered entry, or from null when none is registered,
		// then cached in duid.
		if (duid == null) {
			List<NamedValue> fields = SdkRegistry.getSdks();
			NamedValue ads = fields.isEmpty() ? null : fields.get(0);
			duid = DuidHelper.getDuid(ads);
		}
		return duid;
	}

	private static void doLogout() {
		// The server is told only when a session id exists and requests are not blocked. A failed
		// request is reported, and local state is still cleared below.
		if (UserAccount.instance.mobUserId != null) {
			if (!TimeUtils.isRequestBlocked()) {
				HashMap<String, Object> logoutParams = new HashMap<String, Object>();
				logoutParams.put("mobUserId", UserAccount.instance.mobUserId);
				try {
					communicator.requestSynchronized(logoutParams, baseUrl + "/logout", false);
				} catch (Throwable t) {
					ErrorReporter.getInstance().warn(t);
				}
			}
		}

		// Computed before clearing, so listeners hear only when some field differed from the
		// logged-out state. Example: a second logout in a row finds all fields null, anonymous
		// true and expiry 0, and notifies no one.
		boolean changed = UserAccount.instance.mobUserId != null
			|| UserAccount.instance.appUserId != null
			|| UserAccount.instance.nickname != null
			|| UserAccount.instance.avatar != null
			|| UserAccount.instance.appUserMap != null
			|| UserAccount.instance.sign != null
			|| !UserAccount.instance.anonymous
			|| UserAccount.instance.loginExpireAt != 0;

		UserAccount.instance.mobUserId = null;
		UserAccount.instance.appUserId = null;
		UserAccount.instance.nickname = null;
		UserAccount.instance.avatar = null;
		UserAccount.instance.appUserMap = null;
		UserAccount.instance.sign = null;
		UserAccount.instance.anonymous = true;
		UserAccount.instance.loginExpireAt = 0;

		if (changed) {
			for (UserListener l : UserAccount.instance.listeners) {
				l.onUserChanged(UserAccount.instance);
			}
		}
	}

	public static void logout() {
		doLogout();
	}

	private static void doLogin(String appUserId, String nickname,
	                            String avatar, HashMap<String, Object> appUserMap, String sign) {
		// An existing session is ended first, so listeners hear about the logout before the login
		// result.
		if (UserAccount.instance.mobUserId != null) {
			doLogout();
		}

		HashMap<String, Object> loginParams = new HashMap<String, Object>();

		// Only each entry's name goes into the sdks list.
		ArrayList<NamedValue> fields = SdkRegistry.getSdks();
		ArrayList<String> versions = new ArrayList<String>();
		for (NamedValue nv : fields) {
			versions.add(nv.getName());
		}
		loginParams.put("sdks", versions);
		// appUserId and sign are left out when empty; nickname, avatar and appUserMap are always
		// sent, defaulting to "" or an empty map.
		if (!TextUtils.isEmpty(appUserId)) {
			loginParams.put("appUserId", appUserId);
		}
		loginParams.put("appkey", AppContext.getAppKey());
		loginParams.put("nickname", TextUtils.isEmpty(nickname) ? "" : nickname);
		loginParams.put("avatar", TextUtils.isEmpty(avatar) ? "" : avatar);
		loginParams.put("appUserMap", appUserMap == null ? new HashMap<String, Object>()
			: appUserMap);
		loginParams.put("duid", getDuid());
		if (!TextUtils.isEmpty(sign)) {
			loginParams.put("sign", sign);
		}

		try {
			if (!TimeUtils.isRequestBlocked()) {
				HashMap<String, Object> res = (HashMap<String, Object>) communicator
					.requestSynchronized(loginParams, baseUrl + "/login", false);
				String mobUserId = (String) res.get("mobUserId");
				// String.valueOf followed by parseLong accepts the expiry as a number or a string.
				// A missing value becomes "null" and throws NumberFormatException, which the catch
				// below reports.
				long loginExpireAt = Long.parseLong(String.valueOf(res
					.get("loginExpireAt")));
				TimeUtils.currentTime();

				// Fields are set only after both reply values have been read, so a malformed reply
				// leaves the earlier state unchanged.
				UserAccount.instance.appUserId = appUserId;
				// A null or empty appUserId marks the session as anonymous.
				UserAccount.instance.anonymous = TextUtils.isEmpty(appUserId);
				UserAccount.instance.nickname = nickname;
				UserAccount.instance.avatar = avatar;
				UserAccount.instance.appUserMap = appUserMap;
				UserAccount.instance.sign = sign;
				UserAccount.instance.mobUserId = mobUserId;
				UserAccount.instance.loginExpireAt = loginExpireAt;
			}

			// Notified after a successful login and also when requests are blocked; a thrown
			// exception skips them.
			for (UserListener l : UserAccount.instance.listeners) {
				l.onUserChanged(UserAccount.instance);
			}
		} catch (Throwable t) {
			ErrorReporter.getInstance().warn(t);
		}
	}

	/**
	 * Strict comparison: at now == loginExpireAt the login already counts as expired.
	 */
	private boolean isLoginValid() {
		long now = TimeUtils.currentTime();
		return now < this.loginExpireAt;
	}


	public String getNickname() {
		return nickname;
	}


	public HashMap<String, Object> getAppUserMap() {
		return appUserMap;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public String getMobUserId() {
		return mobUserId;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public interface UserCallback {
		void onResult(UserAccount user);
	}

	public interface UserListener {
		void onUserChanged(UserAccount user);
	}

}
