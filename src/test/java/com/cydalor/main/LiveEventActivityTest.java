/*
 * Checks LiveEventActivity after a first sync from the BackendServer: events grouped by day in an
 * ExpandableListView, the type filter dialog, and opening an event's detail screen. The static
 * helpers titles, row and text build child rows straight from the list's adapter. Groups therefore
 * need not be expanded or on screen, and row passes no view for recycling.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LiveEventActivityTest {

	private BackendServer server;

	@Before
	public void sync() throws Exception {
		server = TestSupport.startBackend();
		TestSupport.firstSync();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Titles of a day's events as the list shows them. */
	static List<String> titles(ExpandableListView list, int group) {
		List<String> titles = new ArrayList<>();
		// The child count comes from the adapter, so every event of the group is read whether or
		// not the group is expanded.
		for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(group); i++) {
			titles.add(text(row(list, group, i), R.id.tvTitle));
		}
		return titles;
	}

	static View row(ExpandableListView list, int group, int child) {
		return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsLiveEventsByDayFiltersByTypeAndOpensOne() {
		LiveEventActivity activity = Robolectric.buildActivity(LiveEventActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.expandableList);
		assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
		// today, tomorrow and in four days; the pending event is not listed
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		// Only the tail of today's list is checked, because how many entries come first depends on
		// the clock when the test runs.
		List<String> today = titles(list, 0);
		// the market (10:00-18:00) drops out four hours after it ends; the others are by start time
		assertEquals(Arrays.asList("Tower Stair Run", "Jazz Night"), today.subList(today.size() - 2, today.size()));
		assertEquals(Arrays.asList("Open Air Theatre"), titles(list, 1));
		assertEquals(Arrays.asList("Fado by the River"), titles(list, 2));
		// Jazz Night is expected last in today's group, so its row is built at index size - 1.
		View jazz = row(list, 0, today.size() - 1);
		assertEquals("Galerias Bar\nRua Galeria de Paris 40, Porto", text(jazz, R.id.tvDescription));
		// On event rows, tvKm carries the start time and tvFrom the length in brackets: 21:30 and
		// (2 hrs) for an event running 21:30 to 23:30.
		assertEquals("21:30", text(jazz, R.id.tvKm));
		assertEquals("(2 hrs)", text(jazz, R.id.tvFrom));
		assertEquals(View.GONE, jazz.findViewById(R.id.notificationIndicator).getVisibility());

		TestSupport.click(activity.findViewById(R.id.tvFilter));
		// "All events", then Food, Music, Sports, Theatre
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(Arrays.asList("Jazz Night"), titles(list, 0));
		assertEquals(Arrays.asList("Fado by the River"), titles(list, 1));

		// performItemClick takes a flat position, so the packed position of group 1, child 0 (Fado
		// after filtering) is converted first.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventDetailScreen.class.getName(), detail.getComponent().getClassName());
		// The default of true makes the check fail when the extra is missing, so the extra must be
		// present and false.
		assertFalse(detail.getBooleanExtra("fromPlace", true));
		// After filtering, the clicked row is expected to carry event id 206.
		assertEquals("206", detail.getStringExtra("key_id"));
	}
}
