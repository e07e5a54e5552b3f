/*
 * Checks CountUtil's short forms of counts, one per thousand step, for the int and String
 * overloads.
 */
package com.cydalor.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CountUtilTest {

	@Test
	public void shortensAtEachThousandStep() {
		// English locale, so the decimal separator in "1.5k" is a dot.
		Locale.setDefault(Locale.ENGLISH);
		assertEquals("999", CountUtil.getFormattedCount(999));
		assertEquals("1k", CountUtil.getFormattedCount(1000));
		assertEquals("1.5k", CountUtil.getFormattedCount(1500));
		assertEquals("1m", CountUtil.getFormattedCount(1000000));
		assertEquals("2.3m", CountUtil.getFormattedCount(2340000));
		assertEquals("1b", CountUtil.getFormattedCount(1000000000));
		// 2147483647 shortens to one decimal, giving "2.1b".
		assertEquals("2.1b", CountUtil.getFormattedCount(Integer.MAX_VALUE));
		assertEquals("2.5k", CountUtil.getFormattedCount("2500"));
		// Values below 1000, negatives included, come back unchanged.
		assertEquals("-5", CountUtil.getFormattedCount(-5));
	}
}
