/*
 * Holds one event payload as Gson maps it: the event list, the event type list and two raw string
 * values under "eventAvail" and "eventDelete". The same type is the "data" of EventContainer and
 * the "eventlist" of FeedContainer.FeedData, so changing its keys changes how both responses are
 * read.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Contains event details
 */
public class EventContainerData implements Serializable {
    @SerializedName("eventData")
    List<EventDetail> eventDetails;
    @SerializedName("eventTypes")
    List<EventTypeBean> eventTypeBeans;
    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @SerializedName("eventAvail")
    String eventAvail;
    @SerializedName("eventDelete")
    String eventDelete;

    public String getEventAvail() {
        return eventAvail;
    }

    public void setEventAvail(String eventAvail) {
        this.eventAvail = eventAvail;
    }

    public String getEventDelete() {
        return eventDelete;
    }

    public void setEventDelete(String eventDelete) {
        this.eventDelete = eventDelete;
    }

    public List<EventDetail> getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(List<EventDetail> eventDetails) {
        this.eventDetails = eventDetails;
    }

    public List<EventTypeBean> getEventTypeBeans() {
        return eventTypeBeans;
    }

    public void setEventTypeBeans(List<EventTypeBean> eventTypeBeans) {
        this.eventTypeBeans = eventTypeBeans;
    }
}
