/*
 * Groups shared constants: four integer codes and three sets of strings (keys, labels, tags), each
 * string obtained by passing a literal to StringDecoder.decode. Interface fields are implicitly
 * public static final, so each decode call runs once, when its nested interface is first
 * initialized, and a failing decode would surface as an initialization error on first use.
 */
package unnamed;

public interface Constants {

    /**
     * The codes run from 1 to 4 in declaration order and are compile-time constants, so they are
     * inlined into callers and changing one needs callers recompiled.
     */
    interface Codes {
        int FIRST_CODE = 1;
        int SECOND_CODE = 2;
        int THIRD_CODE = 3;
        int FOURTH_CODE = 4;
    }

    /**
     * These keys are not compile-time constants, so callers read them at run time and get whatever
     * the decoder returned.
     */
    interface EncodedKeys {
        String KEY_1 = StringDecoder.decode("");
        String KEY_2 = StringDecoder.decode("");
        String KEY_3 = StringDecoder.decode("");
        String KEY_4 = StringDecoder.decode("");
        String KEY_5 = StringDecoder.decode("");
        String KEY_6 = StringDecoder.decode("");
        String KEY_7 = StringDecoder.decode("");
        String KEY_8 = StringDecoder.decode("");
        String KEY_9 = StringDecoder.decode("");
        String KEY_10 = StringDecoder.decode("");
        String KEY_11 = StringDecoder.decode("");
        String KEY_12 = StringDecoder.decode("");
        String KEY_13 = StringDecoder.decode("");
        String KEY_14 = StringDecoder.decode("");
        String KEY_15 = StringDecoder.decode("");
        String KEY_16 = StringDecoder.decode("");
        String KEY_17 = StringDecoder.decode("");
        String KEY_18 = StringDecoder.decode("");
        String KEY_19 = StringDecoder.decode("");
        String KEY_20 = StringDecoder.decode("");
        String KEY_21 = StringDecoder.decode("");
        String KEY_22 = StringDecoder.decode("");
        String KEY_23 = StringDecoder.decode("");
        String KEY_24 = StringDecoder.decode("");
        String KEY_25 = StringDecoder.decode("");
    }

    /**
     * Labels form a separate interface, so reading a label does not run the decoding for keys or
     * tags.
     */
    interface Labels {
        String LABEL_1 = StringDecoder.decode("");
        String LABEL_2 = StringDecoder.decode("");
        String LABEL_3 = StringDecoder.decode("");

    }

    /**
     * Reading any one tag initializes this interface and decodes all ten.
     */
    interface Tags {
        String TAG_1 = StringDecoder.decode("");
        String TAG_2 = StringDecoder.decode("");
        String TAG_3 = StringDecoder.decode("");
        String TAG_4 = StringDecoder.decode("");
        String TAG_5 = StringDecoder.decode("");
        String TAG_6 = StringDecoder.decode("");
        String TAG_7 = StringDecoder.decode("");
        String TAG_8 = StringDecoder.decode("");
        String TAG_9 = StringDecoder.decode("");
        String TAG_10 = StringDecoder.decode("");
    }

}
