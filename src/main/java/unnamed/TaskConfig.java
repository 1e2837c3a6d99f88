/*
 * Mutable holder for a task's name, message, int type, a Runnable callback and a public enabled
 * flag. It offers a three-argument constructor and an empty one.
 */
package unnamed;

public class TaskConfig {
    private String name;
    private String message;
    public boolean enabled;
    private Runnable callback;
    private int type;

    public String getMessage() {
        return message;
    }

    public Runnable getCallback() {
        return callback;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TaskConfig(String name, String message, int type) {
        this.name = name;
        this.message = message;
        this.type = type;
    }

    /**
     * Leaves name, message and callback null, type at 0 and enabled false until the setters are
     * called.
     */
    public TaskConfig() {

    }

    /**
     * 任务的类型
     */
    public interface TaskType {
        /**
         * These constants are plain ints; setType accepts any value and does not check it against
         * them.
         */
        int STATUS_0 = 0;
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
    }
}
