/*
 * A tree of collectors in which only the root, created with a null parent, owns the three lists.
 * Each add method on a child follows parent links up to the root and appends there, so every node
 * of one tree feeds the same lists. Subclasses supply a key and an initialization step, and may
 * override the suffix, description and support check. addValue and addEntryWithSuffix use the
 * suffix when building the stored text. readStaticFields pulls one Integer and one String out of a
 * class by reflection.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 节点式信息收集器
 */
public abstract class CollectorNode {
    /**
     * Null marks the root. The parent is fixed at construction, so a node can never move to
     * another tree.
     */
    private final CollectorNode parent;

    // 各类信息列表（仅根节点持有）
    public List<ItemInfo> records;       // 普通条目
    /**
     * These lists stay null on child nodes, so read them only from the root.
     */
    public List<ItemInfo> errors;        // 异常条目
    public List<ItemInfo> entries;       // 条目（可带数值）

    /**
     * 构造器：指定父节点
     */
    public CollectorNode(CollectorNode parent) {
        this.parent = parent;
        if (parent == null) {
            //若无父节点，初始化各列表
            this.entries = new ArrayList<>();
            this.errors = new ArrayList<>();
            this.records = new ArrayList<>();
        }
    }

    public abstract String getKey();
    public String getSuffix(){ return "";}
    public String getDescription(){return "";}
    public abstract void initialize(Context context);
    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isSupported(Context context){return false;}

    /**
     * 往entries中添加一条指定key和value的ItemInfo
     * 如果存在父节点，将会调用父节点的addItem逻辑
     */
    public void addItem(String key, String value) {
        // 有父节点，递归收集
        if (parent != null) {
            // The return keeps a child from touching its own lists, which are null.
            parent.addItem(key, value);
            return;
        }

        // 无父节点
        ItemInfo entry = new ItemInfo();
        entry.label = key;
        entry.detail = value;
        entries.add(entry);
    }

    /**
     * 往records中添加一条指定key的ItemInfo，有后缀时value拼接后缀
     * 如果存在父节点，将会调用父节点的addStringEntry逻辑
     */
    public  void addEntryWithSuffix(String key) {
        // 无后缀，直接收集
        if (TextUtils.isEmpty(getSuffix())) {
            // Both branches store through addStringEntry, so the item ends up in the root's
            // records list, not in entries.
            addStringEntry(key, StringDecoder.decode(""));
            return;
        }

        // 有后缀，value加上后缀收集
        addStringEntry(key, StringDecoder.decode("") + getSuffix());
    }

    /**
     * 往errors中添加一条指定key和value的ItemInfo
     * 如果存在父节点，将会调用父节点的addErrorEntry逻辑
     */
    public void addErrorEntry(String key, String value) {
        // 有父节点，递归收集
        if (parent != null) {
            parent.addErrorEntry(key, value);
            return;
        }

        // 无父节点
        ItemInfo entry = new ItemInfo();
        entry.label = key;
        entry.detail = value;
        errors.add(entry);
    }

    /**
     * 往records中添加一条指定key和value的ItemInfo
     * 如果存在父节点，将会调用父节点的addStringEntry逻辑
     */
    public void addStringEntry(String key, String value) {
        // 有父节点，递归收集
        if (parent != null) {
            parent.addStringEntry(key, value);
            return;
        }

        // 无父节点
        ItemInfo info = new ItemInfo();
        info.label = key;
        info.detail = value;
        records.add(info);
    }

    /**
     * 往entries中添加一条指定key、数值和value的ItemInfo
     * 如果存在父节点，将会调用父节点的addIntEntry逻辑
     */
    public void addIntEntry(String key, int value,String description) {
        // 有父节点，递归收集
        if (parent != null) {
            // The number goes into rank and the description into detail, unlike addItem, which
            // sets only detail.
            parent.addIntEntry(key, value,description);
            return;
        }

        // 无父节点
        ItemInfo info = new ItemInfo();
        info.label = key;
        info.rank = value;
        info.detail = description;
        entries.add(info);
    }

    /**
     * 从指定类中读取两个静态字段
     * @param targetPath 目标类路径
     * @return 读取结果，失败时返回null
     */
    public SdkInfo.TargetInfo readStaticFields(String targetPath) {
        SdkInfo.TargetInfo targetInfo = new SdkInfo.TargetInfo();

        try {
            // 加载目标类
            Class<?> targetClass = Class.forName(targetPath);

            // 读取两个静态字段
            Field field1 = targetClass.getDeclaredField(StringDecoder.decode(""));
            Field field2 = targetClass.getDeclaredField(StringDecoder.decode(""));

            // 暴力访问（即使字段是private也能读取）
            field1.setAccessible(true);
            field2.setAccessible(true);

            // 获取字段返回数据（传null，因为是静态字段，无需实例）
            Object value1 = field1.get(null);
            Object value2 = field2.get(null);

            // A cast throws if a field holds another type, and the catch turns that into null as
            // well. A null field value is kept as null.
            targetInfo.code = (Integer)value1;
            targetInfo.name = (String)value2;

        } catch (Exception e) {
            // 捕获所有异常（类未找到、字段不存在、访问权限不足等），统一返回null
            return null;
        }

        return targetInfo;
    }

    /**
     * 以getKey()为key往errors中添加一条ItemInfo，有后缀时在value后拼接后缀
     * 如果存在父节点，将会调用父节点的addErrorEntry逻辑
     */
    public void addValue(String newValue) {
        //新数据为空，直接返回
        if (TextUtils.isEmpty(newValue)) {
            // Null or empty input is dropped without adding anything.
            return;
        }

        //无后缀
        if(TextUtils.isEmpty(getSuffix())){
            // Both paths file the item under getKey() in the root's errors list.
            addErrorEntry(getKey(),newValue);
            return;
        }

        //有后缀
        addErrorEntry(getKey(), newValue +StringDecoder.decode("")+ getSuffix());
    }
}
