/*
 * Gson form of one place image: its id, the owning place id, the file name and the position, all
 * kept as the JSON text.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains place image bean; imageUrl is set on the device.
 */
public class PlaceImagesBean implements Serializable {

    @SerializedName("place_image_id")
    String placeImageId;
    @SerializedName("place_id")
    String placeId;
    @SerializedName("filename")
    String fileName;
    /**
     * position stays a string, as in EventImages, and is not parsed here.
     */
    @SerializedName("position")
    String position;

    /**
     * Gson leaves this null, because no JSON key maps to it, until setImageUrl is called.
     */
    String imageUrl;

    public String getPlaceImageId() {
        return placeImageId;
    }

    public void setPlaceImageId(String placeImageId) {
        this.placeImageId = placeImageId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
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
