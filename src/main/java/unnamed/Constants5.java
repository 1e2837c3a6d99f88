/*
 * Groups shared constants into three nested interfaces: the ints 1 to 4, and two sets of strings
 * whose values are produced by StringDecoder.
 */
package unnamed;

public interface Constants5 {

    interface IntConstants {
        int INT_1 = 1;
        int INT_2 = 2;
        int INT_3 = 3;
        int INT_4 = 4;
    }

    /**
     * These values come from method calls, so they are set when the nested interface is
     * initialized rather than being compile-time constants, and they cannot serve as switch case
     * labels.
     */
    interface StringConstants {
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
    }

    interface KeyConstants {
        String KEY_A = StringDecoder.decode("");
        String KEY_B = StringDecoder.decode("");
        String KEY_C = StringDecoder.decode("");
    }

}
