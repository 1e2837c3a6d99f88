/*
 * Collects string constants, each produced by StringDecoder.decode when the interface loads, plus
 * a cache path built from PathConstants.BASE_DIR.
 */
package unnamed;

import java.io.File;

public interface StorageKeys {

    String KEY_A = StringDecoder.decode("");

    String KEY_B = StringDecoder.decode("");

    String KEY_C = StringDecoder.decode("");
    String KEY_D = StringDecoder.decode("");

    String KEY_E = StringDecoder.decode("");

    String KEY_F = StringDecoder.decode("");

    String KEY_G = StringDecoder.decode("");

    /**
     * Joined with the platform file separator.
     */
    String CACHE_PATH = PathConstants.BASE_DIR + File.separator + StringDecoder.decode("");

}
