/*
 * Carries one event as Gson decodes it: ids, English and Portuguese names and descriptions, start,
 * end and recurrence dates, and status and suspend values all arrive as raw strings, along with a
 * boolean repeat flag and an image list. The unannotated fields (an int start time, a time
 * difference, a notification counter and a linked place) are matched only under their own field
 * names, so without such keys they stay 0 or null until a setter assigns them.
 * EventStartComparator orders events by that int start time. No parsing or validation happens
 * here; getters return exactly what was stored.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Contains event detail bean
 */
public class EventDetail implements Serializable {

    /**
     * Ids are strings, so compare them with equals, not numerically.
     */
    @SerializedName("event_id")
    String eventId;
    @SerializedName("place_id")
    String placeId;
    @SerializedName("event_status")
    String eventStatus;
    @SerializedName("editor_id")
    String editorId;
    @SerializedName("event_type_id")
    String eventTypeId;
    /**
     * English and Portuguese text sit in separate fields; nothing here chooses one by locale.
     */
    @SerializedName("name_en")
    String nameEn;
    @SerializedName("name_pt")
    String namePt;
    @SerializedName("description_en")
    String descriptionEn;
    @SerializedName("description_pt")
    String descriptionPt;
    /**
     * Dates keep the server's text format; callers parse them.
     */
    @SerializedName("date_start")
    String dateStart;
    @SerializedName("date_end")
    String dateEnd;
    /**
     * A string flag, unlike repeatForever, which Gson reads as a JSON boolean.
     */
    @SerializedName("recurrent")
    String reCurrent;
    @SerializedName("recurrent_date_end")
    String recurrentDateEnd;
    @SerializedName("recurrent_next_date")
    String reCurrentNextDate;
    @SerializedName("event_status_type")
    String eventStatusType;
    /**
     * False when the key is absent.
     */
    @SerializedName("repeat_forever")
    boolean repeatForever;
    @SerializedName("suspend")
    String suspend;

    /**
     * Gson fills this only from a key named dateStartingTime; otherwise it stays 0, and
     * EventStartComparator then ranks such events as equal.
     */
    int dateStartingTime;
    String timeDiff;
    /**
     * Starts at 0; only the setter or a key of the same name changes it.
     */
    int notificationCounter;

    /**
     * Read from the "sortdate" key, although the accessors are named MainDate.
     */
    @SerializedName("sortdate")
    String mMainDate;

    /**
     * Matched by Gson only under the key placeDetailBean, so it is null unless the response has
     * that key or the setter is called.
     */
    PlaceDetailBean placeDetailBean;

    /**
     * Null, not an empty list, when the response omits event_images.
     */
    @SerializedName("event_images")
    List<EventImages> eventImagesList;

    public String getSuspend() {
        return suspend;
    }

    public void setSuspend(String suspend) {
        this.suspend = suspend;
    }

    public String getMainDate() {
        return mMainDate;
    }

    public void setMainDate(String mMainDate) {
        this.mMainDate = mMainDate;
    }

    public int getDateStartingTime() {
        return dateStartingTime;
    }

    public void setDateStartingTime(int dateStartingTime) {
        this.dateStartingTime = dateStartingTime;
    }

    public int getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(int notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    public PlaceDetailBean getPlaceDetailBean() {
        return placeDetailBean;
    }

    public void setPlaceDetailBean(PlaceDetailBean placeDetailBean) {
        this.placeDetailBean = placeDetailBean;
    }

    public boolean isRepeatForever() {
        return repeatForever;
    }

    public void setRepeatForever(boolean repeatForever) {
        this.repeatForever = repeatForever;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getEventStatusType() {
        return eventStatusType;
    }

    public void setEventStatusType(String eventStatusType) {
        this.eventStatusType = eventStatusType;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public String getEventTypeId() {
        return eventTypeId;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionPt() {
        return descriptionPt;
    }

    public void setDescriptionPt(String descriptionPt) {
        this.descriptionPt = descriptionPt;
    }

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getReCurrent() {
        return reCurrent;
    }

    public void setReCurrent(String reCurrent) {
        this.reCurrent = reCurrent;
    }

    public String getRecurrentDateEnd() {
        return recurrentDateEnd;
    }

    public void setRecurrentDateEnd(String recurrentDateEnd) {
        this.recurrentDateEnd = recurrentDateEnd;
    }

    public String getReCurrentNextDate() {
        return reCurrentNextDate;
    }

    public void setReCurrentNextDate(String reCurrentNextDate) {
        this.reCurrentNextDate = reCurrentNextDate;
    }

    /**
     * Returns the stored list itself, so edits through it change this event.
     */
    public List<EventImages> getEventImagesList() {
        return eventImagesList;
    }

    public void setEventImagesList(List<EventImages> eventImagesList) {
        this.eventImagesList = eventImagesList;
    }
}
