/*
 * Holds four key strings, each set by StringDecoder.decode during class initialisation.
 */
package unnamed;

public interface Constants2 {
    interface Keys {
        String keyOne = StringDecoder.decode("");
        String keyTwo = StringDecoder.decode("");
        String keyThree = StringDecoder.decode("");
        String keyFour = StringDecoder.decode("");
    }
}
