/*
 * Converts between byte arrays and uppercase hex text, and runs AES in ECB mode with PKCS5
 * padding. The key is the UTF-8 bytes of a 16-character string. aesEncryptHex encrypts and then
 * hex-encodes; decryptHex reverses that by hex-decoding before decrypting. Errors in the AES
 * methods are printed and reported as a null result instead of an exception.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @ClassName: CryptoUtil
 * @Declare: AES加密解密
 */
public class CryptoUtil {

    public static String decryptHex(String vid, String key) {
        byte[] decrypted = aesDecrypt(hexToBytes(vid), key);
        // A null from aesDecrypt is turned into the four-letter string "null", not a null
        // reference.
        return decrypted == null ? "null" : new String(decrypted);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; for example, byte
            // -1 becomes 255 and prints as FF.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            // Values below 16 give one hex digit, so a leading zero keeps each byte at two
            // characters; for example, 10 becomes 0A.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital).toUpperCase());
        }
        return md5str.toString();
    }


    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) {
            return null;
        }
        //hexString的长度对2取整，作为bytes的长度
        int len = hexString.length()/2;
        byte[] bytes = new byte[len];
        byte high = 0;//字节高四位
        byte low = 0;//字节低四位
        for (int i=0;i<len;i++){
            // The first digit times 16 supplies the high nibble. For "FF" this is 240, which the
            // byte cast stores as -16; adding low 15 gives -1, the byte 0xFF.
            high = (byte) (Integer.parseInt(hexString.substring(i*2, i*2+1), 16) * 16);
            low = (byte) Integer.parseInt(hexString.substring(i*2+1, i*2+2), 16);
            bytes[i] = (byte) (high + low);
        }
        return bytes;
    }

    /**
     * AES解密
     */
    public static byte[] aesDecrypt(byte[] buf, String key) {
        byte[] raw;
        try {
            if(key==null){
                System.out.print("Key为空null");
                return null;
            }
            // The length is counted in characters. Sixteen ASCII characters give the 16 UTF-8
            // bytes of an AES-128 key, while multi-byte characters give a longer byte array that
            // the cipher may reject in the outer catch.
            if(key.length()!=16){
                System.out.print("Key长度不是16位");
                return null;
            }
            raw = key.getBytes("utf-8");


            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"

            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // A wrong key or bad padding surfaces here from doFinal; it is printed and the method
            // falls through to return null.
            try {
                byte[]  newbyte=cipher.doFinal(buf);

                return newbyte;
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            return null;

        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     *  AES加密为16进制
     */
    public static String aesEncryptHex(String data, String key) {
        return bytesToHex(aesEncrypt(data, key));
    }
    /**
     * Uses the same key rules as aesDecrypt. ECB takes no IV, so the same plaintext and key always
     * give the same ciphertext, and aesDecrypt can reverse it with only the key.
     */
    public static byte[] aesEncrypt(String data, String key){
        byte[] raw;
        try {
            if(key==null){
                System.out.print("Key为空null");
                return null;
            }
            if(key.length()!=16){
                System.out.print("Key长度不是16位");
                return null;
            }
            raw = key.getBytes("utf-8");

            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            return cipher.doFinal(data.getBytes("utf-8"));
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
