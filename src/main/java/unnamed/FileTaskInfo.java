/*
 * Plain mutable record for one file task: the file, whether it is compressed, and retry,
 * completion, priority, MIME type and name state that callers update through setters.
 */
package unnamed;

import java.io.File;

public class FileTaskInfo {

    /**
     * Set only by the constructor. There is no setter, so the file and the compressed flag stay
     * fixed for the life of the task.
     */
    private File file;
    /**
     * Starts at 0, like priority. The mime type and name stay null until they are set.
     */
    private int retryCount;
    private boolean completed = false;
    private boolean compressed;
    private String mimeType;
    private String name;
    private int priority;

    public FileTaskInfo(File file, boolean compressed) {
        this.file = file;
        this.compressed = compressed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public int getPriority() {
        return priority;
    }
    public int getRetryCount() {
        return retryCount;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
