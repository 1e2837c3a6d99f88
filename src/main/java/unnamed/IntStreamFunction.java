/*
 * Singleton Function that casts its argument to IntStream, passes it to StreamUtils.checkIntStream
 * and returns that same stream. An argument that is not an IntStream throws ClassCastException at
 * the cast.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.IntStream;

public final class IntStreamFunction implements Function {

    public static final IntStreamFunction INSTANCE = new IntStreamFunction();

    @Override
    public final Object apply(Object o) {
        IntStream stream = (IntStream) o;
        StreamUtils.checkIntStream(stream);
        return stream;
    }
}
