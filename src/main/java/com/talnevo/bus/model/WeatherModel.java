/*
 * Reply shape for a weather request: a response code, a message and a nested Weather record with
 * current and range temperature, wind, PM reading, status text and image, all as strings. Only the
 * code and the data have getters; the message is read by nothing here.
 */
package com.talnevo.bus.model;

/**
 * The CityWeather reply, read without the BaseModel wrapper.
 */
public class WeatherModel {

    private String responseCode;
    private String responseMessage;
    private Weather responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public Weather getResponseData() {
        return responseData;
    }

    /**
     * Every weather value stays a string, so any formatting or parsing is left to callers.
     */
    public static class Weather {

        private String nowTemp;
        private String temp;
        private String wind;
        private String pm;
        private String weatherStatus;
        private String weatherImage;

        public String getNowTemp() {
            return nowTemp;
        }

        public String getTemp() {
            return temp;
        }

        public String getWind() {
            return wind;
        }

        public String getPm() {
            return pm;
        }

        public String getWeatherStatus() {
            return weatherStatus;
        }

        public String getWeatherImage() {
            return weatherImage;
        }
    }
}
