/*
 * Static helpers that encrypt and decrypt strings with a symmetric cipher, using a 16-character
 * key taken directly as key bytes and converting between cipher bytes and text through
 * ByteEncoding. Neither method throws. Each returns an empty string for a null key, for a key that
 * is not 16 characters long, or for any cipher or decoding failure.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String aesDecrypt(String enData, String skey) {
        if (skey == null) {
            System.out.print(StringDecoder.decode(""));
            return "";
        } else if (skey.length() != 16) {
            System.out.print(StringDecoder.decode(""));
            return "";
        } else {
            try {
                byte[] raw = skey.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);

                // The input text is turned into bytes by ByteEncoding.primary(), and the plaintext
                // bytes are read back as UTF-8.
                byte[] original = cipher.doFinal(ByteEncoding.primary().decode(enData));
                return new String(original, StandardCharsets.UTF_8.name());
            } catch (Exception ex) {
                return "";
            }
        }
    }

    /**
     * The key is the first argument here but the second in aesDecrypt.
     */
    public static String aesEncrypt(String sKey, String cleartext)
    {
        if (sKey == null) {
            System.out.print(StringDecoder.decode(""));
            return "";
        }
        if (sKey.length() != 16) {
            System.out.print(StringDecoder.decode(""));
            return "";
        }

        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), StringDecoder.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(cleartext.getBytes());
            // Cipher bytes are turned into text by ByteEncoding.secondary().variant().
            return ByteEncoding.secondary().variant().encode(encrypted);
        } catch (Exception ex) {
            return "";
        }
    }
}
