/*
 * Groups nine string constants, each decoded once when the interface is first initialized, with
 * the last one kept in the nested ExtraKeys interface.
 */
package unnamed;

public interface ConfigKeys4 {


    String FIRST_KEY = StringDecoder.decode("");
    String SECOND_KEY = StringDecoder.decode("");
    String THIRD_KEY = StringDecoder.decode("");
    String FOURTH_KEY = StringDecoder.decode("");
    String FIFTH_KEY = StringDecoder.decode("");
    String SIXTH_KEY = StringDecoder.decode("");
    String SEVENTH_KEY = StringDecoder.decode("");
    String EIGHTH_KEY = StringDecoder.decode("");


    interface ExtraKeys {
        String EXTRA_KEY = StringDecoder.decode("");

    }
}
