/*
 * Publish/subscribe event bus. register and unregister hand objects to a SubscriberRegistry, and
 * post asks that registry for an event's subscribers and passes them to the Dispatcher. An event
 * that has no subscribers is posted again, wrapped in a DeadEvent. Subscriber failures go through
 * handleException to the configured ExceptionHandler, which by default logs them under a logger
 * name built from the context.
 */
package unnamed;

import com.google.common.annotations.Beta;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

@Beta
public class EventBus2 {
   private static final Logger logger = Logger.getLogger(EventBus2.class.getName());
   private final String identifier;
   private final Executor executor;
   private final Dispatcher dispatcher;
   private final ExceptionHandler exceptionHandler;
   /**
    * The registry is built with this bus as its owner, so each bus has its own registry.
    */
   private final SubscriberRegistry subscriberRegistry = new SubscriberRegistry(this);

   /**
    * Chains through the identifier constructor, so it gets the same executor, dispatcher and
    * logging handler defaults.
    */
   public EventBus2() {
      this("default");
   }

   public EventBus2(String identifier) {
      this(identifier, MoreExecutors.OooO0OO(), Dispatcher.OooO0Oo(), LoggingExceptionHandler.INSTANCE);
   }

   public EventBus2(ExceptionHandler exceptionHandler) {
      this("default", MoreExecutors.OooO0OO(), Dispatcher.OooO0Oo(), exceptionHandler);
   }

   /**
    * Every other constructor ends here. Each argument passes through Preconditions.OooOooo, and
    * its return value is what gets stored.
    */
   public EventBus2(String identifier, Executor executor, Dispatcher dispatcher, ExceptionHandler exceptionHandler) {
      this.identifier = (Preconditions.OooOooo(identifier));
      this.executor = (Preconditions.OooOooo(executor));
      this.dispatcher = (Preconditions.OooOooo(dispatcher));
      this.exceptionHandler = (Preconditions.OooOooo(exceptionHandler));
   }

   public final Executor getExecutor() {
      return this.executor;
   }

   public void handleException(Throwable exception, SubscriberExceptionContext context) {
      Preconditions.OooOooo(exception);
      Preconditions.OooOooo(context);

      // An exception thrown by the handler itself is caught so it stays inside this method. Both
      // exceptions are logged at SEVERE, with the handler's exception attached.
      try {
         this.exceptionHandler.handleException(exception, context);
      } catch (Throwable handlerException) {
         logger.log(Level.SEVERE, String.format(Locale.ROOT, "Exception %s thrown while handling exception: %s", handlerException, exception), handlerException);
      }

   }

   public final String getIdentifier() {
      return this.identifier;
   }

   public void register(Object object) {
      this.subscriberRegistry.OooO(object);
   }

   public void post(Object event) {
      Iterator<Subscriber> eventSubscribers = this.subscriberRegistry.OooO0o(event);
      if (eventSubscribers.hasNext()) {
         this.dispatcher.dispatch(event, eventSubscribers);
      } else if (!(event instanceof DeadEvent)) {
         this.post(new DeadEvent(this, event));
      }

   }

   public void unregister(Object object) {
      this.subscriberRegistry.OooO0oo(object);
   }

   @Override
   public String toString() {
      return MoreObjects.OooO0OO(this).OooOOOo(this.identifier).toString();
   }

   public static final class LoggingExceptionHandler implements ExceptionHandler {
      public static final LoggingExceptionHandler INSTANCE = new LoggingExceptionHandler();

      @Override
      public void handleException(Throwable exception, SubscriberExceptionContext context) {
         // The logger name is this class's name plus "." plus a value read from the context, so
         // logging can be configured separately for each such value.
         Logger logger = Logger.getLogger(EventBus2.class.getName() + "." + context.OooO0O0().OooO0OO());
         if (logger.isLoggable(Level.SEVERE)) {
            logger.log(Level.SEVERE, formatMessage(context), exception);
         }

      }

      private static String formatMessage(SubscriberExceptionContext context) {
         Method method = context.OooO0Oo();
         // The message names the method with the type of its first parameter, then the subscriber
         // and the event taken from the context.
         return "Exception thrown by subscriber method " + method.getName() + '(' + method.getParameterTypes()[0].getName() + ')' + " on subscriber " + context.OooO0OO() + " when dispatching event: " + context.OooO00o();
      }
   }
}
