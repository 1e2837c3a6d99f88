/*
 * Interpolates integers as start + (end − start) × fraction, truncated toward zero; 0 to 10 at
 * 0.55 gives 5.
 */
package unnamed;

public class IntEvaluator2 implements Evaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {


        int startInt = (int) startValue;
        return (int) ((endValue - startInt) * fraction + startInt);
    }
}
