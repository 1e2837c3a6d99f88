/*
 * Describes the byte range of an HTTP download request and writes it onto a connection as a Range
 * header. The Factory methods pick the mode: open-ended from an offset, bounded, a HEAD probe, or
 * a no-body spec that leaves the connection untouched.
 */
package unnamed;

import java.net.ProtocolException;

public class RangeSpec {

    public static final int UNSPECIFIED = -1;

    public final long rangeStart;
    public final long currentOffset;
    public final long rangeEnd;
    public final long contentLength;
    /**
     * When true, applyToRequest changes nothing; the constructor accepts it only with zero start
     * and end.
     */
    private final boolean noBody;
    private final boolean headRequest;

    public void applyToRequest(HttpConnection conn) throws ProtocolException {
        // No Range header is added in this mode
        if (noBody) return;
        // HEAD is set only for a createHeadRequest spec while the global setting is on; either way
        // the Range header is still added, "bytes=0-0" for that spec.
        if (headRequest && DownloadConfig.getInstance().headRequestEnabled) {
            conn.setRequestMethod("HEAD");
        }
        // The header starts at currentOffset, not rangeStart, so a resumed part asks only for
        // unfetched bytes: offset 100 with no end gives "bytes=100-", with rangeEnd 199 it gives
        // "bytes=100-199".
        String rangeValue = rangeEnd == UNSPECIFIED
                ? DownloadUtils.formatString("bytes=%d-", currentOffset)
                : DownloadUtils.formatString("bytes=%d-%d", currentOffset, rangeEnd);
        conn.addHeader("Range", rangeValue);
    }

    @Override
    public String toString() {
        return DownloadUtils.formatString("range[%d, %d) current offset[%d]", rangeStart, rangeEnd, currentOffset);
    }

    private RangeSpec() {
        this.rangeStart = 0;
        this.currentOffset = 0;
        this.rangeEnd = 0;
        this.contentLength = 0;
        this.noBody = false;
        this.headRequest = true;
    }

    private RangeSpec(long rangeStart, long currentOffset, long rangeEnd, long contentLength) {
        this(rangeStart, currentOffset, rangeEnd, contentLength, false);
    }

    private RangeSpec(long rangeStart, long currentOffset, long rangeEnd, long contentLength, boolean noBody) {
        // Rejects a no-body spec that also carries a nonzero start or end.
        if ((rangeStart != 0 || rangeEnd != 0) && noBody) {
            throw new IllegalArgumentException();
        }
        this.rangeStart = rangeStart;
        this.currentOffset = currentOffset;
        this.rangeEnd = rangeEnd;
        this.contentLength = contentLength;
        this.noBody = noBody;
        this.headRequest = false;
    }

    public static class Factory {
        public static RangeSpec createSuffix(long contentLength) {
            // Starts at 0 with no end, so the request becomes "bytes=0-".
            return new RangeSpec(0, 0, UNSPECIFIED, contentLength);
        }

        public static RangeSpec createRange(long rangeStart, long currentOffset, long rangeEnd, long contentLength) {
            return new RangeSpec(rangeStart, currentOffset, rangeEnd, contentLength);
        }

        public static RangeSpec createFromOffset(long rangeStart, long currentOffset, long contentLength) {
            return new RangeSpec(rangeStart, currentOffset, UNSPECIFIED, contentLength);
        }

        public static RangeSpec createHeadRequest() {
            return new RangeSpec();
        }

        public static RangeSpec createNoBody() {
            return new RangeSpec(0, 0, 0, 0, true);
        }
    }

}
