/*
 * Makes AbstractExecutorService produce listenable futures. Both newTaskFor overrides are final
 * and build a TrustedListenableFutureTask, so every task that the inherited submit wraps is of
 * that type. The submitListenable methods call the inherited submit and cast its result to
 * NotifyingFuture. The plain submit overloads forward to them, so both APIs return the same
 * object.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.util.concurrent.TrustedListenableFutureTask;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

@Beta
@GwtIncompatible
@CanIgnoreReturnValue
public abstract class ListenableExecutorService extends AbstractExecutorService implements ListeningExecutor{
    
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable,T value){
        return TrustedListenableFutureTask.create(runnable,value);
    }
    
    @Override
    public Future submit(Runnable task){
        // No recursion: submitListenable calls super.submit, which is the AbstractExecutorService
        // version, not this override.
        return submitListenable(task);
    }
    
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable){
        return TrustedListenableFutureTask.create(callable);
    }
    
    @Override
    public Future submit(Runnable task,Object result){
        return submitListenable(task,result);
    }
    
    @Override
    public NotifyingFuture<?> submitListenable(Runnable task){
        // super.submit wraps the task through newTaskFor above, then executes it, so the object
        // cast here is the TrustedListenableFutureTask created there.
        return (NotifyingFuture<?>) super.submit(task);
    }
    
    @Override
    public <T> NotifyingFuture<T> submitListenable(Runnable task,T result){
        return (NotifyingFuture<T>) super.submit(task,result);
    }
    
    @Override
    public Future submit(Callable task){
        return submitListenable(task);
    }
    
    @Override
    public <T> NotifyingFuture<T> submitListenable(Callable<T> task){
        return (NotifyingFuture<T>) super.submit(task);
    }
}
