/*
 * Holds string constants, each computed by StringDecoder once when the interface is initialized.
 */
package unnamed;

public interface Keys {
        String key = StringDecoder.decode("");
    interface Extras{
            String valueKey=StringDecoder.decode("");
            String altKey=StringDecoder.decode("");
        }
    }
