/*
 * Shows a three-day tide, wind and weather forecast for today, tomorrow and the day after.
 * onCreate binds the views, builds the three dates, formats them as year-month-day keys and loads
 * a WeatherModel for each one. If all three are null it shows an alert; otherwise setTodayData,
 * setTomorrowData and setNextDayData each fill their own column, and each skips a null model. The
 * icons are chosen by case-insensitive string matching, and every wind-direction arrow is turned
 * 180 degrees. While resumed the activity listens on the default EventBus, and a LanguageChange
 * event restarts it so the texts and date format are rebuilt.
 */
package com.cydalor.main;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cydalor.R;
import com.cydalor.model.WeatherModel;
import com.cydalor.network.LanguageChange;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.lang3.text.WordUtils;

public class WeatherActivity extends BaseActivity {

    /**
     * The view fields are filled by the view injector from these ids and stay null until
     * ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.tvTodayLabel)
    TextView mTvTodayLabel;
    @InjectView(R.id.currentDate)
    TextView mCurrentDate;
    @InjectView(R.id.imageTodayWeather)
    ImageView mImageTodayWeather;
    @InjectView(R.id.tvTodayLowTide)
    TextView mTvTodayLowTide;
    @InjectView(R.id.tvTodayHighTide)
    TextView mTvTodayHighTide;
    @InjectView(R.id.tvTodayWindSpeed)
    TextView mTvTodayWindSpeed;
    @InjectView(R.id.tvTomorrow)
    TextView mTvTomorrow;
    @InjectView(R.id.imageTomorrowWeather)
    ImageView mImageTomorrowWeather;
    @InjectView(R.id.tvNextDay)
    TextView mTvNextDay;
    @InjectView(R.id.imageNextDayWeather)
    ImageView mImageNextDayWeather;
    @InjectView(R.id.tvTomorrowLowTide)
    TextView mTvTomorrowLowTide;
    @InjectView(R.id.tvTomorrowHighTide)
    TextView mTvTomorrowHighTide;
    @InjectView(R.id.tvTomorrowWindSpeed)
    TextView mTvTomorrowWindSpeed;
    @InjectView(R.id.tvNextLowTide)
    TextView mTvNextLowTide;
    @InjectView(R.id.tvNextHighTide)
    TextView mTvNextHighTide;
    @InjectView(R.id.tvNextWindSpeed)
    TextView mTvNextWindSpeed;
    @InjectView(R.id.dpLowTide)
    TextView mDpLowTide;
    @InjectView(R.id.dpHighTide)
    TextView mDpHighTide;
    @InjectView(R.id.todayWeatherDirection)
    ImageView mTodayWeatherDirection;
    @InjectView(R.id.tomorrowWeatherDirection)
    ImageView mTomorrowWeatherDirection;
    @InjectView(R.id.nextDayWeatherDirection)
    ImageView mNextDayWeatherDirection;
    /**
     * Must already be set when onCreate reads the language flag, since that read comes before any
     * view is filled.
     */
    @Inject
    Prefs prefs;
    /**
     * Angle in degrees applied by setRotation to every wind-direction icon after its drawable is
     * set.
     */
    private static final float DEG = 180;
    /**
     * Each model is loaded in onCreate and may be null when no data exists for that date; every
     * set*Data method checks its own model first.
     */
    WeatherModel todayModel, tomorrowModel, nextDayModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_screen_new);
        ButterKnife.inject(this);
        // One Calendar is advanced a day at a time, so the three getTime snapshots are today, +1
        // and +2. add rolls over month and year, so 31 December yields 1 and 2 January.
        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        calendar.add(Calendar.DATE, 1);
        Date nextDay = calendar.getTime();
        SimpleDateFormat todayFormat;
        // Zero-padded year-month-day strings are the lookup keys passed to WeatherModel.getData,
        // one per day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The flag defaults to true when unset, which picks the month-before-day format; false
        // gives the day 'de' month format. Both use the default locale for weekday and month
        // names.
        if (prefs.getBoolean("language", true)) {
            todayFormat = new SimpleDateFormat("EEEE, MMMM dd");
        } else {
            todayFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM");
        }

        try {
            L.m("today format " + todayFormat.format(today));
            String todayDate = todayFormat.format(today);


            // WordUtils.capitalize upper-cases the first letter of each space-separated word, and
            // the replace strips "-feira" from the weekday. The label is the today string, a
            // newline, then the date.
            mTvTodayLabel.setText(getResources().getString(R.string.today_label) + "\n" + WordUtils.capitalize(todayDate).replace("-feira", ""));
            String todayAsString = dateFormat.format(today);
            String tomorrowAsString = dateFormat.format(tomorrow);
            String nextAsString = dateFormat.format(nextDay);
            L.m("here today " + todayAsString);
            L.m("here tomorrow " + tomorrowAsString);
            L.m("here DayAfterTomorrow " + nextAsString);
            todayModel = WeatherModel.getData(todayAsString);
            tomorrowModel = WeatherModel.getData(tomorrowAsString);
            nextDayModel = WeatherModel.getData(nextAsString);

            // The alert appears only when all three days are missing. If only some are missing,
            // those columns keep whatever text the layout gave them.
            if (todayModel == null && tomorrowModel == null && nextDayModel == null) {
                L.showOkAlert(this, getResources().getString(R.string.oops), getResources().getString(R.string.no_weather), true);
            } else {
                setTodayData();
                setTomorrowData();
                setNextDayData();
            }
        } catch (Exception e) {
            L.m("here getMessage " + e.getMessage());
            e.printStackTrace();
        }

    }

    private void setTodayData() {
        if (todayModel != null) {
            // Tide text is the time followed by the height in brackets with "M" lowered to "m",
            // e.g. highTide "10:30" and high_feet "1.2M" give "10:30 (1.2m)". A null or empty time
            // shows "N/A" without reading the height.
            mTvTodayHighTide.setText(TextUtils.isEmpty(todayModel.highTide) ? "N/A" : todayModel.highTide + " (" + todayModel.high_feet.replace("M", "m") + ")");
            mTvTodayLowTide.setText(TextUtils.isEmpty(todayModel.lowTide) ? "N/A" : todayModel.lowTide + " (" + todayModel.low_feet.replace("M", "m") + ")");

            // Only today's wind goes through Html.fromHtml so that the unit renders smaller;
            // tomorrow and the next day use plain text.
            mTvTodayWindSpeed.setText(Html.fromHtml(todayModel.windStrength + " <small>" + getResources().getString(R.string.knts)+"</small>"));
            // The drawable is set before setRotation because the older-platform branch there reads
            // the current drawable's bounds.
            mTodayWeatherDirection.setImageResource(getWindDirection(todayModel.windDirection));
            setRotation(mTodayWeatherDirection);
            mImageTodayWeather.setImageResource(getWeatherIcon(todayModel.picture, true));


        }

    }

    private void setTomorrowData() {

        if (tomorrowModel != null) {
            mTvTomorrowHighTide.setText(TextUtils.isEmpty(tomorrowModel.highTide) ? "N/A" : tomorrowModel.highTide + " (" + tomorrowModel.high_feet.replace("M", "m") + ")");
            mTvTomorrowLowTide.setText(TextUtils.isEmpty(tomorrowModel.lowTide) ? "N/A" : tomorrowModel.lowTide + " (" + tomorrowModel.low_feet.replace("M", "m") + ")");

            // Wind speed and unit are joined with a single space, with no HTML.
            mTvTomorrowWindSpeed.setText(tomorrowModel.windStrength + " " + getResources().getString(R.string.knts));

            L.m("here wind direction " + tomorrowModel.windDirection);
            mTomorrowWeatherDirection.setImageResource(getWindDirection(tomorrowModel.windDirection));
            setRotation(mTomorrowWeatherDirection);
            mImageTomorrowWeather.setImageResource(getWeatherIcon(tomorrowModel.picture, false));


        }

    }


    /**
     * Fills the third column the same way setTomorrowData fills the second, but from nextDayModel.
     */
    private void setNextDayData() {

        if (nextDayModel != null) {
            mTvNextHighTide.setText(TextUtils.isEmpty(nextDayModel.highTide) ? "N/A" : nextDayModel.highTide + " (" + nextDayModel.high_feet.replace("M", "m") + ")");
            mTvNextLowTide.setText(TextUtils.isEmpty(nextDayModel.lowTide) ? "N/A" : nextDayModel.lowTide + " (" + nextDayModel.low_feet.replace("M", "m") + ")");

            mTvNextWindSpeed.setText(nextDayModel.windStrength + " " + getResources().getString(R.string.knts));

            L.m("here wind direction " + nextDayModel.windDirection);
            mNextDayWeatherDirection.setImageResource(getWindDirection(nextDayModel.windDirection));
            setRotation(mNextDayWeatherDirection);
            mImageNextDayWeather.setImageResource(getWeatherIcon(nextDayModel.picture, false));


        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.activityAnimation(this, false);
    }

    /**
     * Picture names are compared case-insensitively, and the "d" and "n" variants of a code share
     * one drawable, so "04N.PNG" gives clouds_only. Any name not listed, including an empty
     * string, gives sunny_cloud.
     */
    private int getWeatherIcon(String picture, boolean isTodays) {
        L.m("here picture " + picture);

        int mResId;
        if (picture.equalsIgnoreCase("01d.png") || picture.equalsIgnoreCase("01n.png")) {

            mResId = R.drawable.sunny;
        } else if (picture.equalsIgnoreCase("02d.png") || picture.equalsIgnoreCase("02n.png")) {

            mResId = R.drawable.sunny_cloud;
        } else if (picture.equalsIgnoreCase("03d.png") || picture.equalsIgnoreCase("03n.png") || picture.equalsIgnoreCase("04d.png")
                || picture.equalsIgnoreCase("04n.png")) {
            mResId = R.drawable.clouds_only;

        } else if (picture.equalsIgnoreCase("09d.png") || picture.equalsIgnoreCase("09n.png")) {
            mResId = R.drawable.rainy;

        } else if (picture.equalsIgnoreCase("10d.png") || picture.equalsIgnoreCase("10n.png")) {
            mResId = R.drawable.sun_rain;

        } else if (picture.equalsIgnoreCase("11d.png") || picture.equalsIgnoreCase("11n.png")) {
            mResId = R.drawable.lightning;

        } else if (picture.equalsIgnoreCase("13d.png") || picture.equalsIgnoreCase("13n.png")) {
            mResId = R.drawable.rainy;

        } else {
            mResId = R.drawable.sunny_cloud;
        }
        return mResId;
    }

    /**
     * From API 11 the whole view is rotated with View.setRotation. Below that, the scale type is
     * switched to MATRIX so the image matrix takes effect, and the drawable is rotated about a
     * point taken from its bounds.
     */
    private void setRotation(ImageView mImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mImageView.setRotation(DEG);
        } else {
            Matrix matrix = new Matrix();
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            matrix.postRotate(DEG, mImageView.getDrawable().getBounds().width() / 2,
                    mImageView.getDrawable().getBounds().width() / 2);
            mImageView.setImageMatrix(matrix);
        }

    }

    /**
     * Names are matched case-insensitively against 16 compass spellings, so "southeast" gives
     * south_east. Spacing and hyphens must match exactly, so "South-East" falls through to the
     * default north drawable, as does anything else unmatched.
     */
    private int getWindDirection(String windDirection) {
        L.m("here wind direction " + windDirection);
        int mResId;
        if (windDirection.equalsIgnoreCase("SouthEast")) {
            L.m("here southEast");
            mResId = R.drawable.south_east;

        } else if (windDirection.equalsIgnoreCase("East")) {
            L.m("here East");
            mResId = R.drawable.east_direction;

        } else if (windDirection.equalsIgnoreCase("North")) {
            L.m("here North");
            mResId = R.drawable.north;

        } else if (windDirection.equalsIgnoreCase("West")) {
            L.m("here West");
            mResId = R.drawable.west;

        } else if (windDirection.equalsIgnoreCase("South")) {
            L.m("here South");
            mResId = R.drawable.south;
        } else if (windDirection.equalsIgnoreCase("NorthEast")) {
            L.m("here NorthEast");
            mResId = R.drawable.north_east;

        } else if (windDirection.equalsIgnoreCase("SouthWest")) {
            L.m("here SouthWest");
            mResId = R.drawable.south_west;

        } else if (windDirection.equalsIgnoreCase("NorthWest")) {
            L.m("here NorthWest");
            mResId = R.drawable.north_west_direction;

        } else if (windDirection.equalsIgnoreCase("East-southeast")) {
            L.m("here East-southeast");
            mResId = R.drawable.ese;

        } else if (windDirection.equalsIgnoreCase("South-southeast")) {
            L.m("here South-southeast");
            mResId = R.drawable.sse;

        } else if (windDirection.equalsIgnoreCase("South-southwest")) {
            L.m("here South-southwest");
            mResId = R.drawable.ssw;

        } else if (windDirection.equalsIgnoreCase("West-southwest")) {
            L.m("here West-southwest");
            mResId = R.drawable.wsw;

        } else if (windDirection.equalsIgnoreCase("West-northwest")) {
            L.m("here West-northwest");
            mResId = R.drawable.wnw;

        } else if (windDirection.equalsIgnoreCase("North-northwest")) {
            L.m("here North-northwest");
            mResId = R.drawable.nnw;

        } else if (windDirection.equalsIgnoreCase("North-northeast")) {
            L.m("here North-northeast");
            mResId = R.drawable.nne;

        } else if (windDirection.equalsIgnoreCase("East-northeast")) {
            L.m("here East-northeast");
            mResId = R.drawable.ene;

        } else {
            L.m("here elseee");
            mResId = R.drawable.north;
        }
        return mResId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause means events reach this activity
        // only while it is in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Any exception thrown by unregister is ignored so that onPause always completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * EventBus finds this handler by its onEvent name and LanguageChange parameter. finish
     * followed by startActivity with the same intent creates a fresh instance, whose onCreate
     * reads the language flag again and reloads the strings.
     */
    public void onEvent(LanguageChange languageChange) {
        L.m("here on language changed");
        finish();
        startActivity(getIntent());

    }
}
