/*
 * Encrypts a string with AES under a key built from another string's bytes. It returns the
 * ciphertext as uppercase hexadecimal, or null if any step throws.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexCipher {

    /**
     * AES加密并将16进制的内容返回
     *
     * @param key     AES秘钥
     * @param hex     需要加密的内容
     * @return 加密后的数据
     */
    public static String encryptToHex(String key, String hex) {
        try {
            // Both strings are turned into bytes with the platform default charset. AES accepts
            // only 16, 24 or 32 key bytes; any other length makes init throw, and the method then
            // returns null.
            byte[] raw = key.getBytes();
            byte[] cn = hex.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // Giving only "AES" leaves the mode and padding to the provider's default.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cn);
            return toHexString(encrypted);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHexString(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; ++i) {
            // The high nibble is written before the low one. For byte -1 (0xFF), -1 >> 4 is still
            // -1, and the & 15 turns it into 15, which gives 'F'. The mask keeps sign extension
            // from producing a negative index.
            result.append("0123456789ABCDEF".charAt((buf[i] >> 4) & 15));
            result.append("0123456789ABCDEF".charAt(buf[i] & 15));
        }
        return result.toString();
    }
}
