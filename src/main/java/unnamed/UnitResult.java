/*
 * Single shared value that callbacks with nothing to return can hand back.
 */
package unnamed;

/**
 * 无返回值回调的结果类型
 */
public final class UnitResult {

    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }
}
