// Stand-in for Walle's SignatureNotFoundException: the APK has no APK Signing Block.
package com.meituan.android.walle;

public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
