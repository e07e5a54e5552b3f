/*
 * Gson form of one event image; AdminEventList.getEventDetail also builds these by hand from the
 * stored image rows.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains event image bean; imageUrl is set on the device.
 */
public class EventImages implements Serializable {

    @SerializedName("event_image_id")
    String eventImageId;
    @SerializedName("event_id")
    String eventId;
    @SerializedName("filename")
    String fileName;
    /**
     * position is kept as the JSON text and is not parsed to a number.
     */
    @SerializedName("position")
    String position;

    /**
     * No JSON key maps here, so Gson leaves it null; AdminEventList sets it to a fixed thumbnail
     * address followed by fileName.
     */
    String imageUrl;

    public String getEventImageId() {
        return eventImageId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPosition() {
        return position;
    }

    public void setEventImageId(String eventImageId) {
        this.eventImageId = eventImageId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
