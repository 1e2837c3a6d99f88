/*
 * Exposes one string constant, produced by StringDecoder when first read.
 */
package unnamed;

public interface KeyHolder {
    interface KeyHolderConstants {
        String holderKey = StringDecoder.decode("");
    }
}
