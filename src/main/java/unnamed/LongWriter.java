/*
 * Single-method sink for long values whose writes may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface LongWriter {
    void writeLong(long value) throws IOException;
}
