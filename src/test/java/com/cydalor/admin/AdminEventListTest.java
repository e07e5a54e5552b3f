/*
 * Robolectric tests of the owner's event list against a local BackendServer. After the splash sync
 * and a login the list loads the owner's events. Deleting one removes it on the server and from
 * the local models. The add button and row clicks start AddEventActivity with the same user, and
 * an EventAdd on the EventBus reloads the list from the server. rows() renders each row as text
 * for these tests and for AddEventActivityTest.
 */
package com.cydalor.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.bean.EventDetail;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.network.EventAdd;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdminEventListTest {

	private BackendServer server;
	private ActivityController<AdminEventList> controller;

	@Before
	public void setUp() {
		server = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		// Each test must assign controller, or this throws.
		controller.destroy();
		server.stop();
	}

	@Test
	public void listsTheOwnersEventsAndDeletesOne() throws Exception {
		TestSupport.firstSync();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminEventList.class)
				.putExtra("userBean", AdminData.login(server, "owner@cityguide.test", "owner123"));
		controller = Robolectric.buildActivity(AdminEventList.class, intent).setup();
		AdminEventList list = controller.get();
		final ListView listView = (ListView) list.findViewById(R.id.list);
		// Rows arrive asynchronously; the looper is idled until both show.
		TestSupport.idleUntil(() -> listView.getCount() == 2);
		assertEquals("[Francesinha Contest Pending, Fado by the River Published]", rows(listView));

		// The delete icon of the first visible row, then its confirmation.
		TestSupport.click(listView.getChildAt(0).findViewById(R.id.imageDelete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> listView.getCount() == 1);
		assertEquals("[Fado by the River Published]", rows(listView));
		// The server drops event 205, leaving five, and the local models no longer hold its detail
		// or images.
		assertEquals("205", server.lastParams("DeleteEvent").get("event_id"));
		assertEquals(5, server.events().size());
		assertNull(EventModel.getEventDetail("205"));
		assertEquals(0, EventImagesModel.getImages("205").size());

		TestSupport.click(list.findViewById(R.id.addEvent));
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals(AddEventActivity.class.getName(), add.getComponent().getClassName());
		// The add button passes the logged-in user on unchanged.
		assertEquals(intent.getSerializableExtra("userBean"), add.getSerializableExtra("userBean"));

		// Row 0 is now Fado by the River, event 206; its click sends the full EventDetail as
		// fromEvent, with two images and its place.
		shadowOf(listView).performItemClick(0);
		Intent edit = shadowOf(list).getNextStartedActivity();
		EventDetail event = (EventDetail) edit.getSerializableExtra("fromEvent");
		assertEquals("206 2 event6.jpg Douro River Hotel", event.getEventId() + " " + event.getEventImagesList().size() + " "
				+ event.getEventImagesList().get(0).getFileName() + " " + event.getPlaceDetailBean().getNameEn());
		assertEquals(intent.getSerializableExtra("userBean"), edit.getSerializableExtra("userBean"));
	}

	@Test
	public void aReloadDropsTheEventsTheBackendNoLongerHolds() throws Exception {
		TestSupport.firstSync();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminEventList.class)
				.putExtra("userBean", AdminData.login(server, "owner@cityguide.test", "owner123"));
		controller = Robolectric.buildActivity(AdminEventList.class, intent).setup();
		final ListView listView = (ListView) controller.get().findViewById(R.id.list);
		TestSupport.idleUntil(() -> listView.getCount() == 2);
		// another client deletes an event; then an event saved on this device reloads the list
		AdminData.post(server, "action=DeleteEvent&event_id=206");
		// An EventAdd(true) on the default bus makes the list fetch again, which also drops the
		// missing event locally.
		EventBus.getDefault().post(new EventAdd(true));
		TestSupport.idleUntil(() -> listView.getCount() == 1);
		assertEquals("[Francesinha Contest Pending]", rows(listView));
		assertNull(EventModel.getEventDetail("206"));
	}

	/** Each row's title and status label, top to bottom (rows below the screen too). */
	static String rows(ListView listView) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < listView.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			View row = listView.getAdapter().getView(i, null, listView);
			rows.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.tvTitle)).getText())
					.append(' ').append(((TextView) row.findViewById(R.id.tvProgress)).getText());
		}
		return "[" + rows + "]";
	}
}
