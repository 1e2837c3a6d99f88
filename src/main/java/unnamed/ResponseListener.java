/*
 * Carries an action name and string parameters. Builder assembles it and, on send, hands it
 * together with a NetworkRequestApi handler to the ReportDispatcher singleton.
 */
package unnamed;

import java.util.HashMap;

public class ResponseListener {

    private final String action;
    private final HashMap<String, String> params;

    public String getAction() {
        return action;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    private ResponseListener(String action, HashMap<String, String> params) {
        this.action = action;
        this.params = params;
    }

    public static class Builder {
        private String action;
        private HashMap<String, String> params;
        private NetworkRequestApi handler;

        public Builder setHandler(NetworkRequestApi handler) {
            this.handler = handler;

            return this;
        }

        public Builder setAction(String action) {
            this.action = action;

            return this;
        }

        public Builder addParam(String k, String v) {
            // The map is created on the first addParam, so params stays null if none were added. A
            // repeated key keeps the last value.
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(k, v);

            return this;
        }

        public void send() {
            // Each send builds a new instance, but every instance shares the builder's map, so
            // params added later also appear in instances already sent.
            ReportDispatcher.getInstance().dispatch(handler, new ResponseListener(action, params));
        }
    }
}
