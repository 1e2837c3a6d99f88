/*
 * XORs each stream byte with a cycling key; applying it twice with the same key restores the data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class XorStreamUtils {

    /**
     * xor流加密
     * @param is 数据输入流
     * @param keyBytes KEY
     * @return 加密后的字节
     */
    public static byte[] xorStream(InputStream is, byte[] keyBytes) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            int index = 0;
            int b;
            while ( (b = is.read()) != -1) {
                // With a 3-byte key the fourth byte uses key[0]. Read errors return null, and the
                // stream is left open.
                bos.write(b ^ keyBytes[index % keyBytes.length]);
                index++;
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }

    }

}
