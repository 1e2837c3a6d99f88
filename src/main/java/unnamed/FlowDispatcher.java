/*
 * Spreads download message snapshots across a fixed number of lanes, each with its own
 * single-thread executor, so that snapshots sharing an id reach the receiver in order on one
 * thread. dispatch picks a lane while holding the lock on the lane list, records the id on that
 * lane and posts the snapshot. The lane's task removes that id again once the receiver has handled
 * it.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FlowDispatcher {

    private final List<FlowLane> flows;
    private final TaskDispatcher.DownloadListener receiver;

    public FlowDispatcher(int flowCount, TaskDispatcher.DownloadListener receiver) {
        this.receiver = receiver;
        flows = new ArrayList<>();
        for (int i = 0; i < flowCount; i++) {
            flows.add(new FlowLane(i));
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        FlowLane lane = null;
        try {
            synchronized (flows) {
                int msgId = snapshot.getId();
                // Keep snapshots of the same task on the lane that already handles it
                for (FlowLane loop : flows) {
                    if (loop.snapshotIds.contains(msgId)) {
                        lane = loop;
                        break;
                    }
                }
                // Otherwise pick an idle lane, or the least loaded one
                if (lane == null) {
                    int minSize = 0;
                    for (FlowLane loop : flows) {
                        if (loop.snapshotIds.size() <= 0) {
                            lane = loop;
                            break;
                        } else if (minSize == 0 || loop.snapshotIds.size() < minSize) {
                            minSize = loop.snapshotIds.size();
                            lane = loop;
                        }
                    }
                }
                // If the lane already holds this id, it is added again. remove drops one copy per
                // handled snapshot, so the id stays on the lane until every pending snapshot of
                // that task has run.
                lane.addId(msgId);
            }
        } finally {
            lane.post(snapshot);
        }
    }

    public class FlowLane {
        private final List<Integer> snapshotIds = new ArrayList<>();
        private final Executor executor;
        public FlowLane(int index) {
            executor = ExecutorFactory.newThreadPool(1, "Flow-" + index);
        }
        public void post(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    receiver.receive(snapshot);
                    snapshotIds.remove(Integer.valueOf(snapshot.getId()));
                }
            });
        }
        public void addId(int snapshotId) {
            snapshotIds.add(snapshotId);
        }
    }

}
