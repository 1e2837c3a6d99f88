/*
 * Returns true when the value from adType.o000000() is a Bounds whose lower and upper bounds
 * differ in nullability. Any other value gives false. Example: a lower bound marked nullable with
 * an upper bound not marked gives true.
 */
package unnamed;

public final class SizeMismatchChecker {

   public static final boolean isSizeMismatched(KotlinType adType) {
      return checkSizeMismatch(adType);
   }

   private static final boolean checkSizeMismatch(KotlinType adType) {
      SceneConfig2 unwrapped = adType.o000000();
      Bounds bounds;
      if (unwrapped instanceof Bounds) {
         bounds = (Bounds)unwrapped;
      } else {
         bounds = null;
      }

      if (bounds == null) {
         return false;
      } else {
         return bounds.lowerBound().isMarkedNullable() != bounds.upperBound().isMarkedNullable();
      }
   }
}
