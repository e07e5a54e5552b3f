/*
 * Shared app-wide values: keys for stored preferences and passed data, category ids, server and
 * asset addresses, and timing numbers. A few fields are not final and act as mutable process-wide
 * state.
 */
package com.cydalor.utils;

public class Constants {

    /**
     * This is a compile-time constant, so its value is copied into every class that reads it;
     * changing it requires rebuilding those classes.
     */
    public static final boolean isFinalRelease = true;

    public static final String Key_App = "key_app";
    public static final String Key_Feed = "dailyFeed";
    public static final String Key_title="title";
    public static final String Key_id="parentId";
    // main category ids
    public static final String Sleep = "1";
    public static final String Eat = "4";
    public static final String Move = "17";
    public static final String Fun = "20";
    public static final String Buy = "24";

    public static final String TypeAction = "ListTypes";
    public static final String EventAction = "ListEvents";

    /**
     * These are not final, so any code may overwrite them, and readers see 0.0 until something
     * does.
     */
    public static double latitude = 0.0;
    public static double longitude = 0.0;

    /**
     * These are also not final and shared. 30 * 60 is 1800, and setLaterTime's 15 * 60 is 900,
     * half of it.
     */
    public static long setTime = 30 * 60;
    public static long setLaterTime = 15 * 60;

    /**
     * DOWNLOADTIME is six times DOWNLOADTIMEFEED (180000 against 30000).
     */
    public static final int DOWNLOADTIME = 180000;
    public static final int DOWNLOADTIMEFEED = 30000;

    public static final String POI="POI";
    public static final String Events="event";

    // unit values
    public static final String meterUnit="m";
    public static final String kiloMeterUnit="km";

    // category array
    public static String[] category = {"Sleep", "Eat", "Move", "Fun", "live", "View", "weather", "buy", "map"};

    // keys
    public static final String Key_latlng="latlng";

    //preference key's

    public static final String Pref_HtmlEng="pref_eng";
    /**
     * Preference keys are matched by their exact string value, so changing a value leaves data
     * stored under the old string unread.
     */
    public static final String Pref_HtmlPt="pref_pt";
    public static final String Pref_SYNC="first_sync";
    public static final String Pref_first_Check="pref_first_language_check";
    public static final String Pref_last_sync="last_sync";
    /**
     * DeviceTokenService reads this key as a boolean that defaults to true, sending "en" for true
     * and "pt" for false.
     */
    public static final String Pref_Language = "language";
    public static final String Pref_Remember = "remember";
    public static final String Pref_UserName = "userName";
    public static final String Pref_Password = "password";
    public static final String Pref_First = "first_time";
    public static final String Pref_First_offline = "pref_first_offline";
    public static final String Pref_show_dialog = "show_dialog";
    public static final String Pref_show_dialog_offline = "show_dialog_offline";

    // counter preference keys
    public static final String Prefs_second_counter = "pref_second_counter";
    public static final String Prefs_time_counter = "pref_time_counter";

    // urls

    public static final String mInstagramUrl="http://instagram.com/CityGuide";
    public static final String mYouTubeUrl="https://www.youtube.com/channel/YOUTUBE_CHANNEL_ID/playlists";

    /**
     * Each base address ends with a slash, so a file name can be appended directly.
     */
    public static final String imageUrl="http://cityguide.example/";
    public static final String highImageUrl="http://cityguide.example/images/places/";
    public static final String eventHighImageUrl="http://cityguide.example/images/events/";
    public static final String thumbImageUrl="http://cityguide.example/images/places/thumbs/";
    public static final String Temperature= "http://api.openweathermap.org";
    public static final String weatherImage="http://cityguide.example/images/weather/";
    public static final String eventThumbImageUrl="http://cityguide.example/images/events/thumbs/";
    public static final String ASSETFILEPATH = "assets://images/";
    public static final String ASSETFILEPATHTHUMBS = "assets://images/thumbs/";
    public static final String SYNCDATE = "2015-10-02";
    /**
     * The two info addresses differ only in their language path segment. InfoPageService tells the
     * answers apart by checking whether the response address ends in the Portuguese form.
     */
    public static final String infoUrl="http://cityguide.example/en/info";
    public static final String infoUrl_pt="http://cityguide.example/pt/info";

    /**
     * This is a mutable process-wide flag, and it goes back to false whenever the process starts
     * again.
     */
    public static boolean isAppRunning = false;
    public static final String Key_fromPlace = "fromPlace";
    public static final String Key_fromEvent = "fromEvent";
    /**
     * Key_MainId's value is "key_id", which differs from Key_id's "parentId". Keys are looked up
     * by value, not by constant name.
     */
    public static final String Key_MainId = "key_id";

    public static final String Prefs_show_rate="prefs_show_rate";

    public  static final String Key_Url="url";
    public static final String Key_youtube="youtube";
    public static final String Key_instagram="instagram";
    public static final String FeedActionTest ="feed_test";
    public static final String Key_DeviceId ="deviceId";
    public static final String Key_From_Notification ="key_from_notification";
    public static final String IMAGESPATH ="images/";

    public static final String Key_PlaceArray="placeArray";
    public static final String Key_user_bean="userBean";
    public static final String Key_fromInfo="from_info";

}
