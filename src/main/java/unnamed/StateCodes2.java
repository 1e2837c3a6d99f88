/*
 * Nine int code constants, inlined at compile time wherever they are referenced.
 */
package unnamed;

public interface StateCodes2 {
    int CODE_40 = 40;
    int CODE_100 = 100;
    int CODE_200 = 200;
    int CODE_201 = 201;
    int CODE_300 = 300;
    int CODE_10 = 10;
    int CODE_400 = 400;
    int CODE_20 = 20;
    int CODE_30 = 30;
}
