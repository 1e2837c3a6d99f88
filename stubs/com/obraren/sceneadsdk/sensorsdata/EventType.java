// Stand-in for the maker's ad SDK analytics EventType: an event or a user-profile update.
package com.obraren.sceneadsdk.sensorsdata;

public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
