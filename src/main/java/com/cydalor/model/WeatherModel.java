/*
 * Maps weather and tide readings, all stored as text, into the Weather table keyed by wid, and
 * looks a row up by its date string.
 */
package com.cydalor.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "Weather")
public class WeatherModel extends Model {

    /**
     * Unique with REPLACE: saving a row whose wid already exists overwrites it, so the table holds
     * at most one row per wid.
     */
    @Column(name = "wid",unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    public String wid;

    @Column(name = "name")
    public String name;

    @Column(name = "date")
    public String date;

    @Column(name = "weather_type")
    public String weatherType;

    @Column(name = "wind_direction")
    public String windDirection;

    @Column(name = "wind_strength")
    public String windStrength;

    @Column(name = "low_tide")
    public String lowTide;

    @Column(name = "high_tide")
    public String highTide;

    @Column(name = "wind_direction_deg")
    public String windDeg;

    @Column(name = "picture")
    public String picture;

    @Column(name = "temp_day")
    public String tempDay;

    @Column(name = "description")
    public String description;

    /**
     * The field keeps the underscore name of its column; the constructor's lowFeet and highFeet
     * parameters fill low_feet and high_feet.
     */
    @Column(name = "low_feet")
    public String low_feet;

    @Column(name = "high_feet")
    public String high_feet;

    /**
     * ActiveAndroid uses this empty constructor to build instances from query rows; it leaves
     * every field null.
     */
    public WeatherModel(){

    }

    /**
     * All fourteen arguments are strings assigned by position, so swapping two of them stores
     * values in the wrong columns without any error.
     */
    public WeatherModel(String wid, String name, String date, String weatherType, String windDirection, String windStrength, String lowTide, String highTide, String windDeg, String picture, String tempDay,String description,String lowFeet,String highFeet) {
        this.wid = wid;
        this.name = name;
        this.date = date;
        this.weatherType = weatherType;
        this.windDirection = windDirection;
        this.windStrength = windStrength;
        this.lowTide = lowTide;
        this.highTide = highTide;
        this.windDeg = windDeg;
        this.picture = picture;
        this.tempDay = tempDay;
        this.description = description;
        this.low_feet = lowFeet;
        this.high_feet = highFeet;
    }

    /**
     * Exact text match on date, so date must use the stored format. Returns a single row or null,
     * even if several rows share that date.
     */
    public static WeatherModel getData(String date){
        return new Select().from(WeatherModel.class).where("date = ?",date).executeSingle();
    }

}
