/*
 * Abstract executor wrapper whose three submit overloads each pass the task straight to delegate()
 * and return the future it produces. Subclasses supply the delegate and may override single calls
 * to add behaviour.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Callable;

/**
 * A {@link ListeningExecutor} which forwards its {@code submit} calls to the delegate.
 */
@CanIgnoreReturnValue
@GwtIncompatible
public abstract class ForwardingListeningExecutorService extends ForwardingExecutor implements ListeningExecutor {
	
	/**
	 * Narrows the inherited delegate type so the submit methods can return NotifyingFuture without
	 * casts.
	 */
	@Override
	public abstract ListeningExecutor delegate();
	
	@Override
	public <T> NotifyingFuture<T> submit(Callable<T> task) {
		return delegate().submit(task);
	}
	
	@Override
	public NotifyingFuture<?> submit(Runnable task) {
		return delegate().submit(task);
	}
	
	@Override
	public <T> NotifyingFuture<T> submit(Runnable task, T result) {
		return delegate().submit(task, result);
	}
}
