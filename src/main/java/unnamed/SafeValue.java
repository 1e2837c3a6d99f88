/*
 * Immutable wrapper around a possibly null value, where null means empty. Values enter through
 * empty, of or ofNonNull and are transformed by map. They come out through get, orElse, ifPresent,
 * or typed getters that fall back to zero or false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SafeValue<T> {

    public static<T> SafeValue<T> empty() {
        return new SafeValue<>();
    }

    @Nullable
    private final T value;

    private SafeValue(@Nullable T value) {
        this.value = value;
    }

    private SafeValue() {
        this.value = null;
    }

    public static<T> SafeValue<T> of(T value) {
        return new SafeValue<>(value);
    }

    @NotNull
    public static<T> SafeValue<T> ofNonNull(@NotNull T value) {
        // Fails through NullChecks.requireNonNull when value is null, unlike of, which accepts
        // null and gives an empty wrapper.
        return new SafeValue<>(NullChecks.requireNonNull(value, StringDecoder.decode("")));
    }

    /**
     * The mapper never runs on an empty wrapper, and a mapper that returns null also gives an
     * empty wrapper.
     */
    public<S> SafeValue<S> map(@NotNull MappingFunction<? super T, ? extends S> mapper) {
        return new SafeValue<>(this.value == null?
                null:
                mapper.apply(this.value));
    }

    @Nullable
    public T get() {return this.value;}


    /**
     * Each typed getter matches the exact boxed type only. A stored Integer 5 gives 0L from
     * getLong and 0.0 from getDouble.
     */
    public boolean getBoolean() {
        return this.value == null?
                false:
                this.value instanceof Boolean?
                        (Boolean)this.value: false;
    }

    public double getDouble() {
        return this.value == null?
                0d:
                this.value instanceof Double?
                        (Double)this.value: 0D;
    }

    public long getLong() {
        return this.value == null?
                0L:
                this.value instanceof Long?
                        (Long)this.value: 0L;
    }

    public int getInt() {
        return this.value == null?
                0:
                this.value instanceof Integer?
                        (Integer)this.value: 0;
    }

    public void ifPresent(@NotNull Consumer2<? super T> consumer) {
        if (this.value != null) {
            consumer.accept(this.value);
        }

    }

    public boolean isPresent() {
        return this.value != null;
    }

    @NotNull
    public T orElse(@NotNull T other) {
        return this.value != null? this.value: other;
    }
}
