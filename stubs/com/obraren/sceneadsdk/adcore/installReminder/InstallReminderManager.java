// Stand-in for the maker's ad SDK InstallReminderManager: remembers downloaded apps waiting to be installed.
// The SDK's reminder notifications are not rebuilt; the list is kept.
package com.obraren.sceneadsdk.adcore.installReminder;

import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;

import java.util.ArrayList;
import java.util.List;

public final class InstallReminderManager {
    private static final InstallReminderManager INSTANCE = new InstallReminderManager();

    private final List<InstallAppData> pending = new ArrayList<>();

    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void scan(InstallAppData data) {
        if (data != null) {
            pending.add(data);
        }
    }
}
