/*
 * Declares factory methods for memoizing containers: loading caches and memoized maps built from a
 * per-key compute function, plain caches and maps, and lazily computed values. Some lazy values
 * take a default value, a fallback or a recursive-call handler. getOrCompute returns a value
 * directly and is the only result not marked non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MemoizerFactory {
   @NotNull
   <K, V> Transformer4<K, V> newLoadingCache(@NotNull Callback2<? super K, ? extends V> computeValue);

   @NotNull
   <K, V> KeyedValueLoader<K, V> newCache();

   @NotNull
   <T> SelectableSource<T> newLazyWithDefault(@NotNull Observable2<? extends T> computable, @NotNull T defaultValue);

   @NotNull
   <T> SelectableSource<T> newLazy(@NotNull Observable2<? extends T> computable);

   <T> T getOrCompute(@NotNull Observable2<? extends T> computable);

   /**
    * The fallback takes a Boolean and may be null; onRecursiveCall takes a computed value and
    * returns UnitResult.
    */
   @NotNull
   <T> SelectableSource<T> newLazyWithFallback(
      @NotNull Observable2<? extends T> computable,
      @Nullable Callback2<? super Boolean, ? extends T> fallback,
      @NotNull Callback2<? super T, UnitResult> onRecursiveCall
   );

   @NotNull
   <T> ValueHolder<T> newValueHolder(@NotNull Observable2<? extends T> computable);

   @NotNull
   <K, V> MemoizedMap<K, V> newMemoizedMap(@NotNull Callback2<? super K, ? extends V> computeValue);

   @NotNull
   <K, V> SimpleMap<K, V> newSimpleMap();
}
