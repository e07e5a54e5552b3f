/*
 * Gson form of one place: ids, names and descriptions in English and Portuguese, contact details,
 * map coordinates as text and its images, plus device-side values used to show and order places.
 * compareTo orders places by image_sort in descending text order, so sorting a list puts the
 * highest sorting value first. AdminEventList.getEventDetail builds one by hand that holds only
 * the id, the two names and the address.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * Contains place detail bean. Distance, unit, counter and icon are filled on the device, not by
 * the JSON.
 */
public class PlaceDetailBean implements Serializable, Comparable<PlaceDetailBean> {

    @SerializedName("place_id")
    String placeId;
    /**
     * The JSON key starts with a capital P, and Gson matches names exactly, so a key spelled
     * place_type_id would leave this null.
     */
    @SerializedName("Place_type_id")
    String placeTypeId;
    @SerializedName("name_en")
    String nameEn;
    @SerializedName("name_pt")
    String namePt;
    @SerializedName("description_en")
    String descriptionEn;
    @SerializedName("description_pt")
    String descriptionPt;
    @SerializedName("price_range")
    String priceRange;
    /**
     * Latitude and longitude are kept as the JSON text and are not parsed here.
     */
    @SerializedName("map_latitude")
    String mapLatitude;
    @SerializedName("map_longitude")
    String mapLongitude;
    @SerializedName("phone")
    String phone;
    @SerializedName("address")
    String address;
    @SerializedName("email")
    String email;
    @SerializedName("website")
    String website;
    /**
     * image_sort is held as text and is the only key that compareTo uses.
     */
    @SerializedName("image_sort")
    String imageSorting;
    @SerializedName("place_images")
    List<PlaceImagesBean> placeImagesBeanList;

    /**
     * distance holds an int and originalDistance a double; this class only stores them through the
     * setters and computes neither.
     */
    int distance;
    String unit;
    double originalDistance;
    int notificationCounter;
    int icon;

    /**
     * Same first key as the comparators: higher image sorting first, compared as text.
     */
    @Override
    public int compareTo(PlaceDetailBean another) {
        // Passing another's value first reverses the order, giving a descending sort. Values
        // compare as strings, so "9" sorts before "10", because "9" is greater as text.
        // CompareToBuilder counts a null as lower than any value, so places without image_sort
        // sort last, and two nulls compare equal.
        return new CompareToBuilder().append(another.getImageSorting(), imageSorting).toComparison();
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public void setPlaceTypeId(String placeTypeId) {
        this.placeTypeId = placeTypeId;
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

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getMapLatitude() {
        return mapLatitude;
    }

    public void setMapLatitude(String mapLatitude) {
        this.mapLatitude = mapLatitude;
    }

    public String getMapLongitude() {
        return mapLongitude;
    }

    public void setMapLongitude(String mapLongitude) {
        this.mapLongitude = mapLongitude;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImageSorting() {
        return imageSorting;
    }

    public void setImageSorting(String imageSorting) {
        this.imageSorting = imageSorting;
    }

    public List<PlaceImagesBean> getPlaceImagesBeanList() {
        return placeImagesBeanList;
    }

    public void setPlaceImagesBeanList(List<PlaceImagesBean> placeImagesBeanList) {
        this.placeImagesBeanList = placeImagesBeanList;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getOriginalDistance() {
        return originalDistance;
    }

    public void setOriginalDistance(double originalDistance) {
        this.originalDistance = originalDistance;
    }

    public int getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(int notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
