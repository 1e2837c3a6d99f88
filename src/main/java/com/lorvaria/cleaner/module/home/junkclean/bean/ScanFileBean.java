/*
 * Holds the scan result for one junk type: the type, a scan time, a flat list of JunkCleanInfo
 * entries, and a map from a parent entry to its child entries.
 */
package com.lorvaria.cleaner.module.home.junkclean.bean;

import com.lorvaria.cleaner.module.home.junkclean.IJunkType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一种垃圾类型的扫描结果
 */
public class ScanFileBean implements Serializable {
    private IJunkType junkType;
    private long scanTime;
    /**
     * refreshGroups reads only this list and treats null as no items.
     */
    private ArrayList<JunkCleanInfo> itemList;
    /**
     * JunkCleanInfo does not override equals or hashCode, so a lookup finds a value only when it
     * is given the same key object.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList;

    public IJunkType getJunkType() {
        return junkType;
    }

    public void setJunkType(IJunkType junkType) {
        this.junkType = junkType;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public ArrayList<JunkCleanInfo> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<JunkCleanInfo> itemList) {
        this.itemList = itemList;
    }

    public HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> getSecondItemList() {
        return secondItemList;
    }

    public void setSecondItemList(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList) {
        this.secondItemList = secondItemList;
    }
}
