/*
 * Thirty string constants, each decoded once by StringDecoder when the interface is first
 * initialized. Code that uses the keys sees only the decoded values.
 */
package unnamed;

public interface ConfigKeys {

    /**
     * The constants share one declaration, so all thirty decode together the first time any of
     * them is read.
     */
    String ENCODED_KEY_01 = StringDecoder.decode("AAc="),

    ENCODED_KEY_02 = StringDecoder.decode("AAA="),

    ENCODED_KEY_03 = StringDecoder.decode("AAE="),

    ENCODED_KEY_04 = StringDecoder.decode("AgM="),

    ENCODED_KEY_05 = StringDecoder.decode("BQU="),

    ENCODED_KEY_06 = StringDecoder.decode("BQI="),

    ENCODED_KEY_07 = StringDecoder.decode("BQM="),

    ENCODED_KEY_08 = StringDecoder.decode("AAM="),

    ENCODED_KEY_09 = StringDecoder.decode("BAQ="),

    ENCODED_KEY_10 = StringDecoder.decode("AwQ="),

    ENCODED_KEY_11 = StringDecoder.decode("BAU="),

    ENCODED_KEY_12 = StringDecoder.decode("BAM="),

    ENCODED_KEY_13 = StringDecoder.decode("BA0="),

    ENCODED_KEY_14 = StringDecoder.decode("Bw0="),

    ENCODED_KEY_15 = StringDecoder.decode("CQM="),

    ENCODED_KEY_16 = StringDecoder.decode("CQw="),

    ENCODED_KEY_17 = StringDecoder.decode("CQ0="),

    ENCODED_KEY_18 = StringDecoder.decode("CAQ="),

    ENCODED_KEY_19 = StringDecoder.decode("CAU="),

    ENCODED_KEY_20 = StringDecoder.decode("AAQB"),

    ENCODED_KEY_21 = StringDecoder.decode("AAQA"),

    ENCODED_KEY_22 = StringDecoder.decode("AAYG"),

    ENCODED_KEY_23 = StringDecoder.decode("AAEC"),

    ENCODED_KEY_24 = StringDecoder.decode("AAEF"),

    ENCODED_KEY_25 = StringDecoder.decode("AA0I"),

    ENCODED_KEY_26 = StringDecoder.decode("AwQC"),

    ENCODED_KEY_27 = StringDecoder.decode("AwYB"),

    ENCODED_KEY_28 = StringDecoder.decode("AwcF"),

    ENCODED_KEY_29 = StringDecoder.decode("AwEC"),

    ENCODED_KEY_30 = StringDecoder.decode("BwAA");

}
