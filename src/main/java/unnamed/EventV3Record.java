/*
 * Represents a named event with an optional params string and an is_bav flag, and moves it between
 * a database row, a JSON object and a fuller JSON payload. The base class handles the shared
 * columns and fields, and this class appends event, params and is_bav after them.
 * fillContentValues and readFromCursor must follow the same column order that getColumns declares.
 * putJsonFields and readFromJson use the keys event, params and is_bav, while buildJson assembles
 * base fields as well and leaves out keys whose values are empty or default.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventV3Record extends BaseEvent {

    public String eventName;
    public String params;
    public boolean isBav;

    public EventV3Record(String eventName, boolean isBav, String params) {
        this.eventName = eventName;
        this.isBav = isBav;
        this.params = params;
    }

    @Override
    public void fillContentValues(@NonNull ContentValues values) {
        super.fillContentValues(values);

        values.put("event", eventName);
        if (isBav && params == null) {
            try {
                validateParams();
            } catch (JSONException ex) {
                AppLogger.error("U SHALL NOT PASS!", ex);
            }
        }
        // params is stored as the raw string and may be null. is_bav is stored as 1 or 0 because
        // its column is an integer, and readFromCursor treats only 1 as true.
        values.put("params", params);
        values.put("is_bav", isBav ? 1 : 0);
    }

    @Override
    public void putJsonFields(@NonNull JSONObject json) throws JSONException {
        json.put("local_time_ms", localTimeMs);
        json.put("event", eventName);
        if (isBav && params == null) {
            validateParams();
        }
        json.put("params", params);
        // Here is_bav is written as a JSON boolean, which readFromJson reads with optBoolean and a
        // false default. buildJson instead writes 1, and only when the flag is true.
        json.put("is_bav", isBav);
    }

    @Override
    public JSONObject buildJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("local_time_ms", localTimeMs);
        json.put("tea_event_index", eventIndex);
        json.put("session_id", sessionId);
        // user_id is added only when positive and user_unique_id only when non-empty, so zero or
        // empty values leave the key out.
        if (userId > 0)
            json.put("user_id", userId);
        if (!TextUtils.isEmpty(userUniqueId))
            json.put("user_unique_id", userUniqueId);
        json.put("event", eventName);
        if (isBav)
            json.put("is_bav", 1);
        // params is parsed into a nested JSONObject, so a non-empty string that is not valid JSON
        // makes buildJson throw JSONException. A null or empty string omits the key.
        if (!TextUtils.isEmpty(params))
            json.put("params", new JSONObject(params));
        // nt is included only when networkType differs from the value of the UNKNOWN constant.
        if (networkType != com.bytedance.applog.x2.a_2.UNKNOWN.a)
            json.put("nt", networkType);
        json.put("datetime", timeText);
        if (!TextUtils.isEmpty(abSdkVersion))
            json.put("ab_sdk_version", abSdkVersion);
        return json;
    }

    public void validateParams() throws JSONException {
    }

    @Override
    public int readFromCursor(@NonNull Cursor cursor) {
        super.readFromCursor(cursor);

        // Base columns occupy indices 0..7.
        eventName = cursor.getString(8);
        params = cursor.getString(9);
        isBav = cursor.getInt(10) == 1;

        // Returns 11, one past the last column read here.
        return 11;
    }

    @Override
    public BaseEvent readFromJson(@NonNull JSONObject json) {
        super.readFromJson(json);

        // With a null fallback, a missing event or params key leaves the field null instead of
        // setting it to an empty string.
        eventName = json.optString("event", null);
        params = json.optString("params", null);
        isBav = json.optBoolean("is_bav", false);

        return this;
    }

    @Override
    public List<String> getColumns() {
        List<String> baseColumn = super.getColumns();
        // The base list is copied into a new list before appending, so the list returned by the
        // base class is left unchanged. Entries alternate column name and SQL type, giving event
        // varchar, params varchar and is_bav integer.
        List<String> columns = new ArrayList<String>(baseColumn.size());
        columns.addAll(baseColumn);
        columns.addAll(Arrays.asList("event", "varchar", "params", "varchar", "is_bav", "integer"));

        return columns;
    }

    @NonNull
    @Override
    public String getEventType() {
        return "eventv3";
    }

    @Override
    public String getSessionKey() {
        return eventName;
    }

    @Override
    public String getExtraInfo() {
        return params;
    }
}
