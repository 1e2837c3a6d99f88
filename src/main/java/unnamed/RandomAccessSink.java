/*
 * Writes download bytes to a file opened read-write, buffering the writes in a
 * BufferedOutputStream built on the RandomAccessFile's own descriptor. Because both share one
 * descriptor, seek moves the position that buffered bytes are later written to, so callers should
 * seek before writing or flush first.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Random access file as download sink.
 */
public class RandomAccessSink implements DownloadSource {
    private final RandomAccessFile randomAccessFile;
    private final FileDescriptor fileDescriptor;
    private final BufferedOutputStream bufferedOutput;

    public RandomAccessSink(File file) throws IOException {
        this.randomAccessFile = new RandomAccessFile(file, "rw");
        this.fileDescriptor = randomAccessFile.getFD();
        this.bufferedOutput = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
    }

    @Override
    public void flushAndSync() throws IOException {
        // The buffer is flushed into the descriptor before sync forces the file's data to the
        // device. In the other order, bytes still in the buffer would not be synced.
        this.bufferedOutput.flush();
        this.fileDescriptor.sync();
    }

    @Override
    public void seek(long value) throws IOException {
        this.randomAccessFile.seek(value);
    }

    @Override
    public void setLength(long newLength) throws IOException {
        this.randomAccessFile.setLength(newLength);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.bufferedOutput.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        // The buffered stream is closed first so pending bytes are flushed while the file is still
        // open.
        this.bufferedOutput.close();
        this.randomAccessFile.close();
    }

    public static class WriterFactoryImpl implements DownloadChecks.FileHandler {
        @Override
        public DownloadSource process(File file) throws IOException {
            return new RandomAccessSink(file);
        }

        @Override
        public boolean isReady() {
            // Always reports ready, and process opens a new sink for each file it is given.
            return true;
        }
    }
}
