/*
 * Contract for a setting that holds an int and a string value plus enabled and checked flags.
 */
package unnamed;

public interface ConfigItem {
    void setIntValue(int value);
    void setStringValue(String value);
    void setEnabled(boolean enable);
    boolean isEnabled();
    void setChecked(boolean checked);
    boolean isChecked();
    int getIntValue();
    String getStringValue();
}
