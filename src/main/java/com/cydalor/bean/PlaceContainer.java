/*
 * Gson target for the "data" object of Container, holding place types from "ListType", the place
 * list and the event slider; each stays null when its key is absent.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceContainer {
    /**
     * Same Detail type that FeedContainer.FeedData reads from "place_type".
     */
    @SerializedName("ListType")
    List<Detail> details;
    @SerializedName("placeList")
    List<PlaceDetailBean> placeDetails;
    @SerializedName("eventSlider")
    List<EventSlider> eventSlider;

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public List<PlaceDetailBean> getPlaceDetails() {
        return placeDetails;
    }

    public void setPlaceDetails(List<PlaceDetailBean> placeDetails) {
        this.placeDetails = placeDetails;
    }

    public List<EventSlider> getEventSlider() {
        return eventSlider;
    }

    public void setEventSlider(List<EventSlider> eventSlider) {
        this.eventSlider = eventSlider;
    }

}
