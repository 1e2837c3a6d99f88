package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ScheduledFuture;

/**
 * A {@code NotifyingFuture} that is also a {@link ScheduledFuture}.
 */
@Beta
@GwtCompatible
public interface ScheduledNotifyingFuture<V> extends ScheduledFuture<V>, NotifyingFuture<V> {}
