/*
 * Gson form of one slider image: the image, a url and an imagescroll value, all read from the JSON
 * and exposed through getters only.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains slider image bean (also a category image of Detail)
 */
public class EventSlider implements Serializable {

    @SerializedName("image")
    String image;
    @SerializedName("url")
    String url;
    @SerializedName("imagescroll")
    int imagescroll;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getImagescroll() {
        return imagescroll;
    }
}
