/*
 * Linearly interpolates between two packed 32-bit ARGB colours, handling each 8-bit channel
 * separately and packing the results back into one int.
 */
package unnamed;

public class ArgbEvaluator implements Evaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be boxed Integers, or the casts throw ClassCastException.
        int startInt = (Integer) startValue;
        // Alpha uses a plain arithmetic shift, so it can come out negative, but only its low 8
        // bits survive the later << 24.
        int startA = startInt >> 24, startR = startInt >> 16 & 0xff, startG = startInt >> 8 & 0xff, startB = startInt & 0xff;
        int endInt = (Integer) endValue;
        int endA = endInt >> 24, endR = endInt >> 16 & 0xff, endG = endInt >> 8 & 0xff, endB = endInt & 0xff;
        // Channels are not masked before OR-ing, so each stays in 0..255 only while fraction is in
        // 0..1; e.g. red 0 to 255 at 0.5 gives 0 + (int)127.5 = 127.
        return (startA + (int)(fraction * (endA - startA))) << 24 |
                (startR + (int)(fraction * (endR - startR))) << 16 |
                (startG + (int)(fraction * (endG - startG))) << 8 |
                (startB + (int)(fraction * (endB - startB)));
    }
}
