/*
 * Immutable carrier of one float, fixed at construction.
 */
package unnamed;

/**
 * 加速剩余能量（EventBus 事件）
 */
public class FloatHolder {

    public final float value;

    public FloatHolder(float value) {
        this.value = value;
    }
}
