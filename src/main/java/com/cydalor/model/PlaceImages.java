/*
 * Stores images attached to places in the PlaceImages table, one row per place_image_id. They can
 * be read back for one place or all at once.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "PlaceImages")
public class PlaceImages extends Model {


    /**
     * Unique with REPLACE: saving an image whose place_image_id already exists replaces that row
     * instead of adding another.
     */
    @Column(name = "place_image_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String placeImageId;

    @Column(name = "place_id")
    public String placeId;

    @Column(name = "filename")
    public String fileName;

    @Column(name = "position")
    public String position;


    public PlaceImages() {

    }

    public PlaceImages(String placeImageId, String placeId, String fileName, String position) {
        this.placeImageId = placeImageId;
        this.placeId = placeId;
        this.fileName = fileName;
        this.position = position;
    }

    /**
     * Exact match on place_id with no ordering, so position does not decide the order of the
     * result.
     */
    public static List<PlaceImages> getDetail(String pid) {
        return new Select().from(PlaceImages.class).where("place_id = ?", pid).execute();
    }

    public static List<PlaceImages>getAll(){
        return new Select().from(PlaceImages.class).execute();
    }

}
