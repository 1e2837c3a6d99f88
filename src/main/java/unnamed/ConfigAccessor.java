/*
 * Declares getters and setters for a name, a scale, an enabled flag and a priority, plus a
 * read-only version.
 */
package unnamed;

public interface ConfigAccessor {
    String getName();

    float getScale();

    int getVersion();

    boolean isEnabled();

    void setEnabled(boolean z);

    void setName(String str);

    void setScale(float f);

    int getPriority();

    void setPriority(int i);
}
