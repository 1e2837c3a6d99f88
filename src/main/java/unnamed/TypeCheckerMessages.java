/*
 * Builds an error message that names a value's Kotlin class and its string form. A null argument
 * throws at getClass.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class TypeCheckerMessages {
  public static final String unhandledTypeMessage(Object type) {
    return buildTypeMessage(type);
  }

  private static final String buildTypeMessage(Object type) {
    return "ClassicTypeCheckerContext couldn't handle " + Reflection.getOrCreateKotlinClass(type.getClass()) + ' ' + type;
  }
}
