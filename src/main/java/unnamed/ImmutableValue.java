/*
 * An ImmutableBase marker; Error Prone's @Immutable check holds implementations to deep
 * immutability.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

@Immutable
public interface ImmutableValue<T> extends ImmutableBase<T> {
}
