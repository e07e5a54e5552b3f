package com.cydalor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the event list: a date and the events shown under it.
 */
public class EventAdapterBean implements Serializable {

    String date;
    List<EventDetail> eventDetailList;

    public EventAdapterBean(String date, List<EventDetail> eventDetailList) {
        this.date = date;
        this.eventDetailList = eventDetailList;
    }

    public String getDate() {
        return date;
    }

    public List<EventDetail> getEventDetailList() {
        return eventDetailList;
    }
}
