/*
 * Gson target for a response with a weather list under "weather" and a place container under
 * "data"; either field stays null when its key is missing from the JSON.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Container {
    @SerializedName("weather")
    List<WeatherBean> weatherBeans;
    @SerializedName("data")
    PlaceContainer placeContainer;

    public List<WeatherBean> getWeatherBeans() {
        return weatherBeans;
    }

    public void setWeatherBeans(List<WeatherBean> weatherBeans) {
        this.weatherBeans = weatherBeans;
    }

    public PlaceContainer getPlaceContainer() {
        return placeContainer;
    }

    public void setPlaceContainer(PlaceContainer placeContainer) {
        this.placeContainer = placeContainer;
    }
}
