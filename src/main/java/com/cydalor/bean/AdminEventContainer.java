package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson target of the AddEvent answer; "data" holds the saved event with its images.
 */
public class AdminEventContainer implements Serializable {

    @SerializedName("data")
    List<EventDetail> eventDetailList;

    public List<EventDetail> getEventDetailList() {
        return eventDetailList;
    }
}
