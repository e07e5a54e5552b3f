/*
 * Tests WeatherActivity twice within one method. With an empty weather table the screen shows a
 * no-data alert, and the alert's neutral button finishes the screen. With three WeatherModel rows
 * for today, tomorrow and the day after, each of the three panels shows its tides, wind, direction
 * arrow and weather icon, which assertDay checks one panel at a time.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.model.WeatherModel;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

	@Test
	public void showsThreeDaysOrClosesOnTheNoDataAlert() {
		ActivityController<WeatherActivity> empty = Robolectric.buildActivity(WeatherActivity.class).setup();
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(empty.get().getString(R.string.no_weather), ((TextView) shadowOf(alert).getView()).getText().toString());
		// performClick may leave work queued; idling the main looper runs it before isFinishing is
		// checked.
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(empty.get().isFinishing());
		// The empty screen is paused before a second WeatherActivity is built.
		empty.pause();

		// stored as the sync stores WeatherBeans: dates counted from today
		new WeatherModel("1", "Porto", day(0), "Sunny", "SouthWest", "12", "", "15:30", "0", "01d.png", "21", "clear sky", "", "3.1M").save();
		new WeatherModel("2", "Porto", day(1), "Cloudy", "NorthWest", "15", "10:01", "16:18", "315", "03d.png", "19", "scattered clouds", "0.9M", "3.0M").save();
		new WeatherModel("3", "Porto", day(2), "Raining", "South-southwest", "20", "10:52", "17:07", "202", "10n.png", "16", "light rain", "1.0M", "2.9M").save();
		ActivityController<WeatherActivity> shown = Robolectric.buildActivity(WeatherActivity.class).setup();
		WeatherActivity a = shown.get();
		assertDay(a, R.id.tvTodayLowTide, "N/A", R.id.tvTodayHighTide, "15:30 (3.1m)", R.id.tvTodayWindSpeed, "12 knots",
				R.id.todayWeatherDirection, R.drawable.south_west, R.id.imageTodayWeather, R.drawable.sunny);
		assertDay(a, R.id.tvTomorrowLowTide, "10:01 (0.9m)", R.id.tvTomorrowHighTide, "16:18 (3.0m)", R.id.tvTomorrowWindSpeed, "15 knots",
				R.id.tomorrowWeatherDirection, R.drawable.north_west_direction, R.id.imageTomorrowWeather, R.drawable.clouds_only);
		assertDay(a, R.id.tvNextLowTide, "10:52 (1.0m)", R.id.tvNextHighTide, "17:07 (2.9m)", R.id.tvNextWindSpeed, "20 knots",
				R.id.nextDayWeatherDirection, R.drawable.ssw, R.id.imageNextDayWeather, R.drawable.sun_rain);
		shown.pause();
	}

	private static String day(int plus) {
		// An ISO yyyy-MM-dd date, counted from today so the rows always fall on the three days
		// shown.
		return LocalDate.now().plusDays(plus).toString();
	}

	private static void assertDay(WeatherActivity a, int low, String lowText, int high, String highText, int wind, String windText,
			int arrow, int arrowRes, int icon, int iconRes) {
		assertEquals(lowText, ((TextView) a.findViewById(low)).getText().toString());
		assertEquals(highText, ((TextView) a.findViewById(high)).getText().toString());
		assertEquals(windText, ((TextView) a.findViewById(wind)).getText().toString());
		ImageView arrowView = (ImageView) a.findViewById(arrow);
		// Compares the resource the drawable was created from, not the bitmap.
		assertEquals(arrowRes, shadowOf(arrowView.getDrawable()).getCreatedFromResId());
		// All three fixtures expect the arrow rotated by exactly 180 degrees.
		assertEquals(180f, arrowView.getRotation(), 0f);
		assertEquals(iconRes, shadowOf(((ImageView) a.findViewById(icon)).getDrawable()).getCreatedFromResId());
	}
}
