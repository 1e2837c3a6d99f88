/*
 * Interface holding city code constants and a city display name.
 */
package unnamed;

public interface CityConfig {
    int CITY_CODE_PRIMARY = 1090;
    int CITY_CODE_SECONDARY = 1080;
    int CITY_CODE_TERTIARY = 1090;
    String CITY_NAME = "广州";
}
