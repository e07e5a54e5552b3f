/*
 * Stores slider entries (image, url and an integer imagescroll) in the eventSlider table and reads
 * them all back.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "eventSlider")
public class EventSliderImage extends Model {

    @Column(name = "image")
    public String image;

    @Column(name = "url")
    public String url;

    @Column(name = "imagescroll")
    public int imagescroll;

    public EventSliderImage(){

    }

    public EventSliderImage(String image,String url,int imagescroll){
        this.image = image;
        this.url = url;
        this.imagescroll = imagescroll;
    }

    /**
     * Runs the same query as getAll. With no orderBy, rows come back in whatever order SQLite
     * returns. No column is unique, so each newly built object that is saved adds a row.
     */
    public static List<EventSliderImage> getSliderImages(){
      return new Select().from(EventSliderImage.class).execute();
    }

    public static List<EventSliderImage>getAll(){
        return new Select().from(EventSliderImage.class).execute();
    }
}
