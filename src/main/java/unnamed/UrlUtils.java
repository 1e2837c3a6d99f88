/*
 * Adds, detects and strips a fixed decoded prefix on URL strings, and reads the scheme and host
 * through android.net.Uri.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {

    public static final String schemeName= StringDecoder.decode("");
    public static final String prefix = StringDecoder.decode("");
    public static String addPrefix(String url){
        // Null or empty input returns null rather than the bare prefix.
        if(url == null || TextUtils.isEmpty(url)){
            return null;
        }
        return prefix + url;
    }

    public static String addAltPrefix(String url){
        if(url == null || TextUtils.isEmpty(url)){
            return null;
        }
        // The alternate prefix differs from prefix, so hasPrefix and stripPrefix don't recognize
        // URLs built here.
        return StringDecoder.decode("") + url;
    }

    public static boolean hasPrefix(String url){
        if(url!=null){
            return url.startsWith(prefix);
        }
        return false;
    }

    public static boolean hasScheme(String url){
        Uri uri = Uri.parse(url);
        String str = uri.getScheme();
        // The scheme check is an exact, case-sensitive string comparison.
        if(str != null && str.equals(schemeName)){
            return true;
        }
        return false;
    }

    public static String getHost2(String url){
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    /**
     * Strip the prefix of url.
     */
    public static String stripPrefix(String urlWithPrefix){
        // Both null input and a string without the prefix return null, so callers can't tell the
        // two cases apart.
        if(urlWithPrefix==null){
            return null;
        }
        if(!urlWithPrefix.startsWith(prefix)) {
            return null;
        }
        return urlWithPrefix.substring(prefix.length(), urlWithPrefix.length());
    }
}
