/*
 * Dispatch strategies for an event bus: each takes one event and an iterator of Subscriber objects
 * and calls handleEvent on each subscriber. The immediate variant is one shared instance that
 * calls subscribers in order with no buffering. The queued variant stores event/subscriber pairs
 * in one ConcurrentLinkedQueue shared by every caller and drains it on each call. The per-thread
 * variant keeps a queue and a dispatching flag per thread, so an event posted from inside a
 * handler waits until the current event has reached all its subscribers. Instances come only from
 * the static factories, because every constructor is private.
 */
package unnamed;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
  * 用于在将事件传递给侦听器时在事件总线中使用。
 */
public abstract class Dispatcher {

    /**
      * 返回一个将事件 <em>立即</em> 分派给订阅者的调度器。
     * @return 即时分派程序
     */
    public static Dispatcher immediate() {
        // Returns the same instance on every call, since it holds no state.
        return ImmediateDispatcher.getInstance();
    }

    /**
      * 返回一个将事件排队并以 FIFO 顺序分派给多个订阅者的调度程序。
     * @return 分派器，用于将事件排队并以 FIFO 顺序分派给多个订阅者
     */
    public static Dispatcher queued() {
        // Each call builds a new dispatcher with its own queue.
        return new QueuedDispatcher();
    }

    /**
      * 返回使用线程本地队列的调度程序，分派期间再次发布的事件会在当前事件分派完后再分派。
     * @return 每线程调度程序
     */
    public static Dispatcher perThread() {
        // Each call builds a new dispatcher with its own pair of thread-locals.
        return new PerThreadDispatcher();
    }

    /**
     * 将事件分派给给定的订阅者。
     * @param event 要分派的事件
     * @param successors 接收事件的订阅者
     */
    public abstract void dispatch(final Object event, final Iterator<Subscriber> successors);


    /**
     * 依次将事件直接分派给每个订阅者的实现。
     */
    public static final class ImmediateDispatcher extends Dispatcher {
        /**
         * 单例实例
         */
        private static final ImmediateDispatcher INSTANCE = new ImmediateDispatcher();

        /**
         * 私有构造
         */
        private ImmediateDispatcher() {
        }

        /**
         * 返回处理{@link Dispatcher} 的单个实例。
         * @return 一个 Dispatcher 的实例
         */
        public static ImmediateDispatcher getInstance() {
            return INSTANCE;
        }

        /**
         * 将每个事件直接分派给指定的侦听器。
         * @param event 要传给监听者的事件
         * @param dispatchers 接收此事件的订阅者
         */
        @Override
        public void dispatch(Object event, Iterator<Subscriber> dispatchers) {
            Preconditions.checkNotNull(event);
            // 遍历了指定的侦听器，依次进行派发
            while (dispatchers.hasNext()) {
                // If a subscriber dispatches again through this dispatcher, that nested call runs
                // to completion before the next subscriber here is called, so delivery is
                // depth-first.
                dispatchers.next().handleEvent(event);
            }
        }
    }


    /**
     * 实现一个将事件放在队列中的调度程序，并按 FIFO 顺序逐个分发。
     */
    public static final class QueuedDispatcher extends Dispatcher {
        /**
         * 此调度程序的事件队列
         */
        private final ConcurrentLinkedQueue<QueuedEvent> queue;

        /**
         * 初始化调度程序的事件队列
         */
        private QueuedDispatcher() {
            // One queue per dispatcher instance, shared by every thread that calls dispatch on it.
            queue = Queues.newConcurrentLinkedQueue();
        }

        /**
         * 队列中的条目，包含要传递的事件以及接收该事件的订阅者
         */
        public static final class QueuedEvent {

            /**
             * 要分派的事件
             */
            private final Object target;

            /**
             * 接收事件的订阅者
             */
            private final Subscriber listener;

            /**
             * 创建队列条目
             * @param target 要分派的事件
             * @param listener 接收事件的订阅者
             */
            private QueuedEvent(Object target, Subscriber listener) {
                this.target = target;
                this.listener = listener;
            }

            /**
             * 获取要分派的事件
             * @return 要分派的事件
             */
            public static Object getTarget(QueuedEvent qEvent) {
                return qEvent.target;
            }

            /**
             * 获取接收事件的订阅者
             * @return 接收事件的订阅者
             */
            public static Subscriber getListener(QueuedEvent qEvent) {
                return qEvent.listener;
            }
        }

        /**
         * 将事件放入队列后依次传递给指定的侦听器。
         * @param event 要分派的事件
         * @param dispatchers 接收此事件的订阅者
         */
        @Override
        public void dispatch(Object event, Iterator<Subscriber> dispatchers) {
            Preconditions.checkNotNull(event);
            // 遍历接收此事件的订阅者，生成队列条目
            while (dispatchers.hasNext()) {
                // Every pair for this event is enqueued before any pair is delivered.
                queue.add(new QueuedEvent(event, dispatchers.next()));
            }
            // 依次取出队列中的条目进行派发
            QueuedEvent queuedEvent;
            // Drains the whole shared queue, not only this call's entries, so entries added by
            // other threads or by a handler's nested dispatch are delivered here too, in FIFO
            // order. A nested call drains the queue itself, so this loop may find it already empty
            // when control returns.
            while ((queuedEvent = queue.poll()) != null) {
                QueuedEvent.getListener(queuedEvent).handleEvent(QueuedEvent.getTarget(queuedEvent));
            }
        }
    }


    /**
     * 使用线程本地队列的调度程序：如果在分派期间
     * 又发布了事件，该事件会在当前事件分派给
     * 所有订阅者之后再进行分派。
     */
    public static final class PerThreadDispatcher extends Dispatcher {

        /**
         * 为每个线程维护的事件队列。
         */
        private final ThreadLocal<Queue<PerThreadEvent>> queues = new ThreadLocal<Queue<PerThreadEvent>>() {
            @Override
            public Queue<PerThreadEvent> initialValue() {
                // Each thread gets its own empty queue on its first get(), and again after
                // remove().
                return Queues.newQueue();
            }
        };

        /**
         * 线程本地标志，指示当前线程是否正在分派。
         */
        private final ThreadLocal<Boolean> dispatching = new ThreadLocal<Boolean>() {
            @Override
            public Boolean initialValue() {
                // Stays false until the outermost dispatch on this thread sets it.
                return false;
            }
        };

        /**
         * 每线程调度器
         */
        private PerThreadDispatcher() {

        }

        /**
         * 将事件放入线程本地队列后传递给指定的侦听器。
         * @param event 要分派的事件
         * @param dispatchers 接收此事件的订阅者
         */
        @Override
        public void dispatch(Object event, Iterator<Subscriber> dispatchers) {
            Preconditions.checkNotNull(event);
            Preconditions.checkNotNull(dispatchers);
            // 获取本地线程队列
            Queue<PerThreadEvent> queue = queues.get();
            // 事件入队
            queue.offer(new PerThreadEvent(event, dispatchers));
            // 判断当前线程是否正在分派
            if (!dispatching.get()) {
                // 更新线程本地执行状态
                dispatching.set(true);
                // Only the outermost call on a thread reaches this point; a nested call from a
                // handler only enqueues and returns. For example, if a handler of E1 posts E2, E2
                // is queued, the remaining subscribers of E1 run, and then E2 is delivered.
                try {
                    // 循环线程本地队列事件进行分发
                    PerThreadEvent event1;
                    while ((event1 = queue.poll()) != null) {
                        // 获取订阅者，进行派发
                        while (PerThreadEvent.getIterator(event1).hasNext()) {
                            ((Subscriber) PerThreadEvent.getIterator(event1).next()).handleEvent(PerThreadEvent.getTarget(event1));
                        }
                    }
                } finally {
                    // Clears both thread-locals so the next outermost call starts with the flag
                    // false and a fresh queue. If a handler throws, the queue and any events still
                    // pending in it are discarded here as well.
                    dispatching.remove();
                    queues.remove();
                }
            }

        }

        /**
         * 线程事件，包含要派发的事件，以及所有侦听器的迭代器
         */
        public static final class PerThreadEvent {
            /**
             * 要分派的事件
             */
            private final Object target;
            /**
             * 订阅者迭代器
             */
            private final Iterator<Subscriber> iterator;

            /**
             * 初始化事件及其订阅者
             * @param target 派发对象
             * @param iterator 接收此事件的订阅者
             */
            private PerThreadEvent(Object target, Iterator<Subscriber> iterator) {
                this.target = target;
                this.iterator = iterator;
            }

            /**
             * 获取订阅者迭代器
             * @param threadEvent 线程事件
             * @return 接收此事件的订阅者
             */
            public static Iterator getIterator(PerThreadEvent threadEvent) {
                // Returns the raw Iterator type, which is why the dispatch loop casts each element
                // to Subscriber. The stored iterator is consumed as the event is delivered.
                return threadEvent.iterator;
            }

            /**
             * 获取派发事件对象
             * @param threadEvent 线程事件
             * @return 派发对象
             */
            public static Object getTarget(PerThreadEvent threadEvent) {
                return threadEvent.target;
            }
        }

    }
}
