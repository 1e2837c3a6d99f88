/*
 * Static helpers that forward get, removeAll and replaceValues to a Multimap2. Each call comes in
 * a Collection-returning form and a Set-returning form. The two forms make the same call and
 * differ only in the declared return type. The remove and replace results may be ignored.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

public final class MultimapUtil {

   public static Collection getValues(Multimap2 multimap, Object key) {
      return multimap.get(key);
   }

   public static Set getValueSet(Multimap2 multimap, Object key) {
      return multimap.get(key);
   }

   @CanIgnoreReturnValue
   public static Collection removeValues(Multimap2 multimap, Object key) {
      return multimap.removeAll(key);
   }

   @CanIgnoreReturnValue
   public static Set removeValueSet(Multimap2 multimap, Object key) {
      return multimap.removeAll(key);
   }

   @CanIgnoreReturnValue
   public static Set replaceValueSet(Multimap2 multimap, Object key, Iterable values) {
      return multimap.replaceValues(key, values);
   }

   @CanIgnoreReturnValue
   public static Collection replaceValues(Multimap2 multimap, Object key, Iterable values) {
      return multimap.replaceValues(key, values);
   }
}
