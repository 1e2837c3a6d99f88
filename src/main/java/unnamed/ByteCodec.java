/*
 * XORs each byte with the low 8 bits of key into a new array; encoding again with the same key
 * restores the input.
 */
package unnamed;

/**
 * 请求参数的字节混淆：每个字节与密钥异或
 */
public class ByteCodec {

    public static byte[] encode(byte[] data, int key) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key);
        }
        return result;
    }
}
