/*
 * Six junk categories, each with a fixed index from 0 to 5 that follows its declaration order.
 */
package com.lorvaria.cleaner.module.home.junkclean;

/**
 * 垃圾类型
 */
public enum IJunkType {
    CACHE(0),
    RESIDUAL_FILE(1),
    APK_FILE(2),
    MEMORY(3),
    BIG_FILE(4),
    AD_JUNK(5);

    private final int index;

    IJunkType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
