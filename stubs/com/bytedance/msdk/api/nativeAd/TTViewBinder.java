// Stand-in for the GroMore mediation SDK's TTViewBinder: which views of a layout show a native ad's parts.
package com.bytedance.msdk.api.nativeAd;

public class TTViewBinder {

    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder logoLayoutId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public TTViewBinder build() {
            return new TTViewBinder();
        }
    }
}
