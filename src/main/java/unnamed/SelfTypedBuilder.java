/*
 * Binds SelfTypedBase's self type to this class, with self() returning this instance.
 */
package unnamed;

public class SelfTypedBuilder extends SelfTypedBase<SelfTypedBuilder> {

  @Override
  public SelfTypedBuilder self() {
    return this;
  }
}
