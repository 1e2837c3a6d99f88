/*
 * Holds two shared constants: a string decoded once when the class initializes, and an integer
 * error code.
 */
package unnamed;

public class AdConstants {
    public static final String DECODED_STRING = StringDecoder.decode("UFVFWVhf");
    public static final int ERROR_CODE = 1008;
}
