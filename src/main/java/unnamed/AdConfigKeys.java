/*
 * Holds two string constants, each produced by StringDecoder.decode when the interface is
 * initialized.
 */
package unnamed;

public interface AdConfigKeys {
    String KEY_PRIMARY = StringDecoder.decode("");
    String KEY_SECONDARY = StringDecoder.decode("");
}
