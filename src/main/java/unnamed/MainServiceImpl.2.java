/*
 * Router-registered implementation of the main module's service interface; each method forwards to
 * a helper elsewhere in the app for app initialisation, launching by package name, config loading,
 * page navigation and weather requests. init does nothing, and setup happens in initApp.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.lorvaria.base.router.main.IMainService;

@Route(path = "/main/provider/MainServiceImp")
public class MainServiceImpl implements IMainService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void initApp(Context applicationContext) {
        AppInitHelper.INSTANCE.init(applicationContext);
    }

    @Override
    public void launch(Context applicationContext, String packageName) {
        NewIntentFlag.launch(applicationContext, packageName);
    }

    @Override
    public boolean isEnabled(Context applicationContext) {
        return AdUtils.isEnabled(applicationContext);
    }

    @Override
    public void loadConfig() {
        // The result callback ignores the outcome, so this call only starts loading.
        ConfigRepository.getInstance().loadConfig(result -> {});
    }

    @Override
    public void openPage(Context applicationContext, String entry) {
        // Navigates to a routed page, passing the entry string and an int value of 1 as extras;
        // the passed context is not used for navigation.
        RouterFacade.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), entry).withInt(StringDecoder.decode(""), 1).navigation();
    }

    @Override
    public void requestGeneralWeather(String adTrackLabel, String adTrackId, String adStatusCode, Response.Listener<GeneralWeatherBean> listener, Response.ErrorListener errorListener) {
        // Uses the application context from CommonApp rather than a context from the caller.
        WeatherRequestManager.getInstance(CommonApp.getInstance().getContext()).requestGeneralWeather(adTrackLabel, adTrackId, adStatusCode, listener, errorListener);
    }

    @Override
    public int getCode(String adPosition) {
        return IntParser.parse(adPosition);
    }
}
