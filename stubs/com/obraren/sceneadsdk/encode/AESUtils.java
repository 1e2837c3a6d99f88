// Stand-in for the maker's ad SDK AESUtils: the SDK encrypts device ids with its own AES key, which is not known here,
// so encrypt() refuses (its callers catch the failure and leave the value out).
package com.obraren.sceneadsdk.encode;

public final class AESUtils {
    private AESUtils() {
    }

    public static String encrypt(String text) {
        throw new IllegalStateException("the SDK's AES key is not available");
    }
}
