/*
 * Describes a type element through its type arguments, an optional classifier, qualified and short
 * names, and a nullability flag.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract interface KotlinType2 extends TypeSystemElement {
  @NotNull
  List<TypeSystemElement> getArguments();
  
  @Nullable
  ClassifierBase getClassifier();
  
  @NotNull
  String getFqName();
  
  @NotNull
  String getName();
  
  boolean isNullable();
}
