/*
 * Builds value canonicalizers (interners) that return one shared instance for each group of equal
 * values. The instances are stored as keys of a MapMakerInternalMap whose values are all a dummy.
 * InternerBuilder configures a MapMaker (concurrency level, strong or weak mode), and build wraps
 * it in an InternerImpl; strongInterner and weakInterner are shortcuts for the two modes.
 * canonicalize first returns an existing equal key if one is found; otherwise it tries putIfAbsent
 * with the sample, returns the sample if that call inserted it, and loops when another thread got
 * in first. asFunction wraps an interner as a Function2 whose equality follows the wrapped
 * interner.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Equivalence;
import com.google.common.collect.MapMaker;
import com.google.common.collect.MapMakerInternalMap;

@Beta
@GwtIncompatible 
public final class Interners {
    
    private Interners() {}

    
    public static InternerBuilder newBuilder() {
        return new InternerBuilder();
    }

    
    public static class InternerBuilder {
    	
        private final MapMaker mapMaker;
        /**
         * Starts true. The weak choice only takes effect in build, so when strong() and weak() are
         * both called before build, the last call wins.
         */
        private boolean strong;

        private InternerBuilder() {
            this.mapMaker = new MapMaker();
            this.strong = true;
        }

        
        
        public InternerBuilder concurrencyLevel(int concurrencyLevel) {
            mapMaker.OooO00o(concurrencyLevel);
            return this;
        }

        
        public InternerBuilder strong() {
            this.strong = true;
            return this;
        }

        
        @GwtIncompatible("java.lang.ref.WeakReference")
        public InternerBuilder weak() {
            this.strong = false;
            return this;
        }

        /**
         * The builder's own MapMaker is handed to the new interner rather than a new one, and the
         * weak setting is applied to it just before the map is created.
         */
        public <E> ValueCanonicalizer<E> build() {
            if (!strong) {
                mapMaker.OooOO0o();
            }
            return new InternerImpl<E>(mapMaker);
        }
    }

    @VisibleForTesting
    public static final class InternerImpl<E> implements ValueCanonicalizer<E> {
        @VisibleForTesting
        public final MapMakerInternalMap<E, MapMaker.Dummy, ?, ?> map;

        private InternerImpl(MapMaker mapMaker) {
            this.map =
            		MapMakerInternalMap.createWithDummyValues(
                    mapMaker.OooO0oo(Equivalence.equals()));
        }

        @Override
        public E canonicalize(E sample) {
            while (true) {
                // Optimistically assume there is already a key in the map equal to the sample.
                // This will be mutated before returned if needed, but it must have the correct
                // equivalence relation with sample.
                // 首先获取原来的Entry
            	MapMakerInternalMap.OooOOO oldEntry = map.getEntry(sample);
                if (oldEntry != null) {
                	
                    // This cast is correct because the values of map are never used.
                	E oldEntKey = (E) oldEntry.getKey();
                    // A found entry with a null key is not returned; control falls through to the
                    // insert below.
                    if (oldEntKey != null) {
                        return oldEntKey;
                    }
                }

                // Try to insert sample. If map now contains a mapping for sample, then it is a
                // no-op.
                MapMaker.Dummy sneak = map.putIfAbsent(sample, MapMaker.Dummy.VALUE);
                // putIfAbsent returns null only when this call stored the sample. Example: threads
                // A and B both intern equal values; A's insert returns null and A gets its own
                // value back, while B's returns the dummy, so B loops, finds A's entry and returns
                // A's instance.
                if (sneak == null) {
                    return sample;
                    
                }
                // otherwise we raced with another thread to insert sample
            }
        }
    }

    //这里实现了Function2机制，这里的静态内部类的泛型E，来源于传入的实例
    public static class InternerFunction<E> implements Function2<E, E> {
        private final ValueCanonicalizer<E> interner;

        public InternerFunction(ValueCanonicalizer<E> interner) {
            this.interner = interner;
        }

        @Override
        public E apply(E input) {
            return interner.canonicalize(input);
        }

        /**
         * hashCode and equals delegate to the wrapped interner, so two wrappers around the same
         * interner are equal and hash alike.
         */
        @Override
        public int hashCode() {
            return interner.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (other instanceof InternerFunction) {
                InternerFunction<?> that = (InternerFunction<?>) other;
                return this.interner.equals(that.interner);
            }
            return false;
        }
    }

    
    public static <E> ValueCanonicalizer<E> strongInterner() {
        return newBuilder().strong().build();
    }

    
    @GwtIncompatible("java.lang.ref.WeakReference")
    public static <E> ValueCanonicalizer<E> weakInterner() {
        return newBuilder().weak().build();
    }

    
    public static <E> Function2<E, E> asFunction(ValueCanonicalizer<E> interner) {
        return new InternerFunction<E>(Preconditions.checkNotNull(interner));
    }
}
