/*
 * Runs a daemon thread that blocks on a reference queue. For each enqueued reference, it clears
 * the reference and reflectively calls finalizeReferent from the class given to start. The class
 * is held only weakly, so the thread stops once the class is collected; it also stops when the
 * sentinel phantom reference is dequeued. start prefers a Thread constructor that can refuse
 * inherited thread-locals. Failing that, it clears the inheritableThreadLocals field on a plain
 * thread before starting it.
 */
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 在后台线程中清理已入队的引用，并调用其 finalizeReferent() 方法.
 */
public class ReferenceFinalizer implements Runnable {
  private static final String finalizableReferenceClassName = "com.google.common.base.FinalizableReference";
  private static final Logger logger = Logger.getLogger(ReferenceFinalizer.class.getName());
  /**
   * Looked up once at class load. It is null when the five-argument constructor with an inherit
   * flag is not public on this runtime.
   */
  private static final Constructor<Thread> threadConstructor = getThreadConstructor();
  /**
   * Resolved only when that constructor is missing, since clearing this field is the fallback way
   * to keep inherited values out of the worker.
   */
  private static final Field inheritableThreadLocalsField = (threadConstructor == null) ? getInheritableThreadLocalsField() : null;

  private final ReferenceQueue<Object> queue;
  private final PhantomReference<Object> sentinelReference;
  /**
   * Weak so this thread does not keep the class, and through it its loader, alive. Once the class
   * is collected, the worker exits.
   */
  private final WeakReference<Class<?>> referent;

  private ReferenceFinalizer(Class<?> finalizableReferenceClass, ReferenceQueue<Object> queue,
      PhantomReference<Object> sentinelReference) {

    this.queue = queue;
    this.referent = new WeakReference<Class<?>>(finalizableReferenceClass);
    this.sentinelReference = sentinelReference;
  }

  @Override
  public void run() {
    while (true) {
      try {
        // remove blocks until something is enqueued. Interrupts are swallowed and the wait
        // resumes, so only drainQueue returning false ends the thread.
        if (!drainQueue((Reference<?>) queue.remove())) {
          break;
        }
      } catch (InterruptedException e) {
      }
    }
  }

  /**
   * 清除队列中的引用并调用其 finalizeReferent()，直到队列为空.
   *
   * <p>若 finalizeReferent 所在的类已被回收，或遇到哨兵引用，返回 false .
   */
  private boolean drainQueue(Reference<?> finalizableReferenceToClear) {
    Method finalizeReferentMethod = getFinalizeMethod();
    if (finalizeReferentMethod == null) {
      return false;
    }

    do {
      // The reference is cleared before the sentinel check and before finalizeReferent, so its
      // referent is dropped even when the loop stops here.
      finalizableReferenceToClear.clear();

      if (finalizableReferenceToClear == sentinelReference) {
        return false;
      }

      try {
        // An exception from one finalizeReferent call is logged, and the drain goes on with the
        // next queued reference.
        finalizeReferentMethod.invoke(finalizableReferenceToClear);
      } catch (Throwable t) {
        logger.log(Level.SEVERE, "Error cleaning up after reference.", t);
      }

      // poll does not block. A null result means the queue is empty, and returning true sends run
      // back to the blocking remove.
      finalizableReferenceToClear = this.queue.poll();
    } while (finalizableReferenceToClear != null);

    return true;
  }

  /**
   * 若可用, 获取新线程的未继承线程局部变量的新线程构造器，否则返回 {@code null}.
   */
  private static Constructor<Thread> getThreadConstructor() {
    try {
      return Thread.class.getConstructor(ThreadGroup.class, Runnable.class, String.class,
  	        Long.TYPE, Boolean.TYPE);
    } catch (Throwable t) {
      return null;
    }
  }

  /**
   * 获取 Thread.inheritableThreadLocals 字段，无法访问时返回 {@code null}.
   */
  private static Field getInheritableThreadLocalsField() {
    try {
      Field inheritableThreadLocals = Thread.class.getDeclaredField("inheritableThreadLocals");
      inheritableThreadLocals.setAccessible(true);
      return inheritableThreadLocals;
    } catch (Throwable t) {
      logger.log(Level.INFO,
          "Couldn't access Thread.inheritableThreadLocals. Reference finalizer threads will inherit thread local values.");
      return null;
    }
  }

  /**
   * 返回清除引用时调用的反射清理方法。
   */
  private Method getFinalizeMethod() {
    Class<?> finalizableReferenceClass = referent.get();

    if (finalizableReferenceClass == null) {
      // 类已被回收，停止清理.
      return null;
    }

    try {
      // getMethod finds only public methods. If finalizeReferent is absent, run does not catch the
      // AssertionError, so the worker thread dies.
      return finalizableReferenceClass.getMethod("finalizeReferent");
    } catch (NoSuchMethodException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * 在后台线程中启动引用清理工作线程.
   */
  public static void start(Class<?> finalizableReferenceClass, ReferenceQueue<Object> queue,
                           PhantomReference<Object> sentinelReference) {
    // FinalizableReference 混淆后的类名
    if (!finalizableReferenceClass.getName().equals("h60")) {
      // Any other class is rejected before a thread is created, and the message names the expected
      // reference class.
      throw new IllegalArgumentException("Expected " + finalizableReferenceClassName + ".");
    }

    ReferenceFinalizer referenceFinalizer = new ReferenceFinalizer(finalizableReferenceClass, queue, sentinelReference);

    String threadName = ReferenceFinalizer.class.getName();

    Thread thread = null;

    if (threadConstructor != null) {
      try {
        // A null group selects the default group, and a stack size of 0 means no size is
        // requested. The final false asks the thread not to inherit inheritable thread-locals.
        thread = threadConstructor.newInstance(null, referenceFinalizer, threadName, 0L, false);       
      }catch (Throwable t) {
        // 应该捕获这些线程构造函数抛出的任何内容。
        logger.log(Level.INFO,
            "Failed to create a thread without inherited thread-local values", t);
      }
    }

    if (thread == null) {
      // This fallback thread inherits the caller's inheritable thread-locals unless the field
      // write below clears them.
      thread = new Thread(null, referenceFinalizer, threadName);
    }

    // Made a daemon so this endlessly blocking worker never keeps the JVM from exiting.
    thread.setDaemon(true);

    try {
      if (inheritableThreadLocalsField != null) {
        // Done before start, so the worker never sees the copied values.
        inheritableThreadLocalsField.set(thread, null);
      }
    } catch (Throwable t) {
      logger.log(Level.INFO,
          "Failed to clear thread local values inherited by reference finalizer thread.", t);
    }

    thread.start();
  }
}
