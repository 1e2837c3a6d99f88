// Stand-in for the maker's tool SDK ShortcutReceiver: told when a pinned shortcut was added; nothing more to do here.
package com.obraren.tool.desktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ShortcutReceiver", "shortcut added");
    }
}
