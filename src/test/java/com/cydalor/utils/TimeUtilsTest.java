/*
 * Checks TimeUtils.getTimeAgo for millisecond times relative to now, for times given in seconds,
 * and for null on future times and zero.
 */
package com.cydalor.utils;

import static com.cydalor.utils.TimeUtils.ONE_DAY;
import static com.cydalor.utils.TimeUtils.ONE_HOUR;
import static com.cydalor.utils.TimeUtils.ONE_MINUTE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TimeUtilsTest {

	@Test
	public void saysHowLongAgo() {
		assertEquals("just now", ago(30 * 1000));
		assertEquals("a minute ago", ago(90 * 1000));
		assertEquals("10 minutes ago", ago(10 * ONE_MINUTE + 5000));
		assertEquals("49 minutes ago", ago(49 * ONE_MINUTE + 5000));
		// 49 minutes still reads in minutes, while 50 minutes already counts as an hour.
		assertEquals("an hour ago", ago(50 * ONE_MINUTE + 5000));
		assertEquals("3 hours ago", ago(3 * ONE_HOUR + 5000));
		// 30 hours reads as yesterday and 50 hours as two days.
		assertEquals("yesterday", ago(30 * ONE_HOUR));
		assertEquals("2 days ago", ago(50 * ONE_HOUR));
		assertEquals("10 days ago", ago(10 * ONE_DAY + 5000));
		// a time in seconds counts as well
		assertEquals("10 minutes ago", TimeUtils.getTimeAgo((System.currentTimeMillis() - 10 * ONE_MINUTE - 5000) / 1000));
		// A future time gives null, and so does zero.
		assertNull(ago(-ONE_HOUR));
		assertNull(TimeUtils.getTimeAgo(0));
	}

	private static String ago(long millis) {
		// Most calls add a few seconds to the offset so that time passing between this call and
		// getTimeAgo does not drop the value below a boundary.
		return TimeUtils.getTimeAgo(System.currentTimeMillis() - millis);
	}
}
