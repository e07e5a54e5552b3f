/*
 * Gson form of one event type: its id plus English and Portuguese names, read-only once parsed
 * because the class has getters only.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains event type bean
 */
public class EventTypeBean implements Serializable {

    @SerializedName("event_type_id")
    String eventTypeId;
    @SerializedName("name_en")
    String nameEn;
    @SerializedName("name_pt")
    String namePt;

    public String getEventTypeId() {
        return eventTypeId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNamePt() {
        return namePt;
    }
}
