/*
 * Mutable holder for one installed package's display row: a PackageInfo, a label, a selection
 * flag, a status code, and a timestamp with its formatted text.
 */
package unnamed;

import android.content.pm.PackageInfo;

public class PackageAppInfo {

    private String label;
    private PackageInfo packageInfo;
    private boolean selected;
    private int status;
    private long timestamp;
    private String timeText;

    /**
     * Also rewrites timeText through DateFormatter. Calling this after setTimeText throws away the
     * custom text, so call setTimeText afterwards to keep it.
     */
    public void setTimestamp(long j) {
        this.timestamp = j;
        this.timeText = DateFormatter.format(j);
    }

    public String getLabel() {
        return this.label;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTimeText() {
        return this.timeText;
    }

    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public String getPackageName() {
        String str;
        PackageInfo packageInfo = this.packageInfo;
        if (packageInfo != null) {
            str = packageInfo.packageName;
        } else {
            str = null;
        }
        // Returns an empty string, never null, when packageInfo or its packageName is null.
        return (str != null) ? str : "";
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setTimeText(String str) {
        this.timeText = str;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }
}
