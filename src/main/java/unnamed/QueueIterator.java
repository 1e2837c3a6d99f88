/*
 * Hands out elements by removing them from a queue, so iterating consumes it. The array
 * constructor copies the elements into a new ArrayDeque.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.AbstractIterator;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Queue;

/**
 * 依次从队列中取出元素的迭代器。
 */

@GwtCompatible
public class QueueIterator<T> extends AbstractIterator<T> {
    private final Queue<T> queue;

    /**
     * 使用目标数组创建队列迭代器
     */
    public QueueIterator(T... targetArray) {
        // ArrayDeque rejects nulls, so a null in the array makes addAll throw
        // NullPointerException.
        this.queue = new ArrayDeque<T>(targetArray.length);
        Collections.addAll(queue, targetArray);
    }

    /**
     * 使用队列创建队列迭代器
     */
    public QueueIterator(Queue<T> targetQueue) {
        this.queue = ArgumentChecks.checkNotNull(targetQueue);
    }

    /**
     * 计算并返回队列中的下一个元素。
     */
    @Override
    public T computeNext() {
        // 如果队列为空，则结束迭代
        return queue.isEmpty() ? endOfData() : queue.remove();
    }
}
