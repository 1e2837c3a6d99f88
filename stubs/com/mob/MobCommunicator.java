// Stand-in for the MobSDK's MobCommunicator: its account server cannot be reached here, so every request fails.
package com.mob;

import java.io.IOException;
import java.util.HashMap;

public class MobCommunicator {

    public MobCommunicator(int keySize, String publicKey, String modulus) {
    }

    public <T> T requestSynchronized(HashMap<String, Object> params, String url, boolean post) throws Throwable {
        throw new IOException("account server not available: " + url);
    }
}
