/*
 * Mutable settings for one Service class; enabled and visible start as true, and key starts with a
 * preset value.
 */
package unnamed;

import android.app.Service;

public class ServiceConfig2 {
    public Class<? extends Service> serviceClass;
    public boolean enabled = true;// 默认运行
    public boolean visible = true;// 默认可见
    public String key = "aabbcc";
}
