/*
 * Maps each row of the CategoryImages table (cateId, image, url) to an object through
 * ActiveAndroid. It offers two reads: the rows for one cateId, or every row.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "CategoryImages")
public class CategoryImages extends Model {

    @Column(name = "cateId")
    public String cateId;

    @Column(name = "image")
    public String image;

    @Column(name = "url")
    public String url;

    public CategoryImages() {

    }

    public CategoryImages(String catId, String image, String url) {
        this.cateId = catId;
        this.image = image;
        this.url = url;
    }

    /**
     * Matches cateId exactly. No column is unique, so separately built rows with equal values are
     * all kept and all returned here.
     */
    public static List<CategoryImages> getCatImages(String pid) {
        return new Select().from(CategoryImages.class).where("cateId = ?", pid).execute();
    }

    public static List<CategoryImages>getAll(){
        return new Select().from(CategoryImages.class).execute();
    }

}
