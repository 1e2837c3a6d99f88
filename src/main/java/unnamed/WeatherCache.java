/*
 * Reads the cached weather JSON and the cached city from the private weather_cache preferences.
 * The weather read uses the shared application context, while the title uses the context passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvaria.cleaner.R;

/**
 * 缓存的天气数据（GeneralWeatherBean 的 JSON）与定位标题
 */
public class WeatherCache {

    private static final String PREFS_NAME = "weather_cache";
    private static final String KEY_WEATHER = "general_weather";
    private static final String KEY_CITY = "city";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getCachedWeather() {
        // Returns null when no weather has been cached yet.
        return prefs(AppContextHolder.getContext()).getString(KEY_WEATHER, null);
    }

    public static String formatLocationTitle(Context context) {
        // An unset city gives an empty string, so the title is formatted with an empty
        // placeholder.
        String city = prefs(context).getString(KEY_CITY, "");
        return context.getString(R.string.notify_location_title, city);
    }
}
