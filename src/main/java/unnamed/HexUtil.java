/*
 * Turns a hex string into text: each pair of digits becomes one byte, and the bytes are read as a
 * String in the platform default charset.
 */
package unnamed;

import androidx.annotation.NonNull;

public class HexUtil {

    //16进制字符串转字符串
    public static @NonNull String hexStringToString(String s) {
        byte[] baKeyword;
        String bytes = "";
        if (s.equals("")) {
            baKeyword = null;
        } else {
            String hexString = "0123456789ABCDEF";
            s = s.toUpperCase();
            baKeyword = new byte[s.length() / 2];
            char[] hexCharArr = s.toCharArray();
            for (int i = 0; i < baKeyword.length; i++) {
                // Example: "4a" is upper-cased to "4A" and gives (4 << 4) | 10 = 0x4A as one byte;
                // an odd trailing digit is dropped because the length is halved with integer
                // division.
                byte iTmp = (byte) (hexString.indexOf(hexCharArr[2 * i]) << 4);
                byte iTmp1 = (byte) hexString.indexOf(hexCharArr[2 * i + 1]);
                iTmp = (byte) (iTmp | iTmp1);
                baKeyword[i] = iTmp;
            }
        }
        if (baKeyword != null) {
             bytes = new String(baKeyword);
        }
        return bytes;
    }
}
