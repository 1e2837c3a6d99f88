package unnamed;

public interface MultiTypeItem {
    /**
     * 返回条目的 ViewType
     * @return ViewType 值
     */
    int getItemType();
}
