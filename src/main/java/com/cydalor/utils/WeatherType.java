/*
 * Maps a weather description string to an Android string resource ID, so a label such as "light
 * rain" can be shown in the app's own wording. getWeather tests the input against a fixed chain of
 * case-insensitive literals and returns the ID of the first match. When nothing matches, it falls
 * back to the cloudy resource. The class holds no state, so the method can be called from anywhere
 * in any order.
 */
package com.cydalor.utils;

import com.cydalor.R;

public class WeatherType {

    /**
     * Returns a resource ID from R.string, not text; a caller turns it into a string with
     * Context.getString or passes it to a setText overload that takes an ID. The input must not be
     * null, because the first comparison calls equalsIgnoreCase on it and would throw a
     * NullPointerException.
     */
    public static int getWeather(String weather) {

        // Assigned on every branch, including the final else, so the return compiles without an
        // initial value.
        int type;

        // Each test is a whole-string, case-insensitive match: "SUNNY" and "sunny" both match
        // here, but " sunny" or "sunny." with extra characters do not and fall through to the
        // default at the end.
        if (weather.equalsIgnoreCase("Sunny")) {
            type = R.string.weather_sunny;
        } else if (weather.equalsIgnoreCase("Partly sunny")) {
            type = R.string.weather_partly_sunny;
        } else if (weather.equalsIgnoreCase("Cloudy")) {
            type = R.string.weather_cloudy;
        } else if (weather.equalsIgnoreCase("Raining")) {
            type = R.string.weather_raining;
        } else if (weather.equalsIgnoreCase("Sun & rain")) {
            type = R.string.weather_sun_rain;
        } else if(weather.equalsIgnoreCase("thunderstorm with light rain")){
            type = R.string.weather_thunderstrom_light_rain;
        }else if(weather.equalsIgnoreCase("thunderstorm with rain")){
            type = R.string.weather_thunderstorm_rain;
        }else if(weather.equalsIgnoreCase("thunderstorm with heavy rain")){
            type = R.string.weather_thunderstorm_heavy_rain;
        }else if(weather.equalsIgnoreCase("light thunderstorm")){
            type = R.string.weather_light_thunderstorm;
        }else if(weather.equalsIgnoreCase("thunderstorm")){
            type = R.string.weather_thunderstorm;
        }else if(weather.equalsIgnoreCase("heavy thunderstorm")){
            type = R.string.weather_heavy_thunderstorm;
        }else if(weather.equalsIgnoreCase("ragged thunderstorm")){
            type = R.string.weather_ragged_thunderstorm;
        }else if(weather.equalsIgnoreCase("thunderstorm with light drizzle")){
            type = R.string.weather_thunderstorm_light_drizzle;
        }else if(weather.equalsIgnoreCase("thunderstorm with drizzle")){
            type = R.string.weather_thunderstorm_drizzle;
        }else if(weather.equalsIgnoreCase("thunderstorm with heavy drizzle")){
            type = R.string.weather_thunderstorm_heavy_drizzle;
        }else if(weather.equalsIgnoreCase("light intensity drizzle")){
            type = R.string.weather_light_drizzle;
        }else if(weather.equalsIgnoreCase("drizzle")){
            type = R.string.weather_drizzle;
        }else if(weather.equalsIgnoreCase("heavy intensity drizzle")){
            type = R.string.weather_heavy_drizzle;
        }else if(weather.equalsIgnoreCase("light intensity drizzle rain")){
            type = R.string.weather_light_drizzle_rain;
        }else if(weather.equalsIgnoreCase("drizzle rain")){
            type = R.string.weather_drizzle_rain;
        }else if(weather.equalsIgnoreCase("heavy intensity drizzle rain")){
            type = R.string.weather_heavy_drizzle_rain;
        }else if(weather.equalsIgnoreCase("shower rain and drizzle")){
            type = R.string.weather_shower_rain_drizzle;
        }else if(weather.equalsIgnoreCase("heavy shower rain and drizzle")){
            type = R.string.weather_heavy_shower_rain_drizzle;
        }else if(weather.equalsIgnoreCase("shower drizzle")){
            type = R.string.weather_shower_drizzle;
        }else if(weather.equalsIgnoreCase("light rain")){
            type = R.string.weather_light_rain;
        }else if(weather.equalsIgnoreCase("moderate rain")){
            type = R.string.weather_moderate_rain;
        }else if(weather.equalsIgnoreCase("heavy intensity rain")){
            type = R.string.weather_heavy_rain;
        }else if(weather.equalsIgnoreCase("very heavy rain")){
            type = R.string.weather_very_heavy_rain;
        }else if(weather.equalsIgnoreCase("extreme rain")){
            type = R.string.weather_extreme_rain;
        }else if(weather.equalsIgnoreCase("freezing rain")){
            type = R.string.weather_freezing_rain;
        }else if(weather.equalsIgnoreCase("light intensity shower rain")){
            type = R.string.weather_light_shower_rain;
        }else if(weather.equalsIgnoreCase("shower rain")){
            type = R.string.weather_shower_rain;
        }else if(weather.equalsIgnoreCase("heavy intensity shower rain")){
            type = R.string.weather_heavy_shower_rain;
        }else if(weather.equalsIgnoreCase("ragged shower rain")){
            type = R.string.weather_ragged_shower_rain;
        }else if(weather.equalsIgnoreCase("light snow")){
            type = R.string.weather_light_snow;
        }else if(weather.equalsIgnoreCase("snow")){
            type = R.string.weather_snow;
        }else if(weather.equalsIgnoreCase("heavy snow")){
            type = R.string.weather_heavy_snow;
        }else if(weather.equalsIgnoreCase("sleet")){
            type = R.string.weather_sleet;
        }else if(weather.equalsIgnoreCase("shower sleet")){
            type = R.string.weather_shower_sleet;
        }else if(weather.equalsIgnoreCase("light rain and snow")){
            type = R.string.weather_light_rain_snow;
        }else if(weather.equalsIgnoreCase("rain and snow")){
            type = R.string.weather_rain_snow;
        }else if(weather.equalsIgnoreCase("light shower snow")){
            type = R.string.weather_light_shower_snow;
        }else if(weather.equalsIgnoreCase("shower snow")){
            type = R.string.weather_shower_snow;
        }else if(weather.equalsIgnoreCase("heavy shower snow")){
            type = R.string.weather_heavy_shower_snow;
        }else if(weather.equalsIgnoreCase("mist")){
            type = R.string.weather_mist;
        }else if(weather.equalsIgnoreCase("smoke")){
            type = R.string.weather_smoke;
        }else if(weather.equalsIgnoreCase("haze")){
            type = R.string.weather_haze;
        }else if(weather.equalsIgnoreCase("sand, dust whirls")){
            type = R.string.weather_sand_dust_whirls;
        }else if(weather.equalsIgnoreCase("fog")){
            type = R.string.weather_fog;
        }else if(weather.equalsIgnoreCase("sand")){
            type = R.string.weather_sand;
        }else if(weather.equalsIgnoreCase("dust")){
            type = R.string.weather_dust;
        }else if(weather.equalsIgnoreCase("volcanic ash")){
            type = R.string.weather_volcanic_ash;
        }else if(weather.equalsIgnoreCase("squalls")){
            type = R.string.weather_squalls;
        }else if(weather.equalsIgnoreCase("tornado")){
            type = R.string.weather_tornado;
        }else if(weather.equalsIgnoreCase("clear sky")){
            type = R.string.weather_clear_sky;
        }else if(weather.equalsIgnoreCase("few clouds")){
            type = R.string.weather_few_clouds;
        }else if(weather.equalsIgnoreCase("scattered clouds")){
            type = R.string.weather_scattered_clouds;
        }else if(weather.equalsIgnoreCase("broken clouds")){
            type = R.string.weather_broken_clouds;
        }else if(weather.equalsIgnoreCase("overcast clouds")){
            type = R.string.weather_overcast_clouds;
        }else if(weather.equalsIgnoreCase("tropical storm")){
            type = R.string.weather_tropical_storm;
        }else if(weather.equalsIgnoreCase("hurricane")){
            type = R.string.weather_hurricane;
        }else if(weather.equalsIgnoreCase("cold")){
            type = R.string.weather_cold;
        }else if(weather.equalsIgnoreCase("hot")){
            type = R.string.weather_hot;
        }else if(weather.equalsIgnoreCase("windy")){
            type = R.string.weather_windy;
        }else if(weather.equalsIgnoreCase("hail")){
            type = R.string.weather_hail;
        }else if(weather.equalsIgnoreCase("calm")){
            type = R.string.weather_calm;
        }else if(weather.equalsIgnoreCase("light breeze")){
            type = R.string.weather_light_breeze;
        }else if(weather.equalsIgnoreCase("gentle breeze")){
            type = R.string.weather_gentle_breeze;
        }else if(weather.equalsIgnoreCase("moderate breeze")){
            type = R.string.weather_moderate_breeze;
        }else if(weather.equalsIgnoreCase("fresh breeze")){
            type = R.string.weather_fresh_breeze;
        }else if(weather.equalsIgnoreCase("strong breeze")){
            type = R.string.weather_strong_breeze;
        }else if(weather.equalsIgnoreCase("high wind, near gale")){
            type = R.string.weather_high_wind_near_gale;
        }else if(weather.equalsIgnoreCase("gale")){
            type = R.string.weather_gale;
        }else if(weather.equalsIgnoreCase("severe gale")){
            type = R.string.weather_severe_gale;
        }else if(weather.equalsIgnoreCase("storm")){
            type = R.string.weather_storm;
        }else if(weather.equalsIgnoreCase("violent storm")){
            type = R.string.weather_violent_storm;
        }else if(weather.equalsIgnoreCase("sky is clear")){
            type = R.string.weather_clear_sky;
        }else if(weather.equalsIgnoreCase("rain")){
            type = R.string.weather_rain;
        }else if(weather.equalsIgnoreCase("violent storm")){
            type = R.string.weather_violent_storm;
        } else {
            type = R.string.weather_cloudy;
        }

        return type;
    }
}
