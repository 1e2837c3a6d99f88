/*
 * Base for events that move between three forms: a JSON object tagged with its event type for
 * internal round trips, a database row described by getColumns, and a display JSON built by
 * subclasses. fillContentValues writes the row and readFromCursor reads it back by position, so
 * the order in getColumns must match the read order. Subclasses supply getEventType and buildJson,
 * and they can override the column list, the row mapping and the JSON fields. Deserialisation
 * clones a registered prototype keyed by event type and then fills the copy from JSON.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有事件的超类
 */
public abstract class BaseEvent implements Cloneable{
  public int networkType;
  public String abSdkVersion;
  public String userUniqueId;
  public long eventIndex;
  public String timeText;
  /**
   * Database _id, set only by readFromCursor and reset to 0 by readFromJson; fillContentValues
   * never writes it because the column autoincrements.
   */
  public long rowId;
  public long userId;
  public String sessionId;
  public long localTimeMs;
  /**
   * A single formatter shared by every event; toDisplayJson uses it to turn localTimeMs into
   * timeText with a 24-hour clock.
   */
  public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

  public static BaseEvent fromJson(String str){
    try{
      JSONObject jsonObject = new JSONObject(str);
      // The k_cls value written by toJson selects a prototype, which is cloned and then filled
      // from the JSON. If the lookup yields no prototype, the failure is caught below and null is
      // returned.
      return EventFactory.prototypes.get(jsonObject.optString("k_cls", "")).clone().readFromJson(jsonObject);
    }catch(Throwable e){
      Logger2.error("U SHALL NOT PASS!", e);
    }
    return null;
  }

  @Override
  public BaseEvent clone(){
    try{
      // Object.clone makes a shallow copy, and the class implements Cloneable, so this catch only
      // handles the checked exception.
      return (BaseEvent) super.clone();
    }catch(CloneNotSupportedException e){
      Logger2.error("U SHALL NOT PASS!", e);
      return null;
    }
  }

  /**
   * 格式供SDK内部使用，只能 fromJson()反解析
   * */
  @NonNull public final JSONObject toJson(){
    JSONObject jSONObject = new JSONObject();
    try{
      // The type tag is what lets fromJson pick the subclass. Among the base fields only
      // local_time_ms is added, so ids, session and user data do not survive the round trip.
      jSONObject.put("k_cls", getEventType());
      putJsonFields(jSONObject);
    }catch(JSONException e){
      Logger2.error("U SHALL NOT PASS!", e);
    }
    return jSONObject;
  }

  /**
   * 先格式化事件时间，再构建展示用的 json
   * */
  @NonNull public final JSONObject toDisplayJson(){
    JSONObject jSONObject = null;
    try{
      // timeText is refreshed on every call before buildJson runs, so the formatted time always
      // matches localTimeMs.
      this.timeText = DATE_FORMAT.format(new Date(this.localTimeMs));
      jSONObject = buildJson();
    }catch(JSONException e){
      Logger2.error("U SHALL NOT PASS!", e);
    }
    return jSONObject;
  }

  public BaseEvent(){
    // Passing 0 makes setLocalTimeMs stamp the current time.
    setLocalTimeMs(0);
  }

  /**
   * Writes every base column except _id, which the table assigns itself.
   */
  public void fillContentValues(@NonNull ContentValues values) {
      values.put("local_time_ms", this.localTimeMs);
      values.put("tea_event_index", this.eventIndex);
      values.put("nt", this.networkType);
      values.put("user_id", this.userId);
      values.put("session_id", this.sessionId);
      values.put("user_unique_id", this.userUniqueId);
      values.put("ab_sdk_version", this.abSdkVersion);
  }
  public int readFromCursor(@NonNull Cursor c) {
      int index = 0;
      // Reads columns by position in getColumns order, starting with _id at 0. It returns 8, the
      // next free index, so an override can go on reading its own columns from there.
      rowId = c.getLong(index++);
      localTimeMs = c.getLong(index++);
      eventIndex = c.getLong(index++);
      networkType = c.getInt(index++);
      userId = c.getLong(index++);
      sessionId = c.getString(index++);
      userUniqueId = c.getString(index++);
      abSdkVersion = c.getString(index++);
      return index;
  }

  public final ContentValues toContentValues(@Nullable ContentValues values) {
      // A supplied ContentValues is cleared before reuse so that no stale keys from an earlier
      // event remain.
      if (values == null) {
          values = new ContentValues();
      } else {
          values.clear();
      }
      fillContentValues(values);
      return values;
  }

  public final String getCreateTableSql() {
      final String sql;
      final List<String> columns = getColumns();
      if (columns != null) {
          final StringBuilder sb = new StringBuilder(128);
          sb.append("create table if not exists ");
          sb.append(getEventType());
          sb.append("(");
          // Columns come as name and type pairs, so the loop steps by two, and an odd-length list
          // makes get(i + 1) throw. With the base columns the result starts: create table if not
          // exists <type>(_id integer primary key autoincrement,local_time_ms integer, and so on.
          for (int i = 0; i < columns.size(); i += 2) {
              sb.append(columns.get(i)).append(" ").append(columns.get(i + 1));
              sb.append(",");
          }
          // Removes the comma left after the last pair.
          sb.delete(sb.length() - 1, sb.length());
          sb.append(")");
          sql = sb.toString();
      } else {
          sql = null;
      }
      return sql;
  }

  public BaseEvent readFromJson(@NonNull JSONObject jSONObject) {
      // A missing local_time_ms gives 0 here, not the current time, because the field is assigned
      // directly instead of through setLocalTimeMs. Every other base field is reset because toJson
      // never wrote it.
      this.localTimeMs = jSONObject.optLong("local_time_ms", 0);
      this.rowId = 0;
      this.eventIndex = 0;
      this.networkType = 0;
      this.userId = 0;
      this.sessionId = null;
      this.userUniqueId = null;
      this.abSdkVersion = null;
      return this;
  }

  public void setLocalTimeMs(long localTimeMs) {
    // 0 acts as a sentinel meaning now; any other value, including a negative one, is stored as
    // given.
    if (localTimeMs == 0) {
      localTimeMs = System.currentTimeMillis();
    }
    this.localTimeMs = localTimeMs;
  }

  public List<String> getColumns() {
      return
              Arrays.asList(
              "_id", "integer primary key autoincrement",
              "local_time_ms", "integer",
              "tea_event_index", "integer",
              "nt", "integer",
              "user_id", "integer",
              "session_id", "varchar",
              "user_unique_id", "varchar",
              "ab_sdk_version", "varchar");
  }
  /**
   * Pairs with readFromJson, which reads back only local_time_ms from the base fields.
   */
  public void putJsonFields(@NonNull JSONObject jSONObject) throws JSONException {
      jSONObject.put("local_time_ms", this.localTimeMs);
  }

  public String getExtraInfo() {
      return null;
  }

  @NonNull
  public abstract String getEventType();

  public String getSessionKey() {
      return StringUtils2.newBuilder("sid:").append(sessionId).toString();
  }

  public abstract JSONObject buildJson() throws JSONException;

  @Override
  @NonNull public String toString() {
      String clsName = getEventType();
      // The simple class name is appended only when it differs from the event type, ignoring case:
      // type launch on class Launch prints just launch.
      if (!(getClass().getSimpleName().equalsIgnoreCase(clsName))) {
          clsName = clsName + ", " + getClass().getSimpleName();
      }
      String sidSimple = sessionId;
      if (sidSimple != null) {
          // Keeps only the part of the session id before its first hyphen, so a-b-c shows as a; a
          // null id shows as a single hyphen.
          int i = sidSimple.indexOf("-");
          if (i >= 0) {
              sidSimple = sidSimple.substring(0, i);
          }
      }else{
          sidSimple = "-";
      }
      return "{" + clsName + ", " + getSessionKey() + ", " + sidSimple + ", " + localTimeMs + "}";
  }
}
