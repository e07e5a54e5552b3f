/*
 * Gson wrapper whose only content is the event payload under "data"; being Serializable, it needs
 * that nested payload to be serializable too for Java serialization to succeed.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains event details
 */
public class EventContainer implements Serializable {
    @SerializedName("data")
    EventContainerData eventContainerData;

    public EventContainerData getEventContainerData() {
        return eventContainerData;
    }

    public void setEventContainerData(EventContainerData eventContainerData) {
        this.eventContainerData = eventContainerData;
    }
}
