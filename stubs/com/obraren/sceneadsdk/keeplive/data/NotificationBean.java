// Stand-in for the maker's ad SDK keep-alive NotificationBean: the server's resident-notification settings (parsed from JSON; no member is read).
package com.obraren.sceneadsdk.keeplive.data;

public class NotificationBean {
}
