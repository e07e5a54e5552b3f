package com.cydalor.utils;

/**
 * Simple utility class to help with time dates
 */
public class TimeUtils {

    private TimeUtils() {
    } // no instances

    public static final long SECONDS = 60;

    public static final long MINUTES = 60;

    public static final long HOURS = 24;

    public static final long ONE_SECOND = 1000;

    public static final long ONE_MINUTE = 60 * ONE_SECOND;

    public static final long ONE_HOUR = 60 * ONE_MINUTE;

    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * return a string denoting the time ago in a nice readable format
     *
     * @param time timestamp in seconds or milliseconds
     * @return a string representing the time ago e.g. 5 days ago, or null if time is in the future or not positive
     */
    public static String getTimeAgo(long time) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds. Current millisecond
        // timestamps are above that.
        if (time < 1000000000000L) {
            time *= ONE_SECOND;
        }

        long now = System.currentTimeMillis();
        // Returns null for future or non-positive times.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < ONE_MINUTE) {
            return "just now";
        } else if (diff < 2 * ONE_MINUTE) {
            return "a minute ago";
        } else if (diff < 50 * ONE_MINUTE) {
            // Spans 2 to 49 minutes. From 50 minutes the result becomes "an hour ago".
            return diff / ONE_MINUTE + " minutes ago";
        } else if (diff < 90 * ONE_MINUTE) {
            return "an hour ago";
        } else if (diff < 24 * ONE_HOUR) {
            // Integer division, e.g. 100 minutes gives "1 hours ago" and 23.9 hours gives "23
            // hours ago".
            return diff / ONE_HOUR + " hours ago";
        } else if (diff < 48 * ONE_HOUR) {
            return "yesterday";
        } else {
            // From 48 hours on, e.g. 50 hours gives "2 days ago".
            return diff / ONE_DAY + " days ago";
        }
    }
}
