// Stand-in for the maker's debug-tools DebugModel: one page of debug items, known by a tag.
package com.obraren.debugtools.model;

import java.util.concurrent.atomic.AtomicLong;

public class DebugModel {
    private static final AtomicLong NEXT_TAG = new AtomicLong(1);

    private final long debugModelTag = NEXT_TAG.getAndIncrement();

    public long getDebugModelTag() {
        return debugModelTag;
    }
}
