/*
 * Integer constants whose names repeat their own values.
 */
package unnamed;

public interface ConstantCodes {
    int CODE_1 = 1;
    int CODE_2 = 2;

    int CODE_3 = 3;

    int CODE_4 = 4;
    int CODE_5 = 5;

    int CODE_6 = 6;

    int CODE_11 = 11;

    int CODE_12 = 12;
}
