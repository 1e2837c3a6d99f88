/*
 * Wraps a list of event strings, held by reference as given.
 */
package unnamed;

import java.util.List;

/**
 * 权限流程的事件（EventBus 发出）
 */
public class PermissionEvent {

    private final List<String> events;

    public PermissionEvent(List<String> events) {
        this.events = events;
    }
}
