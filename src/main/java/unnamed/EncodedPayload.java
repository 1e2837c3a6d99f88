package unnamed;

public class EncodedPayload {
    // placeholder for the 32-byte key
    public static byte[] data = new byte[32];
}
