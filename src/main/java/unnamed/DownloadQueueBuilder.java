/*
 * Collects one set of download options and a task list, then pushes the options onto every
 * DownloadRequest and enqueues the batch with DownloadManager2 under a single listener. Setters
 * return the builder so calls can be chained. Option fields are boxed, so null means "not
 * configured" and the task keeps its own value. The set*Tasks overloads pick both the tasks and
 * serial or parallel mode, and whichever is called last wins. startQueue ends in applyToTasks, so
 * one of the set*Tasks methods must be called before it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 对队列下载提供统一化配置
 *
 */
public class DownloadQueueBuilder {

    private boolean serial;
    private DownloadRequest[] tasks;
    private DownloadListenerBase2 target;


    //region base property
    private Integer priority;
    private Integer minProgressStep;
    //endregion

    //region download task property
    private Integer autoRetryTimes;
    private Boolean autoRetry;
    private Boolean wifiOnly;
    private Boolean forceRedownload;
    private Object tag;
    private String path;
    private List<DownloadRequest.TaskCallback> listeners;
    //endregion

    public DownloadQueueBuilder(DownloadListenerBase2 target) {
        // A listener is required up front because applyToTasks attaches it to every task and
        // passes it to DownloadManager2.enqueueTasks.
        if (target == null) {
            throw new IllegalArgumentException("create FileDownloadQueueSet must with valid target!");
        }
        this.target = target;
    }

    //region config
    public DownloadQueueBuilder setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
        return this;
    }

    public DownloadQueueBuilder addListener(DownloadRequest.TaskCallback downloadCallback) {
        // The list is created on the first add; duplicates are kept, and applyToTasks passes them
        // to each task in the order they were added.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(downloadCallback);
        return this;
    }

    /**
     * no limit progress call back min step.
     */
    public DownloadQueueBuilder setNoMinProgressStep() {
        // Stores 0, while resetMinProgressStep stores -1; both only record the number, and the
        // task-side setter decides what each value means.
        return setMinProgressStep(0);
    }

    public DownloadQueueBuilder setSerialTasks(final List<DownloadRequest> tasks) {
        this.serial = true;
        // Copies the list into a new array, so later changes to the caller's list do not affect
        // the queue.
        this.tasks = tasks.toArray(new DownloadRequest[tasks.size()]);
        return this;
    }

    public DownloadQueueBuilder setSerialTasks(final DownloadRequest... tasks) {
        this.serial = true;
        // The varargs array is stored as given, so if a caller passes an existing array, that same
        // array becomes the task list.
        this.tasks = tasks;
        return this;
    }

    public DownloadQueueBuilder setParallelTasks(final DownloadRequest... tasks) {
        this.serial = false;
        this.tasks = tasks;
        return this;
    }

    public DownloadQueueBuilder setParallelTasks(final List<DownloadRequest> tasks) {
        this.serial = false;
        this.tasks = tasks.toArray(new DownloadRequest[tasks.size()]);
        return this;
    }

    /**
     * reset min step.
     *
     * @see #setMinProgressStep(int)
     */
    public DownloadQueueBuilder resetMinProgressStep() {
        setMinProgressStep(-1);
        return this;
    }

    public void startQueue() {
        for (DownloadRequest task : tasks) {
            task.isEnqueued();
        }

        applyToTasks();
    }
    //endregion

    //region task property
    public DownloadQueueBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DownloadQueueBuilder setMinProgressStep(int minProgressStep) {
        this.minProgressStep = minProgressStep;
        return this;
    }

    public DownloadQueueBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadQueueBuilder setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    public DownloadQueueBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadQueueBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadQueueBuilder setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public void applyToTasks() {

        // Each task is configured in the same order: listener, then each non-null option, then the
        // shared callbacks, then the count provider is started.
        for (DownloadRequest task : tasks) {

            task.setListener(target);

            // The null checks leave any option that was never set at the task's own value; for
            // example, with only setTag called, just setListener and setTag reach the task.
            if (autoRetryTimes != null) {
                task.setBufferSize(autoRetryTimes);
            }
            if(autoRetry!=null) {
                task.setWifiOnly(autoRetry);
            }

            if (forceRedownload != null) {
                task.setAllowRoaming(forceRedownload);
            }

            if (minProgressStep != null) {
                task.setPriorityLevel(minProgressStep);
            }

            if (priority != null) {
                task.setMinProgressStep(priority);
            }

            if (tag != null) {
                task.setTag(tag);
            }
            if (listeners != null) {
                for (DownloadRequest.TaskCallback taskCallback : listeners) {
                    task.setMessageCallback(taskCallback);
                }
            }
            if (path != null) {
                task.setOption(path,true);
            }
            if (wifiOnly != null) {
                task.setSyncCallback(wifiOnly);
            }
            // Starts each task's count provider during configuration, before the batch is handed
            // to DownloadManager2.
            task.getCountProvider().start();
        }

        // The tasks themselves are not passed here; the enqueue call receives only the shared
        // listener and the serial flag.
        DownloadManager2.getInstance().enqueueTasks(target, serial);
    }
    //endregion
}
