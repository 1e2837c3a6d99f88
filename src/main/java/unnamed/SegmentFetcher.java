/*
 * Downloads one byte range of a file over a given HTTP connection and writes it into the target
 * file at the range's current offset. Builder checks the required inputs, and fetch2 runs the
 * transfer. fetch2 validates the response length, copies the body in 4 KB reads and reports each
 * chunk to the listener. Through maybeSync and syncToDisk it periodically flushes the file and
 * persists the offset. pause sets a volatile flag that fetch2 checks before reading and after each
 * chunk, and it ends the transfer without an error or a completion callback.
 */
package unnamed;

import android.os.SystemClock;

import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException;

import java.io.IOException;
import java.io.InputStream;

/**
 * 给定{@link #rangeStart}和{@link #rangeEnd}下载文件片段
 */
public class SegmentFetcher {
    /**
     * 数据下载缓冲区
     */
    public static final int BUFFER_SIZE = 1024 * 4;
    /**
     * 文件片段起始偏移
     */
    private final long rangeStart;
    /**
     * 文件片段结束偏移
     */
    private final long rangeEnd;
    /**
     * 下载控制flag
     */
    private volatile boolean cancelled;
    /**
     * 待写入的文件描述符
     */
    private DownloadSource fileWriter;
    /**
     * Buffer缓冲数据对外反馈
     */
    private final DownloadListener2 progressListener;
    /**
     * 文件的下载路径
     */
    private final String path;
    /**
     * http 连接
     */
    private final HttpConnection connection;
    /**
     * true: 要求在wifi状态下下载
     */
    private final boolean wifiRequired;
    /**
     * Optional target handed back to onCompleted. When it is non-null, fetch2 requires an output
     * stream that supports seek.
     */
    private final OutputTarget output;
    /**
     * 连接标识
     */
    private final int connectionIndex;
    /**
     * 任务Id
     */
    private final int downloadId;
    /**
     * 数据库更新器
     */
    private final ConnectionInfo dbUpdater;
    /**
     * 当前偏移
     */
    public long offset;

    /**
     * Offset and elapsed-realtime time at which maybeSync last called syncToDisk. Both start at 0,
     * so the first check measures from zero.
     */
    private volatile long lastSyncedOffset = 0;
    private volatile long lastSyncTime = 0;
    /**
     * true: 限速下载
     * false: 全速下载
     *
     * Limit speed flag
     */
    private final boolean throttled;
    /**
     * 期望的内容长度，大于0时与响应返回的长度比对
     */
    private final long contentLength;

    /**
     * Only sets the flag and does not interrupt a blocked read. fetch2 stops after the current
     * read returns and its chunk has been written.
     */
    public void pause() {
        cancelled = true;
    }

    public void fetch2() throws IOException, IllegalAccessException, IllegalArgumentException, FileDownloadGiveUpRetryException {
        if (cancelled) {
            return;
        }
        // requiredBodyKb is later compared with the number of bytes written. It comes from
        // findContentLength for this connection, falls back to readContentLength when that gives
        // -1, and stays -1 when the length is unknown.
        long requiredBodyKb = DownloadUtils.findContentLength(connectionIndex, connection);
        if (requiredBodyKb == -1) requiredBodyKb = DownloadUtils.readContentLength(connection);
        // A zero length means there is nothing to fetch, so this gives up without retry instead of
        // writing an empty range.
        if (requiredBodyKb==0){
            throw new FileDownloadGiveUpRetryException(DownloadUtils.formatString("there isn't any content need to download on %d-%d with the content-length is 0",downloadId,connectionIndex));
        }
        // When the range info carries an expected length, any different response length, including
        // -1, aborts with a message naming the requested range. A rangeEnd of -1 is shown as an
        // open range.
        if (contentLength > 0) {
            if (requiredBodyKb!=contentLength){
                String rangeStr =
                        rangeEnd == -1
                                ? DownloadUtils.formatString("range[%d-)",
                                offset)
                                : DownloadUtils.formatString("range[%d-%d)", offset,
                                rangeEnd);
                throw new FileDownloadGiveUpRetryException(DownloadUtils.formatString("require %s with contentLength(%d), but the backend response contentLength is %d on downloadId[%d]-connectionIndex[%d], please ask your backend dev to fix such problem.",
                        rangeStr,contentLength,requiredBodyKb,downloadId,connectionIndex));
            }
        }
        // Captured so the bytes written by this call alone can be counted after the loop.
        final long startOffset = this.offset;
        InputStream is = null;
        DownloadSource writer = null;
        try {
            boolean outputStreamSupportSeek = DownloadConfig2.getImpl().isSupportSeek();
            // With output set, writing at this range's offset depends on seek, so a non-seekable
            // output stream is rejected before the file is opened.
            if (output != null && !outputStreamSupportSeek) {
                throw new IllegalAccessException("can't using multi-download when the output stream can't support seek");
            }

            writer = DownloadUtils.createOutputStream(path);
            fileWriter = writer;
            // Seeks to the current offset, not rangeStart, so writing continues after bytes the
            // range already holds.
            if (outputStreamSupportSeek) {
                fileWriter.seek(this.offset);
            }

            if (FileDownloadLogger.sEnabled) {
                FileDownloadLogger.debug(this, "start fetch(%d): range [%d, %d), seek to[%d]", connectionIndex, rangeStart,
                        rangeEnd, this.offset);
            }
            is = connection.getInputStream();
            byte[] buff = new byte[BUFFER_SIZE];
            // A pause that arrives during setup returns here before any bytes are read. The
            // finally block still closes the stream and syncs.
            if (cancelled) return;

            int throttleCount = 0;
            int got;
            // Each chunk is written, added to offset and reported before the sync check. This way
            // a sync persists only an offset whose bytes are already in the writer and are flushed
            // by that same sync.
            while ((got = is.read(buff)) != -1) {
                fileWriter.write(buff, 0, got);
                offset += got;
                progressListener.onProgress(got);
                maybeSync();

                if (cancelled) {
                    return;
                }

                // Checked after every chunk, so leaving Wi-Fi aborts the range mid-transfer with a
                // network policy exception.
                if (wifiRequired
                        && DownloadUtils.isNetworkNotOnWifiType()) {
                    throw new FileDownloadNetworkPolicyException();
                }

                // Sleeps 1 ms on every third read. For example, counts 3, 6 ... 999 sleep and 1000
                // does not; the next read resets the counter to 0 and then increments it to 1.
                if (throttled) {
                    if (throttleCount >= 1_000) {
                        throttleCount = 0;
                    }
                    throttleCount += 1;
                    if (throttleCount % 3 == 0) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } finally {
            // Close failures are only printed, so they never replace an exception already thrown
            // from the loop.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A final sync persists what was written even when the loop ended through a pause or
            // an exception. If the sync throws, the writer is closed here before rethrowing,
            // because the close below is then skipped.
            if (writer != null) {
                try {
                    syncToDisk();
                } catch (Throwable t) {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    throw t;
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when the stream ends normally. A pause returns early and skips both the
        // length check and onCompleted.
        long endOffset = this.offset;
        final long sumOfBytes = endOffset - startOffset;

        // With a known length, the count must match exactly. For example, a range starting at
        // offset 1000 with length 3096 must finish at offset 4096; anything else gives up without
        // retry.
        if (requiredBodyKb != -1 && requiredBodyKb != sumOfBytes) {
            throw new FileDownloadGiveUpRetryException(DownloadUtils.formatString("fetched length[%d] != content length[%d], range[%d, %d) offset[%d] fetch begin offset[%d]",
                    sumOfBytes, requiredBodyKb, rangeStart, rangeEnd, offset, startOffset));
        }

        progressListener.onCompleted(output, rangeStart, rangeEnd);
    }
    /**
     * Passes the bytes and milliseconds since the last sync to DownloadUtils.isNeedSync. When that
     * agrees, it syncs and records a new baseline. The baseline moves even if the flush inside
     * failed, since syncToDisk returns no result.
     */
    private void maybeSync() {
        final long now = SystemClock.elapsedRealtime();
        final long offsetSinceLastSync = offset - lastSyncedOffset;
        if (DownloadUtils.isNeedSync(offsetSinceLastSync, now - lastSyncTime)) {
            syncToDisk();
            lastSyncedOffset = offset;
            lastSyncTime = now;
        }
    }

    /**
     * offset starts at the RangeSpec's currentOffset, which may differ from rangeStart and is
     * where fetch2 seeks. The database updater is taken from the DownloadConfig2 instance at
     * construction time.
     */
    private SegmentFetcher(HttpConnection connection, RangeSpec info, OutputTarget output,
                           int downloadId, int connectionIndex,
                           boolean wifiRequired,
                           DownloadListener2 listener, String path, boolean throttled) {
        this.progressListener = listener;
        this.path = path;
        this.connection = connection;
        this.wifiRequired = wifiRequired;
        this.output = output;
        this.connectionIndex = connectionIndex;
        this.downloadId = downloadId;
        this.dbUpdater = DownloadConfig2.getImpl().getDatabaseInstance();
        this.throttled = throttled;

        this.rangeStart = info.rangeStart;
        this.rangeEnd = info.rangeEnd;
        this.offset = info.currentOffset;
        this.contentLength = info.contentLength;
    }

    /**
     * Keeps inputs in public fields; output and throttled are optional, and throttled defaults to
     * false.
     */
    public static class Builder {

        public DownloadListener2 listener;
        public HttpConnection connection;
        public OutputTarget output;
        public RangeSpec info;
        public Integer connectionIndex;
        public Integer downloadId;
        public Boolean wifiRequired;
        public String path;

        public boolean throttled;

        public Builder setThrottled(boolean throttled) {
            this.throttled = throttled;
            return this;
        }

        /**
         * @throws IllegalArgumentException if a required value has not been set
         */
        public SegmentFetcher build() throws IllegalArgumentException {
            // The boxed Integer and Boolean fields stay null until their setters run. This rejects
            // an unset wifiRequired, downloadId or connectionIndex as well as null references,
            // while output may remain null.
            if (this.wifiRequired == null
                    || connection == null
                    || info == null
                    || listener == null
                    || path == null
                    || downloadId == null
                    || connectionIndex == null) {
                throw new IllegalArgumentException();
            }

            return new SegmentFetcher(connection, info, output,
                    downloadId, connectionIndex,
                    wifiRequired, listener, path, throttled);
        }

        public Builder setListener(DownloadListener2 listener) {
            this.listener = listener;
            return this;
        }

        public Builder setConnection(HttpConnection connection) {
            this.connection = connection;
            return this;
        }

        public Builder setConnectionIndex(int connectionIndex) {
            this.connectionIndex = connectionIndex;
            return this;
        }

        public Builder setDownloadId(int downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        public Builder setInfo(RangeSpec info) {
            this.info = info;
            return this;
        }

        public Builder setOutput(OutputTarget output) {
            this.output = output;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setWifiRequired(boolean wifiRequired) {
            this.wifiRequired = wifiRequired;
            return this;
        }
    }
    /**
     * Called from maybeSync during the loop and once from fetch2's finally block. The start time
     * is used only for the debug log.
     */
    private void syncToDisk() {
        boolean flushSuccess;

        final long prevActionTimes = SystemClock.uptimeMillis();

        try {
            fileWriter.flushAndSync();
            flushSuccess = true;
        } catch (IOException e) {
            // Because of the system cannot guarantee that all the buffers have been synchronized
            // with physical media, or write to file
            // failed, we just not flushAndSync process to database too
            flushSuccess = false;

            if (FileDownloadLogger.sEnabled) {
                FileDownloadLogger.debug(
                        this,
                        "Because of the system cannot guarantee that all the buffers have been synchronized with physical media, or write to filefailed, we just not flushAndSync process to database too %s",
                        e);
            }
        }

        if (flushSuccess) {
            // A non-negative connectionIndex stores a per-connection offset in the database. A
            // negative one asks the listener to save progress from its cache instead.
            if (connectionIndex >= 0) {
                dbUpdater.updateConnectionOffset(downloadId, connectionIndex, offset);
            } else {
                progressListener.syncProgressFromCache();
            }

            if (FileDownloadLogger.sEnabled) {
                final long consume = SystemClock.uptimeMillis() - prevActionTimes;
                FileDownloadLogger.debug(this, "require flushAndSync id[%d] index[%d] offset[%d], consume[%d]", downloadId, connectionIndex, offset, consume);
            }
        }
    }


}
