/*
 * Gson form of one day's weather and tides. Every field is read-only text as parsed, including
 * numeric-looking ones such as wind_direction_deg, low_feet and high_feet, so callers must parse
 * them.
 */
package com.cydalor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contains one day of weather and tides; date is yyyy-MM-dd.
 */
public class WeatherBean implements Serializable {

    @SerializedName("wid")
    String wid;
    @SerializedName("name")
    String name;
    /**
     * date is text that this class never parses, so comparing or sorting days relies on its
     * yyyy-MM-dd form.
     */
    @SerializedName("date")
    String date;
    @SerializedName("weather_type")
    String weatherType;
    @SerializedName("wind_direction")
    String windDirection;
    @SerializedName("wind_strength")
    String windStrength;
    /**
     * lowTide and highTide sit beside lowFeet and highFeet below; nothing here links the pairs.
     */
    @SerializedName("low_tide")
    String lowTide;
    @SerializedName("high_tide")
    String highTide;
    /**
     * The field name windDeg differs from its key wind_direction_deg; only the annotation ties
     * them together.
     */
    @SerializedName("wind_direction_deg")
    String windDeg;
    @SerializedName("picture")
    String picture;
    @SerializedName("temp_day")
    String tempDay;
    @SerializedName("description")
    String description;
    @SerializedName("low_feet")
    String lowFeet;
    @SerializedName("high_feet")
    String highFeet;

    public String getWid() {
        return wid;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getWeatherType() {
        return weatherType;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindStrength() {
        return windStrength;
    }

    public String getLowTide() {
        return lowTide;
    }

    public String getHighTide() {
        return highTide;
    }

    public String getWindDeg() {
        return windDeg;
    }

    public String getPicture() {
        return picture;
    }

    public String getTempDay() {
        return tempDay;
    }

    public String getDescription() {
        return description;
    }

    public String getLowFeet() {
        return lowFeet;
    }

    public String getHighFeet() {
        return highFeet;
    }
}
