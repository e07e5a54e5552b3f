/*
 * Decodes a feed response whose "data" object combines, in one payload, the place list, weather
 * list, event data, event slider, place types and a raw "placeDelete" string. The event part
 * reuses EventContainerData, so the feed and the standalone event response share one event model.
 * Gson leaves each list null when its key is missing, so callers must check before iterating.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedContainer implements Serializable {
    @SerializedName("data")
    FeedData data;

    public FeedData getData() {
        return data;
    }

    public void setData(FeedData data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each FeedData keeps a hidden reference to its FeedContainer,
     * and Java serialization writes that outer object along with it.
     */
    public class FeedData implements Serializable {
        @SerializedName("placelist")
        List<PlaceDetailBean> placeDetailBeanList;
        @SerializedName("weather")
        List<WeatherBean> weatherBeans;
        /**
         * The "eventlist" key holds an object rather than an array, so it maps to
         * EventContainerData instead of a list.
         */
        @SerializedName("eventlist")
        EventContainerData eventContainerData;
        @SerializedName("eventSlider")
        List<EventSlider> eventSlider;
        @SerializedName("place_type")
        List<Detail> placeTypes;
        @SerializedName("placeDelete")
        String placeDelete;

        public List<EventSlider> getEventSlider() {
            return eventSlider;
        }

        public void setEventSlider(List<EventSlider> eventSlider) {
            this.eventSlider = eventSlider;
        }

        public List<Detail> getPlaceTypes() {
            return placeTypes;
        }

        public void setPlaceTypes(List<Detail> placeTypes) {
            this.placeTypes = placeTypes;
        }

        public String getPlaceDelete() {
            return placeDelete;
        }

        public void setPlaceDelete(String placeDelete) {
            this.placeDelete = placeDelete;
        }

        public List<WeatherBean> getWeatherBeans() {
            return weatherBeans;
        }

        public void setWeatherBeans(List<WeatherBean> weatherBeans) {
            this.weatherBeans = weatherBeans;
        }

        public List<PlaceDetailBean> getPlaceDetailBeanList() {
            return placeDetailBeanList;
        }

        public void setPlaceDetailBeanList(List<PlaceDetailBean> placeDetailBeanList) {
            this.placeDetailBeanList = placeDetailBeanList;
        }

        public EventContainerData getEventContainerData() {
            return eventContainerData;
        }

        public void setEventContainerData(EventContainerData eventContainerData) {
            this.eventContainerData = eventContainerData;
        }
    }
}
