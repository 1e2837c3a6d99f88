/*
 * Holds one shared Object type token, created when the class loads and returned on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TypeTokenHolder {
   @NotNull
   private static final TypeToken2.TypeTokenBase<Object> objectTypeToken = (new TypeToken2.TypeTokenBase<Object>() {
   });

   @NotNull
   public static final TypeToken2.TypeTokenBase<Object> getObjectTypeToken() {
      return objectTypeToken;
   }
}
