/*
 * Maps a skycon type to a notification icon by substring checks, falling back to the cloudy icon.
 */
package unnamed;

import com.lorvaria.cleaner.R;

/**
 * 天气类型（skycon）对应的通知栏天气图标
 */
public class WeatherIconMapper {

    public static int getWeatherIcon(String skyconType) {
        if (skyconType == null) {
            return R.drawable.notify_weather_cloudy;
        }
        // Checked before SNOW, so a type containing both RAIN and SNOW gets the rain icon.
        if (skyconType.contains("RAIN")) {
            return R.drawable.notify_weather_rain;
        }
        if (skyconType.contains("SNOW")) {
            return R.drawable.notify_weather_snow;
        }
        // Prefix match only: a type with CLEAR later in the string falls through to cloudy.
        if (skyconType.startsWith("CLEAR")) {
            return R.drawable.notify_weather_clear;
        }
        return R.drawable.notify_weather_cloudy;
    }
}
