/*
 * A hash function that feeds the same input to several hashers and leaves it to a subclass to
 * merge their results. newHasher makes one hasher per factory, in factory order, and wraps them in
 * a composite Hasher. Each put call on the composite forwards the value to every inner hasher and
 * returns the composite for chaining. hash() passes the inner hashers to combineHashes.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.Immutable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@Immutable
public abstract class CompositeHashFunction extends HashFunctionBase {
    private static final long serialVersionUID = 0L;
    /**
     * The order of the factories is the order of the hashers that combineHashes receives.
     */
    public final HasherFactory[] hashFunctions;

    /**
     * Each factory is null-checked, and the varargs array is stored as given, without a copy. An
     * empty array is accepted, and combineHashes then gets a zero-length array.
     */
    public CompositeHashFunction(HasherFactory... hashFunctions) {
        for (HasherFactory hashFunction : hashFunctions) {
            Preconditions.checkNotNull(hashFunction);
        }
        this.hashFunctions = hashFunctions;
    }

    /**
     * Called from the composite's hash(), with one hasher per factory, in the same order as
     * hashFunctions.
     */
    public abstract HashCode combineHashes(Hasher[] hashers);

    /**
     * Every put method returns the composite rather than an inner hasher, so chained calls keep
     * reaching all hashers.
     */
    private Hasher createCompositeHasher(final Hasher[] hashers) {
        return new Hasher() {
            @Override
            public Hasher putByte(byte b) {
                for (Hasher hasher : hashers) {
                    hasher.putByte(b);
                }
                return this;
            }

            @Override
            public Hasher putBytes(byte[] bytes) {
                for (Hasher hasher : hashers) {
                    hasher.putBytes(bytes);
                }
                return this;
            }

            @Override
            public Hasher putBytes(byte[] bytes, int off, int len) {
                for (Hasher hasher : hashers) {
                    hasher.putBytes(bytes, off, len);
                }
                return this;
            }

            @Override
            public Hasher putShort(short s) {
                for (Hasher hasher : hashers) {
                    hasher.putShort(s);
                }
                return this;
            }

            @Override
            public Hasher putInt(int i) {
                for (Hasher hasher : hashers) {
                    hasher.putInt(i);
                }
                return this;
            }

            @Override
            public Hasher putLong(long l) {
                for (Hasher hasher : hashers) {
                    hasher.putLong(l);
                }
                return this;
            }

            @Override
            public Hasher putFloat(float b) {
                for (Hasher hasher : hashers) {
                    hasher.putFloat(b);
                }
                return this;
            }

            @Override
            public Hasher putDouble(double b) {
                for (Hasher hasher : hashers) {
                    hasher.putDouble(b);
                }
                return this;
            }

            @Override
            public Hasher putBoolean(boolean b) {
                for (Hasher hasher : hashers) {
                    hasher.putBoolean(b);
                }
                return this;
            }

            @Override
            public Hasher putChar(char c) {
                for (Hasher hasher : hashers) {
                    hasher.putChar(c);
                }
                return this;
            }

            @Override
            public Hasher putUnencodedChars(CharSequence charSequence) {
                for (Hasher hasher : hashers) {
                    hasher.putUnencodedChars(charSequence);
                }
                return this;
            }

            @Override
            public Hasher putString(CharSequence charSequence, Charset charset) {
                for (Hasher hasher : hashers) {
                    hasher.putString(charSequence, charset);
                }
                return this;
            }

            @Override
            public <T> Hasher put(T instance, Funnel<? super T> funnel) {
                for (Hasher hasher : hashers) {
                    hasher.put(instance, funnel);
                }
                return this;
            }

            @Override
            public HashCode hash() {
                // Each call combines the current inner hashers again, so the composite holds no
                // result of its own.
                return combineHashes(hashers);
            }

            @Override
            public Hasher putBytes(ByteBuffer buffer) {
                // Each inner putBytes reads the buffer's remaining bytes and moves its position.
                // Resetting to the saved start before each hasher makes every hasher see the same
                // bytes. Example: position 4 and limit 10 means each hasher reads bytes 4 to 9.
                // The cast to Buffer calls the Buffer.position method, which exists on all Java
                // versions.
                int position = buffer.position();
                for (Hasher hasher : hashers) {
                    ((Buffer) buffer).position(position);
                    hasher.putBytes(buffer);
                }
                return this;
            }
        };
    }

    @Override
    public Hasher newHasher() {
        final int len = hashFunctions.length;
        final Hasher[] hashers = new Hasher[len];
        for (int i = 0; i < len; i++) {
            hashers[i] = hashFunctions[i].newHasher();
        }
        return createCompositeHasher(hashers);
    }

    @Override
    public Hasher newHasher(int expectedInputSize) {
        // A negative size hint is rejected before any hasher is created; the hint is passed
        // unchanged to each factory.
        Preconditions.checkArgument(expectedInputSize >= 0);
        final int len = hashFunctions.length;
        final Hasher[] hashers = new Hasher[len];
        for (int i = 0; i < len; i++) {
            hashers[i] = hashFunctions[i].newHasher(expectedInputSize);
        }
        return createCompositeHasher(hashers);
    }
}
