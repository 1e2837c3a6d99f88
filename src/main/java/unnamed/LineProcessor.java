package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

/**
 * Handles text one line at a time and yields a result.
 */
@Beta
@GwtIncompatible
public interface LineProcessor<T> {
    /**
     * @param line the line to process
     */
    @CanIgnoreReturnValue
    boolean processLine(String line) throws IOException;

    T getResult();
}
