/*
 * Sends Android Log output only while the static enabled switch is on, and it starts false, so
 * nothing at any level is written until setEnabled(true). Most methods build their tag from the
 * calling frame through callerTag, with prefix added in front when it is set. dWithTag and
 * eWithTag use the tag they are given as it is. The Json variants pass the text through
 * splitLines, which reformats a JSON object or array with a four-space indent when it parses, then
 * log a header line, each line with a decoded prefix, and a footer, all under one tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DebugLog {

	/**
	 * Added with a decoded separator to every tag that callerTag builds when it is non-empty; the
	 * explicit-tag methods ignore it.
	 */
	public static String prefix = "";
	private static  boolean enabled;

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean enabled) {
		DebugLog.enabled = enabled;
	}

	// Builds the tag from the stack frame of the code that called the public logging method.
	private static String callerTag() {
		// Index 4 is a fixed depth below the top of the stack, so callerTag must be called
		// straight from a public logging method; putting another helper between them would report
		// the wrong frame.
		StackTraceElement element = Thread.currentThread().getStackTrace()[4];
		String className = element.getClassName();
		// Keeps the text after the last decoded separator; lastIndexOf gives -1 when the separator
		// is absent, so the +1 keeps the whole class name.
		className = className.substring(className.lastIndexOf(StringDecoder.decode("")) + 1);
		// The format receives the class name, method name and line number, in that order.
		String tag = String.format(StringDecoder.decode(""), className, element.getMethodName(), element.getLineNumber());
		if (!TextUtils.isEmpty(prefix)) {
			tag = prefix + StringDecoder.decode("") + tag;
		}
		return tag;
	}

	public static void d(String msg) {
		if (enabled) {
			Log.d(callerTag(), msg);
		}
	}

	public static void dWithTag(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void dThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.d(callerTag(), msg, tr);
		}
	}

	public static void dJson(String json) {
		if (enabled) {
			// The tag is computed once so the header, every line and the footer share it.
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.d(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.d(tag, StringDecoder.decode("") + line);
			}
			Log.d(tag, StringDecoder.decode(""));
		}
	}

	public static void eWithTag(String tag, String msg) {
		if (enabled) {
			Log.e(tag, msg);
		}
	}

	public static void e(String msg) {
		if (enabled) {
			Log.e(callerTag(), msg);
		}
	}

	public static void eThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.e(callerTag(), msg, tr);
		}
	}

	public static void eJson(String json) {
		if (enabled) {
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.e(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.e(tag, StringDecoder.decode("") + line);
			}
			Log.e(tag, StringDecoder.decode(""));
		}
	}

	private static String[] splitLines(String json) {
		try {
			// Text that starts with the first decoded marker is parsed as an object, and text that
			// starts with the second as an array. A JSONException leaves the raw input in json, so
			// malformed text is still logged line by line. A null json throws NullPointerException
			// here, and that is not caught.
			if (json.startsWith(StringDecoder.decode(""))) {
				JSONObject jsonObject = new JSONObject(json);
				json = jsonObject.toString(4);
			} else if (json.startsWith(StringDecoder.decode(""))) {
				JSONArray jsonArray = new JSONArray(json);
				json = jsonArray.toString(4);
			}
		} catch (JSONException e) {
		}
		// split treats the separator as a regex; if the property is missing, a plain newline is
		// used.
		String lineSeparator = System.getProperty(StringDecoder.decode(""));
		if (lineSeparator == null) {
			lineSeparator = "\n";
		}
		return json.split(lineSeparator);
	}

	public static void i(String msg) {
		if (enabled) {
			Log.i(callerTag(), msg);
		}
	}

	public static void iThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.i(callerTag(), msg, tr);
		}
	}

	public static void iJson(String json) {
		if (enabled) {
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.i(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.i(tag, StringDecoder.decode("") + line);
			}
			Log.i(tag, StringDecoder.decode(""));
		}
	}

	public static void v(String msg) {
		if (enabled) {
			Log.v(callerTag(), msg);
		}
	}

	public static void vThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.v(callerTag(), msg, tr);
		}
	}

	public static void vJson(String json) {
		if (enabled) {
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.v(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.v(tag, StringDecoder.decode("") + line);
			}
			Log.v(tag, StringDecoder.decode(""));
		}
	}

	public static void w(String msg) {
		if (enabled) {
			Log.w(callerTag(), msg);
		}
	}

	public static void wThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.w(callerTag(), msg, tr);
		}
	}

	public static void wJson(String json) {
		if (enabled) {
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.w(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.w(tag, StringDecoder.decode("") + line);
			}
			Log.w(tag, StringDecoder.decode(""));
		}
	}

	public static void wtf(String msg) {
		if (enabled) {
			Log.wtf(callerTag(), msg);
		}
	}

	public static void wtfThrowable(String msg, Throwable tr) {
		if (enabled) {
			Log.wtf(callerTag(), msg, tr);
		}
	}

	public static void wtfJson(String json) {
		if (enabled) {
			String tag = callerTag();
			String[] lines = splitLines(json);
			Log.wtf(tag, StringDecoder.decode(""));
			for (String line : lines) {
				Log.wtf(tag, StringDecoder.decode("") + line);
			}
			Log.wtf(tag, StringDecoder.decode(""));
		}
	}
}
