/*
 * Linearly interpolates between two numbers as floats; for example, a fraction of 0.25 from 10 to
 * 30 gives 15.
 */
package unnamed;

public class NumberLerpEvaluator implements Evaluator<Number> {

    @Override
    public Float evaluate(float fraction, Number startNumber, Number endNumber) {
        float start = startNumber.floatValue();
        return start + fraction * (endNumber.floatValue() - start);
    }
}
