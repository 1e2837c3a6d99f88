// Stand-in for the maker's ad SDK install-reminder ConfigData: the server's reminder settings (parsed from JSON).
package com.obraren.sceneadsdk.adcore.installReminder.data;

public class ConfigData {
}
