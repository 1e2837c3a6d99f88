/*
 * Abstract byte destination for which subclasses supply only OooO0OO, which opens an OutputStream;
 * every other method builds on it. OooO0Oo writes a byte array and OooO0o0 copies an InputStream.
 * Each opens one stream, flushes it and closes it through ResourceCloser, even when writing
 * throws. OooO0O0 returns a buffered stream, and OooO00o wraps this destination as a
 * character-based ym0 whose Writer encodes into a stream opened the same way.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

@GwtIncompatible
public abstract class um0 {

    public ym0 OooO00o(Charset charset) {
        return new OooO0O0(charset);
    }

    public abstract OutputStream OooO0OO() throws IOException;

    public OutputStream OooO0O0() throws IOException {
        OutputStream out = OooO0OO();
        // A stream that is already a BufferedOutputStream is returned as it is, which avoids
        // stacking a second buffer on it.
        return (out instanceof BufferedOutputStream) ? (BufferedOutputStream) out : new BufferedOutputStream(out);
    }

    public void OooO0Oo(byte[] bytes) throws IOException {
        r60.OooOooo(bytes);

        ResourceCloser closer = ResourceCloser.create();
        try {
            // Registering the stream lets the finally block close it on both the success and the
            // failure path.
            OutputStream out = closer.register(OooO0OO());
            out.write(bytes);
            out.flush();
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }
    }

    @CanIgnoreReturnValue
    public long OooO0o0(InputStream in) throws IOException {
        // Only the output stream is registered with the closer, so the caller's InputStream is
        // left open.
        r60.OooOooo(in);
        long result;

        ResourceCloser closer = ResourceCloser.create();
        try {
            OutputStream out = closer.register(OooO0OO());
            // The byte count from the copy becomes the return value, and callers may ignore it.
            long copied = wm0.OooO0O0(in, out);
            out.flush();
            result = copied;
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }

        return result;
    }

    public final class OooO0O0 extends ym0 {

        private final Charset OooO00o;

        private OooO0O0(Charset charset) {
            this.OooO00o = r60.OooOooo(charset);
        }

        @Override
        public Writer OooO0O0() throws IOException {
            // Each call opens a new OutputStream from the enclosing object and encodes characters
            // with the stored charset.
            return new OutputStreamWriter(um0.this.OooO0OO(), this.OooO00o);
        }

        @Override
        public String toString() {
            return um0.this.toString() + ".asCharSink(" + this.OooO00o + ")";
        }
    }
}
