/*
 * Maps places in the PlaceDetail table, one row per place_id, and runs the queries that list
 * places of a type, search them by name, and resolve a name or id to a single place. Place_type_id
 * holds one or more type ids separated by commas, and the type queries use four LIKE patterns to
 * match an id in any position of that list. Each list query except getDistinctAll sorts first by
 * image_sort descending, then optionally by price_range or lowercased English name. These are text
 * columns, so they compare as strings, not numbers.
 */
package com.cydalor.model;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.util.SQLiteUtils;
import com.cydalor.utils.Prefs;

import java.util.List;

@Table(name = "PlaceDetail")
public class PlaceDetail extends Model {

    /**
     * Unique with REPLACE: saving a place with an existing place_id overwrites its row, so lookups
     * by place_id find at most one row.
     */
    @Column(name = "place_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String placeId;

    /**
     * Comma-separated list of type ids with no padding commas; see getDetail for how it is
     * matched.
     */
    @Column(name = "Place_type_id")
    public String placeTypeId;

    @Column(name = "name_en")
    public String nameEn;

    @Column(name = "name_pt")
    public String namePt;

    @Column(name = "description_en")
    public String descriptionEn;

    @Column(name = "description_pt")
    public String descriptionPt;

    @Column(name = "price_range")
    public String priceRange;

    @Column(name = "map_latitude")
    public String mapLatitude;

    @Column(name = "map_longitude")
    public String mapLongitude;

    @Column(name = "phone")
    public String phone;

    @Column(name = "address")
    public String address;

    @Column(name = "email")
    public String email;

    @Column(name = "website")
    public String website;

    /**
     * First sort key, descending, in each list query except getDistinctAll. It is stored as text,
     * so "9" sorts above "10".
     */
    @Column(name = "image_sort")
    public String imageSort;

    /**
     * Searched only by getSearchResult; the two sorted search variants ignore it.
     */
    @Column(name = "name_normal")
    public String nameNormal;

    public PlaceDetail() {

    }

    public PlaceDetail(String placeId, String placeTypeId, String nameEn, String namePt, String descriptionEn, String descriptionPt, String priceRange, String mapLatitude, String mapLongitude, String phone, String address, String email, String website, String imageSort, String nameNormal) {
        this.placeId = placeId;
        this.placeTypeId = placeTypeId;
        this.nameEn = nameEn;
        this.namePt = namePt;
        this.descriptionEn = descriptionEn;
        this.descriptionPt = descriptionPt;
        this.priceRange = priceRange;
        this.mapLatitude = mapLatitude;
        this.mapLongitude = mapLongitude;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.website = website;
        this.imageSort = imageSort;
        this.nameNormal = nameNormal;
    }

    /**
     * The four patterns cover the id alone, at the end, at the start and in the middle. For id
     * "4", the values "4", "2,4", "4,9" and "2,4,9" match, while "14" matches none of them.
     */
    public static List<PlaceDetail> getDetail(String id) {
        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from PlaceDetail where Place_type_id like ? OR Place_type_id like ? OR Place_type_id like ? OR  Place_type_id like ?  Order By image_sort DESC", new String[]{id,"%,"+id,id+",%","%,"+id+",%"});
    }

    /**
     * Same type filter as getDetail. Within equal image_sort, price_range sorts ascending as text.
     */
    public static List<PlaceDetail> getSortPrice(String id) {
        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from PlaceDetail where Place_type_id like ? OR Place_type_id like ? OR Place_type_id like ? OR  Place_type_id like ? Order By image_sort DESC,price_range ASC", new String[]{id,"%,"+id,id+",%","%,"+id+",%"});
    }

    /**
     * Same type filter as getDetail. Within equal image_sort, names sort case-insensitively
     * through Lower(name_en).
     */
    public static List<PlaceDetail> getSortAlphabets(String id) {
        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from PlaceDetail where Place_type_id like ? OR Place_type_id like ? OR Place_type_id like ? OR  Place_type_id like ?  Order By image_sort DESC,Lower(name_en) ASC", new String[]{id,"%,"+id,id+",%","%,"+id+",%"});
    }

    /**
     * Chooses name_en when the "language" flag from Prefs is true, otherwise name_pt. It returns
     * the first match or null.
     */
    public static PlaceDetail getPlace(Context context, String name) {
        return Prefs.with(context).getBoolean("language", true)?new Select().from(PlaceDetail.class).where("name_en = ?", name).executeSingle():new Select().from(PlaceDetail.class).where("name_pt = ?", name).executeSingle();
    }

    public static PlaceDetail getFromPlaceId(String id) {
        return new Select().from(PlaceDetail.class).where("place_id = ?", id).limit(1).executeSingle();
    }

    /**
     * Matches name anywhere in name_en, name_pt or name_normal. Grouping by name_en keeps one row
     * per English name, so places that share an English name appear once.
     */
    public static List<PlaceDetail> getSearchResult(String name) {

        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from placeDetail where name_en like ? OR name_pt like ? OR name_normal like ? group by name_en Order By image_sort DESC",new String[]{"%"+name+"%","%"+name+"%","%"+name+"%"});
    }

    /**
     * Searches name_en only, unlike getSearchResult, then sorts by image_sort and then
     * price_range.
     */
    public static List<PlaceDetail> getSearchResultPriceSort(String name) {

        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from PlaceDetail where name_en like ? group by name_en Order By image_sort DESC,price_range ASC",new String[]{"%"+name+"%"});
    }

    /**
     * Searches name_en only, then sorts by image_sort and then lowercased English name.
     */
    public static List<PlaceDetail> getSearchResultAlphabetsSort(String name) {

        return SQLiteUtils.rawQuery(PlaceDetail.class, "select * from PlaceDetail where name_en like ? group by name_en Order By image_sort DESC,Lower(name_en) ASC",new String[]{"%"+name+"%"});
    }

    public static List<PlaceDetail> getDistinctAll() {

        return new Select().from(PlaceDetail.class).groupBy("place_id").orderBy("name_en ASC").execute();
    }

    /**
     * Same lookup as getPlace, but the caller passes the language choice instead of it being read
     * from Prefs.
     */
    public static PlaceDetail getPlaceId(String name,boolean language) {
        return language?new Select().from(PlaceDetail.class).where("name_en = ?", name).limit(1).executeSingle():new Select().from(PlaceDetail.class).where("name_pt = ?",name).limit(1).executeSingle();
    }

}
