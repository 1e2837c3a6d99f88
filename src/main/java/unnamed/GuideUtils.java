/*
 * Static helpers that keep a timestamp, a counter and a string in SharedPrefs, each through a
 * preference file and key obtained from StringDecoder. The counter is read and rewritten by
 * incrementCount, and resetIfNewDay sets it to zero when the stored time is not on the same day as
 * now, judged by Clock.isSameDay. The remaining helpers check for blank text and for existing
 * files, fetch the application Context from the registered IModuleSceneAdService, and build a key
 * by encoding the input with EncodeUtils and appending a suffix from its last segment.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;

public final class GuideUtils {

	public static long getStoredTime(Context context){

		long aLong =  new SharedPrefs(context, StringDecoder.decode("")).getLong(StringDecoder.decode(""));
		// Any non-positive stored value is reported as 0, so callers can treat 0 as "no time
		// saved".
		if(aLong <= 0){
			return 0;
		}
		return aLong;
	}

	public static boolean isBlank(@Nullable String text) {
		// trim() makes whitespace-only text blank, e.g. "  " is blank while " a " is not.
		return text == null || text.length() == 0 || text.trim().length() == 0;
	}

	  public static Context getAppContext() {
		// Requires an IModuleSceneAdService to be registered with ServiceRegistry.
		IModuleSceneAdService moduleSceneAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
		return moduleSceneAdService.getApplicationContext();
	}

	public static boolean isExistingFile(String path){
		boolean exist = false;
		if(path != null && !path.trim().equals("")){
			File file = new File(path);
			// Directories and missing paths both yield false, and null or whitespace-only paths
			// never reach File.
			if(file.exists() && file.isFile()){
				exist = true;
			}
		}
		return exist;
	}
	public static void saveTime(Context context,long time){
		new SharedPrefs(context, StringDecoder.decode("")).putLong(StringDecoder.decode(""), time);
	}

	public static int getCount(Context context){
		int count =  new SharedPrefs(context, StringDecoder.decode("")).getInt(StringDecoder.decode(""));

		return count;
	}


	public static void incrementCount(Context context){
		int count = getCount(context);
		// A negative stored count restarts at 1 instead of being incremented, e.g. -3 becomes 1
		// while 4 becomes 5.
		if(count < 0){
			count = 1;
		}else{
			count++;
		}
		saveCount(context, count);
	}


	private static void saveCount(Context context, int count){
		new SharedPrefs(context,StringDecoder.decode("")).putInt(StringDecoder.decode(""), count);

	}

	public static String getStoredString(Context context){
		String str = new SharedPrefs(context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
		return str;
	}

	public static void saveString(Context context,String str){
		new SharedPrefs(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), str);
	}

	public static String buildEncodedKey(String key){
		// Null or empty keys short-circuit to an empty result.
		if(TextUtils.isEmpty(key)){
			return "";
		}
		try{
			String result = "";
			String keyWithoutSegment = key;
			// Only the part before the first separator is used to find the suffix, while the whole
			// key is still what gets encoded.
			if (key.contains(StringDecoder.decode(""))) {
				String[] segments = key.split(StringDecoder.decode(""));
				if (segments.length > 0) {
					keyWithoutSegment = segments[0];
				}
			}

			String lastSegment = keyWithoutSegment;
			// Narrows to the text from the last marker onward, marker included.
			int lastIndex = lastSegment.lastIndexOf(StringDecoder.decode(""));
			if (lastIndex != -1) {
				lastSegment = lastSegment.substring(lastIndex);
			}

			String[] sigments = lastSegment.split(StringDecoder.decode(""));
			String lastSegmentStr = "";
			// A suffix is appended only when that tail splits into more than one piece; it is a
			// decoded prefix plus the final piece.
			if(sigments.length > 1){
				lastSegmentStr = StringDecoder.decode("") + sigments[sigments.length-1];
			}
			result = EncodeUtils.encode(key) + lastSegmentStr;
			return result;
		}catch (Exception e){
			LogUtils.loge(GuideUtils.class.getSimpleName(),e);
			return "";
		}
	}

	/**
	 * 存储的时间不在今天时，将计数清零
	 */
	public static void resetIfNewDay(Context context){
		long timeStored = getStoredTime(context);
		// With no stored time, now is used, so the same-day check passes and the count is left
		// unchanged.
		if(timeStored <= 0){
			timeStored = System.currentTimeMillis();
		}
		if(!Clock.isSameDay(timeStored,System.currentTimeMillis())){
			saveCount(context, 0);
		}
	}




}
