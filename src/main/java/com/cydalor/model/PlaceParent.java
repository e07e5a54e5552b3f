/*
 * Maps the Place table: entries with a unique main_id, a parent_id, names in two languages, image
 * and web URLs, and integer position and imagescroll values. getParentPlace returns the entries
 * whose parent_id is "0" and getDetail those with a given parent_id in position order. The other
 * two methods resolve one entry by main_id or by English name.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Place")
public class PlaceParent extends Model {


    /**
     * Unique with REPLACE: saving an entry with an existing main_id overwrites it.
     */
    @Column(name = "main_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String mainId;

    @Column(name = "parent_id")
    public String parentId;

    @Column(name = "name_en")
    public String nameEn;

    @Column(name = "name_pt")
    public String namePt;

    @Column(name = "image_url")
    public String imageUrl;

    @Column(name = "web_url")
    public String webUrl;

    @Column(name = "position")
    public int position;

    @Column(name = "imagescroll")
    public int imagescroll;

    public PlaceParent() {

    }

    public PlaceParent(String mainId, String parentId, String nameEn, String namePt, String imageUrl, String webUrl, int position, int imagescroll) {
        this.mainId = mainId;
        this.parentId = parentId;
        this.nameEn = nameEn;
        this.namePt = namePt;
        this.imageUrl = imageUrl;
        this.webUrl = webUrl;
        this.position = position;
        this.imagescroll = imagescroll;
    }

    /**
     * position is an int column, so the ordering is numeric and 2 comes before 10.
     */
    public static List<PlaceParent> getDetail(String pid) {
        return new Select().from(PlaceParent.class).where("parent_id = ?", pid).orderBy("position ASC").execute();
    }

    public static PlaceParent getFromMainId(String mainId) {
        return new Select().from(PlaceParent.class).where("main_id = ?", mainId).executeSingle();
    }

    public static List<PlaceParent> getParentPlace() {
        return new Select().from(PlaceParent.class).where("parent_id = ?", "0").execute();
    }

    /**
     * Matches the English name only and returns the first match or null.
     */
    public static PlaceParent getMainId(String name) {
        return new Select().from(PlaceParent.class).where("name_en = ?", name).executeSingle();
    }

}
