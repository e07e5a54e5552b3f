/*
 * Checks each place comparator on the same four places, listed as Zeta, Mid, Alpha, Beta, and the
 * event comparator on start times.
 */
package com.cydalor.bean;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComparatorsTest {

	// image sorting 9 outranks 5; Zeta and Beta share price 3, Alpha has "10", Mid none
	private final PlaceDetailBean zeta = place("Zeta", "9", "3", 500), alpha = place("Alpha", "9", "10", 2000),
			mid = place("Mid", "5", "", 100), beta = place("Beta", "9", "3", 3000);

	@Test
	public void placesSortByImageSortingThenEachRule() {
		// Alphabetical, except that Mid, with image sorting 5, comes after the 9 group.
		assertEquals("Alpha Beta Zeta Mid", sorted(new AlphabetComparator()));
		assertEquals("Alpha Zeta Beta Mid", sorted(new ImageComparator()));
		// Within the 9 group distance decides: Zeta 500, Alpha 2000, Beta 3000; Mid, nearest at
		// 100, still comes last.
		assertEquals("Zeta Alpha Beta Mid", sorted(new KmComparator()));
		// Price puts Mid, which has no price, first; 10 follows 3, so prices compare as numbers;
		// Zeta and Beta tie and keep their list order.
		assertEquals("Mid Zeta Beta Alpha", sorted(new PriceComparator()));
		// Price first, then the name breaks the Zeta and Beta tie: Beta comes before Zeta.
		assertEquals("Mid Beta Zeta Alpha", sorted(new MainComparator(new PriceComparator(), new AlphabetComparator())));
		// With no comparators, Zeta and Alpha compare equal.
		assertEquals(0, new MainComparator().compare(zeta, alpha));
	}

	@Test
	public void eventsSortByStartingTime() {
		List<EventDetail> events = Lists.newArrayList();
		for (int start : new int[] {30, 10, 20}) {
			EventDetail event = new EventDetail();
			event.setDateStartingTime(start);
			events.add(event);
		}
		// Sorts ascending by start time: from 30, 10, 20 the list ends with 10 first and 30 last.
		events.sort(new EventStartComparator());
		assertEquals(10, events.get(0).getDateStartingTime());
		assertEquals(30, events.get(2).getDateStartingTime());
	}

	private String sorted(Comparator<PlaceDetailBean> comparator) {
		List<PlaceDetailBean> places = Lists.newArrayList(zeta, mid, alpha, beta);
		places.sort(comparator);
		StringBuilder names = new StringBuilder();
		for (PlaceDetailBean p : places) {
			names.append(names.length() == 0 ? "" : " ").append(p.getNameEn());
		}
		return names.toString();
	}

	private static PlaceDetailBean place(String name, String imageSorting, String price, double metres) {
		PlaceDetailBean p = new PlaceDetailBean();
		p.setNameEn(name);
		p.setImageSorting(imageSorting);
		p.setPriceRange(price);
		p.setOriginalDistance(metres);
		return p;
	}
}
