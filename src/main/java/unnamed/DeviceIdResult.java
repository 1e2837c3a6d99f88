/*
 * Holds the outcome of one device-identifier lookup as immutable fields and renders it two ways: a
 * string map and a JSON object. Both are built through ParamUtils.putParam with the same
 * snake_case keys. toString reuses the JSON form.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取设备标识符返回实体
 */

public final class DeviceIdResult {
    /**
     * 设备标识符
     */
    public final String id;
    /**
     * 请求id
     */
    public final String reqId;
    /**
     * 是否开启追踪限制
     */
    public final Boolean isTrackLimited;
    /**
     * 耗时
     */
    public final Long takeMs;
    /**
     * 时间
     */
    public final Long time;

    /**
     * 重试次数
     */
    public final Integer queryTimes;

    /**
     * hw id 版本号
     */
    public final Long hwIdVersionCode;

    /**
     * Stores each argument unchanged, with versionCode landing in hwIdVersionCode; nothing is
     * checked, so any argument may be null.
     */
    public DeviceIdResult(String id, String reqId, Boolean isTrackLimited, Long takeMs, Long time, Integer queryTimes,
                   Long versionCode
    ) {
        this.id = id;
        this.reqId = reqId;
        this.isTrackLimited = isTrackLimited;
        this.takeMs = takeMs;
        this.time = time;
        this.queryTimes = queryTimes;
        this.hwIdVersionCode = versionCode;
    }

    @NonNull
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        ParamUtils.putParam(map, "id", this.id);
        ParamUtils.putParam(map, "req_id", this.reqId);
        // String.valueOf on a null Boolean or Long yields the text "null", so the boxed fields
        // from here on never reach putParam as null, while id and reqId above are passed as they
        // are.
        ParamUtils.putParam(map, "is_track_limited", String.valueOf(isTrackLimited));
        ParamUtils.putParam(map, "take_ms", String.valueOf(this.takeMs));
        ParamUtils.putParam(map, "time", String.valueOf(this.time));
        ParamUtils.putParam(map, "query_times", String.valueOf(this.queryTimes));
        ParamUtils.putParam(map, "hw_id_version_code", String.valueOf(this.hwIdVersionCode));
        return map;
    }

    @NonNull
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        ParamUtils.putParam(jsonObject, "id", this.id);
        ParamUtils.putParam(jsonObject, "req_id", this.reqId);
        // Unlike toMap, the boxed values are handed over without String.valueOf conversion.
        ParamUtils.putParam(jsonObject, "is_track_limited", this.isTrackLimited);
        ParamUtils.putParam(jsonObject, "take_ms", this.takeMs);
        ParamUtils.putParam(jsonObject, "time", this.time);
        ParamUtils.putParam(jsonObject, "query_times", this.queryTimes);
        ParamUtils.putParam(jsonObject, "hw_id_version_code", this.hwIdVersionCode);
        return jsonObject;
    }

    @Override
    public String toString() {
        // Serializes through toJson, so the text uses the same keys as the JSON form.
        return toJson().toString();
    }
}
