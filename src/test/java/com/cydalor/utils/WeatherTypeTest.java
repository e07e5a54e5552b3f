/*
 * Checks that WeatherType.getWeather maps weather descriptions to the right English text.
 */
package com.cydalor.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherTypeTest {

	@Test
	public void namesEachDescriptionInAnyCase() {
		// Each pair is an input and its expected text: case is ignored, different wordings share a
		// text ("clear sky", "sky is clear"), and unknown input, including " Sunny" with its
		// leading space, gives "Cloudy".
		String[][] cases = {{"Sunny", "Sunny"}, {"PARTLY SUNNY", "Partly sunny"}, {"raining", "Raining"}, {"Sun & rain", "Sun and rain"},
				{"thunderstorm with light rain", "Thunderstorm with light rain"}, {"thunderstorm", "Thunderstorm"},
				{"heavy thunderstorm", "Heavy thunderstorm"}, {"light intensity drizzle", "Light drizzle"},
				{"heavy intensity rain", "Heavy rain"}, {"light intensity shower rain", "Light showers"}, {"light snow", "Light snow"},
				{"sand, dust whirls", "Sand and dust whirls"}, {"clear sky", "Clear sky"}, {"sky is clear", "Clear sky"},
				{"scattered clouds", "Scattered clouds"}, {"overcast clouds", "Overcast"}, {"high wind, near gale", "High wind, near gale"},
				{"violent storm", "Violent storm"}, {"rain", "Rain"}, {"hazy sunshine", "Cloudy"}, {" Sunny", "Cloudy"}};
		Context context = RuntimeEnvironment.getApplication();
		for (String[] c : cases) {
			// The input doubles as the failure message, so a failing case names its description.
			assertEquals(c[0], c[1], context.getString(WeatherType.getWeather(c[0])));
		}
	}
}
