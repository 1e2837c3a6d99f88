/*
 * Convenience subclass of EventBus2 whose constructors pass the given executor and
 * Dispatcher.OooO0OO() to the parent. Unless the caller supplies them, it uses "default" as the
 * identifier and the logging exception handler.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.util.concurrent.Executor;

@Beta
public class DefaultAsyncEventBus extends EventBus2 {

    public DefaultAsyncEventBus(String identifier, Executor executor) {
        super(identifier, executor, Dispatcher.OooO0OO(), EventBus2.LoggingExceptionHandler.INSTANCE);
    }

    public DefaultAsyncEventBus(Executor executor, ExceptionHandler handler) {
        super("default", executor, Dispatcher.OooO0OO(), handler);
    }

    public DefaultAsyncEventBus(Executor executor) {
        super("default", executor, Dispatcher.OooO0OO(), EventBus2.LoggingExceptionHandler.INSTANCE);
    }
}
