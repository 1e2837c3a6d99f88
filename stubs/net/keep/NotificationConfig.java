// Stand-in for the keep-alive SDK's NotificationConfig: the notification its keep-alive service would show.
package net.keep;

/**
 * Setters ignore their arguments; build returns a config holding none.
 */
public class NotificationConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder title(CharSequence title) {
            return this;
        }

        public Builder content(CharSequence content) {
            return this;
        }

        public Builder icon(int icon) {
            return this;
        }

        public Builder launchActivityClass(Class<?> launchActivityClass) {
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig();
        }
    }
}
