/*
 * AES in CBC mode with PKCS5 padding, behind a single shared instance that is created on the first
 * getInstance call and reused afterwards. Every method builds a fresh Cipher from the password
 * bytes as the raw key and the iv bytes as the initialization vector, so both strings must give
 * byte lengths that AES accepts: 16, 24 or 32 for the key and 16 for the IV. Otherwise init
 * throws. Decryption undoes encrypt only when both sides use the same password, IV, charset and
 * text encoding.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 高级加密标准
 */
public class AesCipher3 {
    private static AesCipher3 instance;

    private AesCipher3() {}

    public static AesCipher3 getInstance() {
        if (instance == null) {
            instance = new AesCipher3();
        }
        return instance;
    }

    /**
     * The key bytes come from the password as ASCII, the IV bytes from the platform default
     * charset, and the content is turned into bytes by ByteStringDecoder before doFinal. Any
     * failure is swallowed, whether a bad key length, wrong padding or an unknown charset, and the
     * caller gets null instead of an exception.
     */
    public String decrypt(String content, String charset, String password, String iv) throws Exception {
        try {
            SecretKeySpec skey = new SecretKeySpec(password.getBytes("ASCII"), "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParmSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skey, ivParmSpec);

            ByteStringDecoder base64Decoder = new ByteStringDecoder();
            byte[] buf = cipher.doFinal(base64Decoder.decode(content));

            return new String(buf, charset);
        } catch (Exception e) {
            // 解密失败时返回 null
        }

        return null;
    }

    /**
     * Both the key and the IV bytes use the platform default charset. The ciphertext is turned
     * into text by ByteStringEncoder.
     */
    public String encrypt(String content, String charset, String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"), new
                IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        ByteStringEncoder base64Encoder = new ByteStringEncoder();
        return base64Encoder.encode(encrypted);
    }

    /**
     * The steps match encrypt, except that the ciphertext is turned into text by Base64Util.
     */
    public String encryptBase64(String content, String charset, String password, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"), new
                IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));

        return Base64Util.encode(encrypted);
    }
}
