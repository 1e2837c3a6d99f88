/*
 * Supplies the fixed Chinese titles shown on the storage and memory gauge cards.
 */
package unnamed;

/**
 * 工具箱顶部两张占用率卡片的标题
 */
public final class ToolboxValues {

    private ToolboxValues() {
    }

    /** 存储卡片 */
    public static String getFirstValue() {
        return "存储空间";
    }

    /** 内存卡片 */
    public static String getSecondValue() {
        return "运行内存";
    }
}
