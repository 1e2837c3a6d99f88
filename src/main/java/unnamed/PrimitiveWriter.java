/*
 * Declares a sink that takes primitives, byte arrays, buffers and character sequences. Every put
 * method returns a PrimitiveWriter, and @CanIgnoreReturnValue lets callers chain calls or ignore
 * the result.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 接收Java原语值并将其转换为字节的对象.
 *
 */
@Beta
@CanIgnoreReturnValue
public interface PrimitiveWriter {
    PrimitiveWriter putBoolean(boolean value);

    PrimitiveWriter putBytes(byte[] bytes);

    PrimitiveWriter putDouble(double value);

    PrimitiveWriter putChar(char value);

    PrimitiveWriter putFloat(float value);

    PrimitiveWriter putString(CharSequence charSequence);

    PrimitiveWriter putByte(byte b);

    /**
     * Writes only the len bytes starting at off, not the whole array.
     */
    PrimitiveWriter putBytesRange(byte[] bytes, int off, int len);

    PrimitiveWriter putShort(short value);

    PrimitiveWriter putBuffer(ByteBuffer b);

    PrimitiveWriter putInt(int value);

    /**
     * Unlike putString, names the Charset used to encode the characters.
     */
    PrimitiveWriter putStringWithCharset(CharSequence charSequence, Charset charset);

    PrimitiveWriter putLong(long value);
}
