/*
 * A serializable record for one junk entry: a display name, package name, path, remote icon
 * string, drawable resource id, file size, chosen flag, system flag and IJunkType. Every field is
 * set through a plain setter with no checks, so any string or the type may be null.
 */
package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

import java.io.Serializable;

/**
 * 一条垃圾信息：应用/目录/文件，路径以分隔符连接
 */
public class JunkCleanInfo implements Serializable {
    private String name;
    private String packageName;
    /**
     * refreshGroups in NewJunkCleanActivity collects these paths and drops CleanEngine entries
     * with the same path, so that an entry is not listed twice; a null path is skipped there.
     */
    private String path;
    private String netIcon;
    private int icon;
    /**
     * JunkGroup.size adds this value into the row totals and into the size reported to the result
     * page.
     */
    private long fileSize;
    /**
     * NewJunkCleanActivity.startClean sets this flag from the group's checkbox before it calls
     * cleanSelected.
     */
    private boolean isChoosed;
    private boolean isSystem;
    /**
     * The JunkGroup constructor copies this type, and the type decides which scan results fill
     * that row.
     */
    private IJunkType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNetIcon() {
        return netIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setIsChoosed(boolean isChoosed) {
        this.isChoosed = isChoosed;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public IJunkType getType() {
        return type;
    }

    public void setType(IJunkType type) {
        this.type = type;
    }
}
