/*
 * Tests SplashActivity: a first start downloads and stores the sync before it hands over to
 * MainActivity, while a later start skips the download. A first sync that fails, because of data
 * the app cannot store or because there is no network, shows the sync error and does not move on.
 * home() checks the hand-over: the next activity is MainActivity and the splash is finishing.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.model.CategoryImages;
import com.cydalor.model.EventModel;
import com.cydalor.model.EventSliderImage;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.model.WeatherModel;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.BackendServer;

/** The app's start: SplashActivity against the backend stand-in, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Null until a test starts it, which is why stop() checks it first.
	 */
	private BackendServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	private static Intent home(SplashActivity splash) {
		// Pops the intent the splash started; a test that calls home() twice would get a different
		// intent the second time.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		return next;
	}

	@Test
	public void firstStartStoresTheSyncAndOpensTheHomeScreen() throws Exception {
		server = TestSupport.startBackend();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The sync runs in the background, so the test idles until the splash finishes.
		TestSupport.idleUntil(() -> splash.isFinishing());
		AppClass.dailyFeed = true; // no refresh right after the first sync here
		MainActivity main = Robolectric.buildActivity(MainActivity.class, home(splash)).setup().get();
		// One home row for each entry in Constants.category.
		assertEquals(Constants.category.length, main.mCategoryList.getCount());

		// The counts match the data the backend serves for the first sync.
		assertEquals(14, PlaceDetail.getDistinctAll().size());
		assertEquals(2, PlaceImages.getDetail("101").size());
		// name_normal: "Vitória Viewpoint" is found without the accent
		assertEquals("120", PlaceDetail.getSearchResult("Vitoria").get(0).placeId);
		assertEquals(2, CategoryImages.getCatImages("1").size());
		assertEquals(3, EventSliderImage.getAll().size());
		// The weather lookup is keyed by today's date, in the same format L.todayDate uses.
		assertEquals("Sunny", WeatherModel.getData(L.todayDate()).weatherType);
		assertEquals("Jazz Night", EventModel.getEventDetail("201").nameEn);
		// Set only after a full sync, so the next start skips the download.
		assertTrue(Prefs.with(splash).getBoolean("first_sync", false));
	}

	@Test
	public void laterStartSkipsTheDownload() throws Exception {
		server = TestSupport.startBackend();
		// With first_sync already set, the splash goes straight to the home screen.
		Prefs.with(RuntimeEnvironment.getApplication()).save("first_sync", true);
		home(Robolectric.buildActivity(SplashActivity.class).setup().get());
		// ListTypes was never requested, which shows that no download took place.
		assertNull(server.lastParams("ListTypes"));
	}

	@Test
	public void firstStartWithAnEventItCannotStoreShowsTheSyncErrorAndSyncsAgainNextTime() throws Exception {
		server = TestSupport.startBackend();
		// an event saved on the backend without its descriptions
		String day = java.time.LocalDate.now().toString();
		// Posts today's 23:00 to 23:30 event with its names but no descriptions; %20 encodes the
		// space between date and time.
		HttpURLConnection post = (HttpURLConnection) new URL(server.endpoint() + "/webservice/index.php?action=AddEvent&user_id=1"
				+ "&place_id=101&event_types=1&name_en=Quiz&name_pt=Quiz&recurrent=0&date_start=" + day + "%2023:00&date_end=" + day
				+ "%2023:30").openConnection();
		post.setRequestMethod("POST");
		assertEquals(200, post.getResponseCode());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Waits until the failed sync raises its dialog.
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(splash.getString(R.string.sync_msg),
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		// The dialog replaces the hand-over: no next activity, and first_sync stays false, so the
		// next start syncs again.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(Prefs.with(splash).getBoolean("first_sync", false));
	}

	@Test
	public void firstStartOfflineShowsTheSyncError() {
		server = TestSupport.startBackend();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With the network off, the error dialog is already showing when setup returns, so no wait
		// is needed.
		shadowOf(cm).setDefaultNetworkActive(false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(splash.getString(R.string.sync_msg),
				((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
