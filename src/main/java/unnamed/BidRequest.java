/*
 * Plain data holder for a bid request serialized with fastjson. Each @JSONField fixes the JSON
 * key, so a Java name can change without changing the wire format. The nested static classes
 * mirror the nested JSON objects: the imp array, app, device with its geo and ext, and the
 * request-level ext.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {

    @JSONField(name = "id")
    public String bidId;

    @JSONField(name = "imp")
    public List<Impression> impressions;

    @JSONField(name = "app")
    public App app;

    @JSONField(name = "device")
    public Device device;

    @JSONField(name = "ext")
    public BidRequestExt ext;

    /**
     * Nullable values use references or boxed types, so an unset value stays null. By default
     * fastjson then leaves the key out instead of writing false or 0.
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;


    public static class BidRequestExt {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @Nullable
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
        @Nullable
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        @Nullable
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }

    public static class App {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        @Nullable
        public String appName;
    }

    public static class Impression {
        @JSONField(name = "id")
        public String impId;

        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;

        @JSONField(name = "video")
        @Nullable
        public Video video;

        @JSONField(name = "tagid")
        public String tagId;

        public static class Video {
            /**
             * width and height are primitives, so they are always written, as 0 when unset. The
             * min and max durations, being boxed, can be left out.
             */
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * The same rule applies here: w, h and connectiontype default to 0 and are always present
         * in the output.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;
        @JSONField(name = "model")
        @Nullable
        public String model;
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        @JSONField(name = "language")
        @Nullable
        public String language;
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        /**
         * Starts with the decoded value rather than null, so os is written unless a caller sets it
         * to null.
         */
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");
        @JSONField(name = "ext")
        public DeviceExt ext;
        @JSONField(name = "make")
        @Nullable
        public String make;


        public static class Geo {
            @JSONField(name = "country")
            public String country;
            /**
             * Coordinates are kept as strings, so they are sent exactly as the caller formats
             * them.
             */
            @JSONField(name = "lat")
            public String latitude;
            /**
             * The JSON key long is a Java keyword, so the field uses the Java name longitude and
             * the key is set here.
             */
            @JSONField(name = "long")
            public String longitude;
        }

        public static class DeviceExt {
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }
    }
}
