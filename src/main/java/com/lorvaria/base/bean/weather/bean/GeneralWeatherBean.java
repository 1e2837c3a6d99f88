package com.lorvaria.base.bean.weather.bean;

import androidx.annotation.Keep;

/**
 * 综合天气数据，只含实时天气
 */
@Keep
public class GeneralWeatherBean {

    private RealTimeWeather realTimeWeather;

    public RealTimeWeather getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(RealTimeWeather realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }

    @Keep
    public static class RealTimeWeather {
        /**
         * 天气描述
         */
        private String skycon;
        /**
         * 天气类型，如 CLEAR_DAY、LIGHT_RAIN
         */
        private String skyconType;
        /**
         * 温度
         */
        private int temperature;

        public String getSkycon() {
            return skycon;
        }

        public void setSkycon(String skycon) {
            this.skycon = skycon;
        }

        public String getSkyconType() {
            return skyconType;
        }

        public void setSkyconType(String skyconType) {
            this.skyconType = skyconType;
        }

        public int getTemperature() {
            return temperature;
        }

        public void setTemperature(int temperature) {
            this.temperature = temperature;
        }
    }
}
