/*
 * Turns every value written to a hasher into a sequence of single-byte writes through
 * putByteValue, which this class does not define. The public put methods forward to their *Value
 * counterparts, and those split each value into bytes, least significant byte first.
 * Floating-point values go through their raw bit patterns and text goes two bytes per char, or
 * through a charset encoding. Because the *Value methods call one another, a subclass that
 * overrides one changes every path that reaches it.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@CanIgnoreReturnValue
public abstract class AbstractHasher implements Hasher {
  /**
   * Apart from putObject and putByte, the put methods from here to putLong only forward to the
   * matching *Value method.
   */
  @Override
  public PrimitiveWriter putBoolean(boolean b) {
    return putBooleanValue(b);
  }

  @Override
  public PrimitiveWriter putBytes(byte[] bytes) {
    return putBytesArray(bytes);
  }

  @Override
  public PrimitiveWriter putDouble(double d) {
    return putDoubleValue(d);
  }

  @Override
  public PrimitiveWriter putChar(char c) {
    return putCharValue(c);
  }

  @Override
  public PrimitiveWriter putFloat(float f) {
    return putFloatValue(f);
  }

  @Override
  public PrimitiveWriter putUnencodedChars(CharSequence charSequence) {
    return putCharSequence(charSequence);
  }

  @Override
  public PrimitiveWriter putBytesRange(byte[] bytes, int off, int len) {
    return putBytesRangeValue(bytes, off, len);
  }

  @Override
  public PrimitiveWriter putShort(short s) {
    return putShortValue(s);
  }

  @Override
  public PrimitiveWriter putByteBuffer(ByteBuffer bytes) {
    return putByteBufferValue(bytes);
  }

  @Override
  public PrimitiveWriter putInt(int i) {
    return putIntValue(i);
  }

  @Override
  public PrimitiveWriter putStringCharset(CharSequence charSequence, Charset charset) {
    return putStringCharsetValue(charSequence, charset);
  }

  @Override
  public <T> Hasher putObject(T instance, Funnel<? super T> funnel) {
    // The funnel chooses which put calls to make and writes them into this hasher, which is then
    // returned for chaining.
    funnel.funnel(instance, this);
    return this;
  }

  @Override
  public PrimitiveWriter putLong(long l) {
    return putLongValue(l);
  }

  @Override
  public final Hasher putBooleanValue(boolean b) {
    // Final, so a boolean always costs exactly one byte: 1 for true, 0 for false.
    return putByteValue(b ? (byte) 1 : (byte) 0);
  }

  @Override
  public Hasher putBytesArray(byte[] bytes) {
    return putBytesRangeValue(bytes, 0, bytes.length);
  }

  @Override
  public final Hasher putDoubleValue(double d) {
    // Raw bits keep distinct NaN payloads apart, and 0.0 and -0.0 feed different bytes.
    return putLongValue(Double.doubleToRawLongBits(d));
  }

  /** Writes the char as two bytes, low byte first. */
  @Override
  public Hasher putCharValue(char c) {
    // For 'A' (0x0041) this writes 0x41 and then 0x00.
    putByteValue((byte) c);
    putByteValue((byte) (c >>> Byte.SIZE));
    return this;
  }

  @Override
  public final Hasher putFloatValue(float f) {
    return putIntValue(Float.floatToRawIntBits(f));
  }

  @Override
  public Hasher putCharSequence(CharSequence charSequence) {
    // Each char costs two bytes whatever its encoding would be, so "ab" writes 61 00 62 00.
    for (int i = 0, len = charSequence.length(); i < len; i++) {
      putCharValue(charSequence.charAt(i));
    }
    return this;
  }

  @Override
  public Hasher putBytesRangeValue(byte[] bytes, int offset, int length) {
    // The range check runs before any byte is written.
    Preconditions.checkPositionIndexes(offset, offset + length, bytes.length);
    for (int i = 0; i < length; i++) {
      putByteValue(bytes[offset + i]);
    }
    return this;
  }

  @Override
  public Hasher putShortValue(short s) {
    putByteValue((byte) s);
    putByteValue((byte) (s >>> Byte.SIZE));
    return this;
  }

  @Override
  public Hasher putByteBufferValue(ByteBuffer b) {
    if (b.hasArray()) {
      // An array-backed buffer's bytes start at arrayOffset plus position; moving position to
      // limit afterwards leaves the buffer consumed, as the get() loop would. For position 2 and
      // limit 6, four bytes are written and position ends at 6.
      putBytesRangeValue(b.array(), b.arrayOffset() + b.position(), b.remaining());
      ((Buffer) b).position(b.limit());
    } else {
      // Buffers without an accessible array are read one byte at a time, and each get() advances
      // the position.
      for (int remaining = b.remaining(); remaining > 0; remaining--) {
        putByteValue(b.get());
      }
    }
    return this;
  }

  @Override
  public Hasher putIntValue(int i) {
    // For 0x01020304 the bytes written are 04, 03, 02, 01.
    putByteValue((byte) i);
    putByteValue((byte) (i >>> Byte.SIZE));
    putByteValue((byte) (i >>> (Byte.SIZE * 2)));
    putByteValue((byte) (i >>> (Byte.SIZE * 3)));
    return this;
  }

  @Override
  public Hasher putStringCharsetValue(CharSequence charSequence, Charset charset) {
    // The whole sequence is encoded in one step, so the byte count depends on the charset rather
    // than on the length.
    return putBytesArray(charSequence.toString().getBytes(charset));
  }

  @Override
  public Hasher putLongValue(long l) {
    // i takes the values 0, 8, … 56, giving eight bytes, least significant first.
    for (int i = 0; i < 64; i += Byte.SIZE) {
      putByteValue((byte) (l >>> i));
    }
    return this;
  }

  @Override
  public PrimitiveWriter putByte(byte b) {
    // Unlike the other primitive writes, a single byte is handed to SinkHelper.writeByte rather
    // than to putByteValue here.
    return SinkHelper.writeByte(this, b);
  }
}
