/*
 * Returns a random int from min inclusive to max exclusive, e.g. 3 and 5 give 3 or 4, and returns
 * 2 when max is not above min.
 */
package unnamed;

import java.util.Random;

public class RandomUtils2 {

    public static int randomInRange(int min, int max) {
        if (max > min){
            return new Random().nextInt(max - min) + min;
        }

        return 2;
    }
}
