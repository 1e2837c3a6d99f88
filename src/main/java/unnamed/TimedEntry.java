package unnamed;

/**
 * 一条缓存查询结果：startTime 放缓存大小，endTime 放代码大小，duration 放数据大小，label 放包名
 */
public class TimedEntry {
    public long startTime;
    public long endTime;
    public long duration;
    public String label;

    public TimedEntry() {
    }
}
