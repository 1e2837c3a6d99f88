// Stand-in for the maker's content SDK ContentStatistics: content tracking events; tracking records nothing.
package com.obraren.content.network.stat;

import com.obraren.content.model.ContentConfig;

public final class ContentStatistics {
    private ContentStatistics() {
    }

    public static ContentStatisticsRequest newRequest(String event) {
        return new ContentStatisticsRequest(event);
    }

    /** One tracking event being built. */
    public static final class ContentStatisticsRequest {
        private final String event;

        ContentStatisticsRequest(String event) {
            this.event = event;
        }

        public ContentStatisticsRequest config(ContentConfig config) {
            return this;
        }

        public ContentStatisticsRequest put(String key, Object value) {
            return this;
        }

        /** Sends the event: records nothing. */
        public void request23() {
        }
    }
}
