// Stand-in for the OPPO instant-app router's Instant: the builder of the "from" parameters of a launch.
package com.nearme.instant.router;

public class Instant {

    public abstract static class FromBuilder {
        public abstract String build();

        public abstract FromBuilder set(String key, String value);

        public abstract FromBuilder setScene(String scene);

        public abstract FromBuilder setTraceId(String traceId);
    }
}
