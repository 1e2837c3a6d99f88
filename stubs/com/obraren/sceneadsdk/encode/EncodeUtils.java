// Stand-in for the maker's SDK EncodeUtils: hashes and the request/response encoding. The SDK server's own
// encryption key is not known here, so request bodies are Base64 only.
package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import com.blankj.utilcode.util.EncryptUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class EncodeUtils {
    private EncodeUtils() {
    }

    public static String md5(String text) {
        return EncryptUtils.encryptMD5ToString(text).toLowerCase();
    }

    /** A file-name-safe hash of a key or url. */
    public static String hash(String text) {
        return md5(text);
    }

    /** A file-name-safe hash of a key. */
    public static String encode(String key) {
        return md5(key);
    }

    /** Same as {@link #hash(String)} (called in this obfuscated form by the code). */
    public static String OooO0o(String url) {
        return hash(url);
    }

    /** Encodes request parameters. */
    public static String encode(JSONObject params) {
        return base64(params.toString());
    }

    /** Encodes request parameters for an encrypted request; without the server's key, as {@link #encode(JSONObject)}. */
    public static String encodeEncrypted(JSONObject params) {
        return encode(params);
    }

    /** Signs request data: the MD5 of its JSON (called in this obfuscated form by the code). */
    public static String OooO0o0(JSONObject data) {
        return md5(data.toString());
    }

    /** Encodes a request body (called in this obfuscated form by the code). */
    public static String OooO0O0(String body) {
        return base64(body);
    }

    /** Decodes a response body encoded as {@link #OooO0O0(String)} (called in this obfuscated form by the code). */
    public static String OooO00o(String body) {
        return new String(Base64.decode(body, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
