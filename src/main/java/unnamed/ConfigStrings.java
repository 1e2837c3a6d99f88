/*
 * Eight shared string constants, each filled by StringDecoder.decode once, when the interface is
 * first initialised.
 */
package unnamed;

public interface ConfigStrings {

    String STRING_1 = StringDecoder.decode("");
    String STRING_2 = StringDecoder.decode("");
    String STRING_3 = StringDecoder.decode("");
    String STRING_4 = StringDecoder.decode("");
    String STRING_5 = StringDecoder.decode("");
    String STRING_6 = StringDecoder.decode("");
    String STRING_7 = StringDecoder.decode("");
    String STRING_8 = StringDecoder.decode("");
}
