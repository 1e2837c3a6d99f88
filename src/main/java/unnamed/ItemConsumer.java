/*
 * Shared stateless callback that casts each accepted object to Item for ItemHandler.handle;
 * andThen delegates chaining to ConsumerCallbacks.
 */
package unnamed;

import java.util.function.Consumer;

public final class ItemConsumer implements ConsumerCallback {
  public static final ItemConsumer INSTANCE = new ItemConsumer();

  @Override
  public final void accept(Object obj) {
    ItemHandler.handle((Item) obj);
  }

  @Override
  public Consumer andThen(Consumer consumer) {
    return ConsumerCallbacks.andThen(this, consumer);
  }
}
