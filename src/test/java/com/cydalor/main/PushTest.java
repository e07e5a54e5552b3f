/*
 * Exercises push handling under Robolectric: the home screen's registration with the push service,
 * delivery of messages through GCMIntentService, the notifications those messages post, and the
 * count badges they leave on the home, live and places lists. Each test starts a backend server
 * before it runs and stops it afterwards. Call register before deliver, because deliver addresses
 * each message with the registration id that register returns. The helpers read notifications back
 * through the shadowed NotificationManager and read badges by inflating list rows. Tests clear
 * badges and notifications by opening a notification's saved intent as EventDetailScreen.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalor.GCMIntentService;
import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.adapter.ExpandableAdapter;
import com.cydalor.model.NotificationModel;
import com.cydalor.service.DeviceTokenService;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.google.android.gcm.GCMRegistrar;

import java.util.List;
import java.util.Map;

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
public class PushTest {

	/**
	 * Set by start() before each test; stop() relies on it being non-null.
	 */
	private BackendServer server;
	/**
	 * The Robolectric application, whose shadow records the services and activities the code under
	 * test starts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() {
		// A fresh backend for each test, so the sync and token uploads of one test never reach
		// another test's server.
		server = TestSupport.startBackend();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** The home screen registers with the push service; returns the id the service handed over. */
	private String register() {
		AppClass.dailyFeed = true; // no daily refresh
		// setup runs create, start and resume, and during that pass the home screen starts its
		// services.
		Robolectric.buildActivity(MainActivity.class).setup();
		// Pops the first recorded service intent, which is the registration request; services
		// started later stay in the queue until they are cleared next.
		Intent registration = shadowOf(app).getNextStartedService();
		shadowOf(app).clearStartedServices(); // the info page download is not followed here
		// handleIntent runs synchronously on the test thread, so the registration id is stored by
		// the time it returns.
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		// The id GCMIntentService stored; tests pass it to deliver as the device token so the
		// message counts as meant for this device.
		return GCMRegistrar.getRegistrationId(app);
	}

	/** A push message as the push service delivers it. */
	private void deliver(String deviceToken, String eventOrPlace, String id) {
		// The id key is built from the kind, so deliver(id, "event", "201") puts eventId=201 next
		// to eventOrPlace=event, and the two texts are "News at 201" and "Novidades em 201".
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "News at " + id)
				.putExtra("messagePT", "Novidades em " + id).putExtra("deviceToken", deviceToken)
				.putExtra("eventOrPlace", eventOrPlace).putExtra(eventOrPlace + "Id", id);
		// Handled synchronously, so any notification and badge count exist as soon as deliver
		// returns.
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
	}

	static List<Notification> notifications() {
		// Only the notifications still posted; the last test expects this list to be empty once
		// their details have been opened.
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	/** The notification that opens the detail of this event or place. */
	static Notification notification(String keyId) {
		// Matches on the key_id extra of the intent each notification would launch, because the
		// visible text changes with the language.
		for (Notification n : notifications()) {
			if (keyId.equals(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("key_id"))) {
				return n;
			}
		}
		// Throws instead of returning null, so a missing notification fails the test at the lookup
		// rather than at a later dereference.
		throw new AssertionError("no notification for " + keyId);
	}

	/** The badge on the live list's row of event 201 (Jazz Night, the last of today's events). */
	static TextView liveBadge(LiveEventActivity live) {
		ExpandableListView list = (ExpandableListView) live.findViewById(R.id.expandableList);
		// getChildrenCount gives a count, so the last child of group 0 sits at count minus one.
		int last = list.getExpandableListAdapter().getChildrenCount(0) - 1;
		return (TextView) LiveEventActivityTest.row(list, 0, last).findViewById(R.id.notificationIndicator);
	}

	/** The badges of the places list of Sleep: its Hotels group and that group's first place, Douro River Hotel. */
	static TextView[] placeBadges() {
		// The activity is created but never started; it only serves as a Context and as the source
		// of the data from setData.
		LiveEventActivity host = Robolectric.buildActivity(LiveEventActivity.class).create().get();
		// The adapter is built directly rather than taken from a screen, so its views reflect the
		// badge state at the moment of the call.
		ExpandableAdapter adapter = new ExpandableAdapter(host, host.setData("1", false, false, false, false));
		FrameLayout parent = new FrameLayout(host);
		// Group 0 and its child 0 are inflated with no convertView into a throwaway parent; the
		// array holds the group badge first and the place badge second.
		return new TextView[]{(TextView) adapter.getGroupView(0, true, null, parent).findViewById(R.id.notificationIndicator),
				(TextView) adapter.getChildView(0, 0, false, null, parent).findViewById(R.id.notificationIndicator)};
	}

	/** The home screen's rows, each with its badge when one shows. */
	static String homeRows(MainActivity home) {
		ListView list = (ListView) home.findViewById(R.id.categoryList);
		StringBuilder rows = new StringBuilder();
		// getCount covers every row, including rows that would be off screen, since each row is
		// inflated below.
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row, so no state is carried
			// over from an earlier row.
			View row = list.getAdapter().getView(i, null, list);
			TextView badge = (TextView) row.findViewById(R.id.notificationIndicator);
			// Rows are joined with ", " and the badge text follows only when the badge is VISIBLE;
			// for example, row 0 "Sleep" with badge "1" gives "Sleep 1".
			rows.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.textView)).getText())
					.append(badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : "");
		}
		return "[" + rows + "]";
	}

	@Test
	public void theHomeScreenBadgesTheNotifiedCategoryAndLiveUntilTheItemIsOpened() throws Exception {
		// Fills the database first so that place 101 and event 201 exist when their messages
		// arrive.
		TestSupport.firstSync();
		String id = register();
		deliver(id, "place", "101");
		deliver(id, "event", "201");
		// Built after both deliveries, so the rows show one new place under Sleep and one new
		// event under Live.
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("[Sleep 1, Eat, Move, Fun, Live 1, View, Weather, Buy, Map]", homeRows(home.get()));

		// Pausing, opening the detail, then resuming makes the home screen redraw its rows; Live
		// keeps its badge because only the place was opened.
		home.pause();
		Robolectric.buildActivity(EventDetailScreen.class, shadowOf(notification("101").contentIntent).getSavedIntent()).setup();
		home.resume();
		assertEquals("[Sleep, Eat, Move, Fun, Live 1, View, Weather, Buy, Map]", homeRows(home.get()));
	}

	@Test
	public void anEventOrPlaceTheGuideDoesNotHoldOpensWithoutACrash() throws Exception {
		TestSupport.firstSync();
		// false selects Portuguese, and changeLanguage applies it to the app; the alert text below
		// checks that.
		Prefs.with(app).save("language", false);
		((AppClass) app).changeLanguage(app);
		String id = register();
		// Ids 299 and 199 are not in the synced data, so each detail screen has nothing to show.
		deliver(id, "event", "299");
		deliver(id, "place", "199");
		for (String keyId : new String[]{"299", "199"}) {
			EventDetailScreen screen = Robolectric.buildActivity(EventDetailScreen.class,
					shadowOf(notification(keyId).contentIntent).getSavedIntent()).setup().get();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Isto ainda não está no guia. Tente de novo depois da próxima atualização.",
					((TextView) shadowOf(alert).getView()).getText().toString());
			// The neutral button is the alert's only action checked here, and it must close the
			// detail screen.
			TestSupport.click(alert.getButton(AlertDialog.BUTTON_NEUTRAL));
			assertTrue(screen.isFinishing());
		}

		// Jazz Night's place is gone; the live list still opens the event
		L.placeDelete("108");
		// Built after place 108 is deleted, so the row for Jazz Night refers to a place that no
		// longer exists.
		LiveEventActivity live = Robolectric.buildActivity(LiveEventActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) live.findViewById(R.id.expandableList);
		int last = list.getExpandableListAdapter().getChildrenCount(0) - 1;
		// Clicks the last child of group 0 through its flat position, which accounts for any group
		// rows above it.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, last)), 0);
		EventDetailScreen event = Robolectric.buildActivity(EventDetailScreen.class, shadowOf(live).getNextStartedActivity()).setup().get();
		assertEquals("Noite de Jazz", ((TextView) event.findViewById(R.id.tvName)).getText().toString());
		// The place label is empty because the event's place was deleted, yet the screen still
		// opens with the event's name.
		assertEquals("", ((TextView) event.findViewById(R.id.tvPlace)).getText().toString());
	}

	@Test
	public void registrationSendsTheIdWithDeviceIdAndLanguage() throws Exception {
		// Granted so the app can read the device id that is set on the next line.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// Portuguese is chosen before registering, so "pt" is sent with the token.
		Prefs.with(app).save("language", false);
		String id = register();
		// The registration id is also kept in Prefs under "deviceId".
		assertEquals(id, Prefs.with(app).getString("deviceId", ""));
		// The token upload, which was started while the registration was handled; register had
		// cleared the services started before that.
		Intent token = shadowOf(app).getNextStartedService();
		// startCommand(0, 1) runs onStartCommand; the upload finishes off the main thread, so the
		// next line waits until the service stops itself.
		DeviceTokenService service = Robolectric.buildService(DeviceTokenService.class, token).create().startCommand(0, 1).get();
		TestSupport.idleUntil(() -> shadowOf(service).isStoppedBySelf());
		// The first token upload the backend received.
		Map<String, String> sent = server.deviceTokens().get(0);
		assertEquals(id, sent.get("device_token"));
		assertEquals("android", sent.get("device_type"));
		assertEquals("356938035643809", sent.get("device_id"));
		assertEquals("pt", sent.get("language"));
	}

	@Test
	public void aMessageForThisDeviceNotifiesInTheChosenLanguageAndBadgesTheListsUntilItsDetailIsOpened() throws Exception {
		TestSupport.firstSync();
		String id = register();
		// Delivered while the language is still the default, so the notification uses the English
		// message.
		deliver(id, "event", "201");
		assertEquals(1, notifications().size());
		Notification event = notification("201");
		assertEquals("News at 201", event.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent openEvent = shadowOf(event.contentIntent).getSavedIntent();
		assertEquals(EventDetailScreen.class.getName(), openEvent.getComponent().getClassName());
		// The default passed here is true, so a false result means the intent set fromPlace to
		// false explicitly.
		assertFalse(openEvent.getBooleanExtra("fromPlace", true));
		assertEquals("201", openEvent.getStringExtra("key_id"));
		assertTrue(openEvent.getBooleanExtra("key_from_notification", false));
		ActivityController<LiveEventActivity> live = Robolectric.buildActivity(LiveEventActivity.class).setup();
		assertEquals(View.VISIBLE, liveBadge(live.get()).getVisibility());
		assertEquals("1", liveBadge(live.get()).getText().toString());

		// The language is read at delivery time, so the next message uses messagePT.
		Prefs.with(app).save("language", false);
		deliver(id, "place", "101");
		assertEquals(2, notifications().size());
		Notification place = notification("101");
		assertEquals("Novidades em 101", place.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent openPlace = shadowOf(place.contentIntent).getSavedIntent();
		assertTrue(openPlace.getBooleanExtra("fromPlace", false));
		for (TextView badge : placeBadges()) {
			assertEquals(View.VISIBLE, badge.getVisibility());
			assertEquals("1", badge.getText().toString());
		}

		// Addressed to another token, so it is dropped: no third notification and no count for
		// event 202.
		deliver("another-device", "event", "202");
		assertEquals(2, notifications().size());
		assertEquals(0, NotificationModel.getEventAvailable("202"));

		// opened from the notifications: their badges and the notifications go
		live.pause();
		// Opening the event from its notification clears the live badge once the list redraws on
		// resume.
		Robolectric.buildActivity(EventDetailScreen.class, openEvent).setup();
		live.resume();
		assertEquals(View.GONE, liveBadge(live.get()).getVisibility());
		Robolectric.buildActivity(EventDetailScreen.class, openPlace).setup();
		for (TextView badge : placeBadges()) {
			assertEquals(View.GONE, badge.getVisibility());
		}
		// Both notifications are gone after their details were opened.
		assertEquals(0, notifications().size());
	}
}
