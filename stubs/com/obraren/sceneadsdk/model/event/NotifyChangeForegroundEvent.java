// Stand-in for the maker's ad SDK NotifyChangeForegroundEvent: an event bus message that the app went to or left the foreground.
package com.obraren.sceneadsdk.model.event;

public class NotifyChangeForegroundEvent {
    private int what;

    public int getWhat() {
        return what;
    }
}
