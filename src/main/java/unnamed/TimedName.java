/*
 * Immutable pair of a name and a long timestamp, both set in the constructor and exposed through
 * getters.
 */
package unnamed;

/**
 * 包含时间的名字，可用于表示行为时间
 */
public class TimedName {

    private String name;
    // 时间戳
    private long timestamp;

    public TimedName(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }
    public long getTimestamp() {
        return this.timestamp;
    }
    public String getName() {
        return this.name;
    }
}
