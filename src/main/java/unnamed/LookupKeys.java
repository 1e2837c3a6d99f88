/*
 * Four string constants, each produced by StringDecoder.de when the interface is initialized.
 */
package unnamed;

public interface LookupKeys {
    String keyFirst = StringDecoder.de("");
    String keySecond = StringDecoder.de("");
    String keyThird = StringDecoder.de("");
    String keyFourth = StringDecoder.de("");
}
