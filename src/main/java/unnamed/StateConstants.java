/*
 * Integer state codes one through eight; STATE_SIX is declared before STATE_FIVE, but all values
 * stay distinct.
 */
package unnamed;

public interface StateConstants {
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    int STATE_FOUR = 4;
    int STATE_SIX = 6;
    int STATE_FIVE = 5;


    int STATE_SEVEN = 7;
    int STATE_EIGHT = 8;


}
