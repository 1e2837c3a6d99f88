/*
 * Encodes and decodes strings by XOR-ing their UTF-8 bytes with a repeating key and passing them
 * through BytesCodec. Because XOR undoes itself, decode with the same key reverses encode.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class XorStringCodec implements StringCodec {

    private static final String CHARSET_NAME = "UTF-8";



    /**
     * Changes the array in place and cycles the key. For example, with key "ab", three bytes are
     * XOR-ed with 'a', 'b', 'a'.
     */
    private static byte[] xorBytes(byte[] bytes, String key) {
        int len = bytes.length;
        int l = key.length();
        for (int i = 0, k = 0; i < len; i++, k++) {
            if (k >= l) {
                k = 0;
            }
            bytes[i] ^= key.charAt(k);
        }
        return bytes;
    }

    @Override
    public boolean isTooLong(String str, String key) {
        // For example, 49152 characters gives 196608 / 3 = 65536, which counts as too long.
        return str != null && str.length() * 4 / 3 >= 0xFFFF;
    }

    @Override
    public String decode(String str, String key) {
        try {
            byte[] bytes = BytesCodec.decodeBytes(str, 2);
            String result = new String(xorBytes(bytes, key), CHARSET_NAME);
            return result;
        } catch (UnsupportedEncodingException e) {
            return new String(xorBytes(BytesCodec.decodeBytes(str, 2), key));
        }
    }

    @Override
    public String encode(String str, String key) {
        try {
            byte[] bytes = xorBytes(str.getBytes(CHARSET_NAME), key);
            return new String(BytesCodec.encodeBytes(bytes, 2));
        } catch (UnsupportedEncodingException e) {
            return new String(BytesCodec.encodeBytes(xorBytes(str.getBytes(), key), 2));
        }
    }
}
