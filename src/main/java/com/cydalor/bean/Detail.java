/*
 * Gson form of one place category as the backend sends it: its id and parent id, English and
 * Portuguese names, an image, a web link, a position, an imagescroll value and a list of category
 * images.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Contains a place category (type); placeDetails and mainCounter are filled on the device.
 */
public class Detail implements Serializable {

    /**
     * The JSON key is main_id; without this annotation a field named id would not match it.
     */
    @SerializedName("main_id")
    String id;
    @SerializedName("parent_id")
    String parentId;
    @SerializedName("name_en")
    String nameEn;
    @SerializedName("name_pt")
    String namePt;
    @SerializedName("image_url")
    String imageUrl;
    /**
     * webUrl, position, imagescroll and categoryImages have only getters here, so their values
     * come from the JSON alone.
     */
    @SerializedName("web_url")
    String webUrl;
    @SerializedName("position")
    int position;
    @SerializedName("imagescroll")
    int imagescroll;
    /**
     * Each category image has the same EventSlider shape as a slider image, with its own image,
     * url and imagescroll.
     */
    @SerializedName("category_images")
    List<EventSlider> categoryImages;

    List<PlaceDetailBean> placeDetails;
    int mainCounter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getImagescroll() {
        return imagescroll;
    }

    public List<EventSlider> getCategoryImages() {
        return categoryImages;
    }

    public List<PlaceDetailBean> getPlaceDetails() {
        return placeDetails;
    }

    public void setPlaceDetails(List<PlaceDetailBean> placeDetails) {
        this.placeDetails = placeDetails;
    }

    public int getMainCounter() {
        return mainCounter;
    }

    public void setMainCounter(int mainCounter) {
        this.mainCounter = mainCounter;
    }
}
