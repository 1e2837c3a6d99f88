// Stand-in for the infoc reporting SDK's state enum (obfuscated name for_): whether reporting is open or closed.
package com.cm.base.infoc.for_;

public enum for_ {
    OPEN,
    CLOSED
}
