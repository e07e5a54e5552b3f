/*
 * Checks MainActivity: grid entries and header buttons start their screens, the daily refresh
 * against the BackendServer updates and deletes stored places, the rating dialog follows its
 * launch and day thresholds, and launches start push registration and InfoPageService. Each test
 * sets the static AppClass.dailyFeed to true before it runs, and only the refresh test clears it.
 * During that test the test object subscribes to the EventBus and records a DeleteAction in
 * reloaded. After every test the object is unregistered, and the server is stopped only when one
 * was started.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.google.gson.Gson;
import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.bean.Detail;
import com.cydalor.bean.EventSlider;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.WeatherBean;
import com.cydalor.model.EventModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.network.DeleteAction;
import com.cydalor.service.InfoPageService;
import com.cydalor.utils.Constants;
import com.cydalor.utils.Prefs;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/** The home screen: its entries, the daily refresh, the rating dialog and push registration. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private BackendServer server;
	/**
	 * Set by onEvent; the refresh test idles until it turns true.
	 */
	private boolean reloaded;

	@Before
	public void noRefresh() {
		// The flag is static and outlives a test, so it is reset before each one. The refresh test
		// clears it to make a launch run the refresh.
		AppClass.dailyFeed = true;
	}

	@After
	public void stop() {
		EventBus.getDefault().unregister(this);
		if (server != null) {
			server.stop();
		}
	}

	/**
	 * Must be public and named onEvent for greenrobot EventBus 2 to find it by reflection.
	 */
	public void onEvent(DeleteAction action) {
		reloaded = true;
	}

	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Intent next(MainActivity main) {
		// The started activity may only be recorded once the main looper has run, so the looper is
		// idled before the next intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void eachEntryOpensItsScreen() {
		MainActivity main = launch();
		// Adds one stored category, main_id 40 named View, which the expected table shows as the
		// sixth entry.
		main.storeCategory(Collections.singletonList(new Gson().fromJson("{main_id:'40',parent_id:'0',name_en:'View'}", Detail.class)), null);
		main.storeCategory(null, null); // a feed without place types keeps the stored ones
		// Each row holds the activity's simple name, the Key_id extra and the Key_title extra;
		// null means the extra must be absent. The row index is also the grid position clicked.
		String[][] expected = { { "EventActivity", "1", "Sleep" }, { "EventActivity", "4", "Eat" }, { "EventActivity", "17", "Move" },
				{ "EventActivity", "20", "Fun" }, { "LiveEventActivity", null, null }, { "EventActivity", "40", "View" },
				{ "WeatherActivity", null, null }, { "EventActivity", "24", "Buy" }, { "MapActivity", null, null } };
		for (int i = 0; i < expected.length; i++) {
			main.mCategoryList.performItemClick(null, i, i);
			Intent intent = next(main);
			assertEquals("com.cydalor.main." + expected[i][0], intent.getComponent().getClassName());
			assertEquals(expected[i][1], intent.getStringExtra(Constants.Key_id));
			assertEquals(expected[i][2], intent.getStringExtra(Constants.Key_title));
		}

		main.mEtSearch.setText("Douro");
		// Simulates the keyboard's search action. The query is expected in the fromPlace extra of
		// the SearchResult intent.
		main.mEtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = next(main);
		assertEquals(SearchResult.class.getName(), search.getComponent().getClassName());
		assertEquals("Douro", search.getStringExtra("fromPlace"));

		TestSupport.click(main.findViewById(R.id.tvSetting));
		assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
		TestSupport.click(main.findViewById(R.id.tvInfo));
		Intent info = next(main);
		assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
		assertTrue(info.hasExtra("from_info"));
		assertEquals("Info", info.getStringExtra("title"));
		TestSupport.click(main.findViewById(R.id.tvInstagram));
		// For Instagram only the url extra is checked, not the target class.
		assertEquals(Constants.mInstagramUrl, next(main).getStringExtra("url"));
		TestSupport.click(main.findViewById(R.id.tvYouTube));
		Intent youTube = next(main);
		assertEquals(AdvertiseClass.class.getName(), youTube.getComponent().getClassName());
		assertEquals(Constants.mYouTubeUrl, youTube.getStringExtra("url"));
	}

	@Test
	public void dailyRefreshStoresChangedPlacesAndDropsDeletedOnes() throws Exception {
		server = TestSupport.startBackend();
		Gson gson = new Gson();
		// Seeds two places: 101, whose name the refresh must replace, and 113, which the refresh
		// must remove.
		launch().storePlaces(Arrays.asList(gson.fromJson("{place_id:'101',Place_type_id:'2',name_en:'Old name',place_images:[]}",
				PlaceDetailBean.class), gson.fromJson("{place_id:'113',Place_type_id:'6',name_en:'Closed Cafe',place_images:[]}",
				PlaceDetailBean.class)), Collections.<Detail> emptyList(), Collections.<WeatherBean> emptyList(),
				Collections.<EventSlider> emptyList());
		// Registered only now, so that reloaded reacts only to DeleteAction posts from here on.
		EventBus.getDefault().register(this);

		// With the flag cleared, the next launch runs the daily refresh, and an alert dialog is
		// expected to show while it does.
		AppClass.dailyFeed = false;
		launch();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		TestSupport.idleUntil(() -> reloaded);
		assertEquals("Douro River Hotel", PlaceDetail.getFromPlaceId("101").nameEn);
		assertNull(PlaceDetail.getFromPlaceId("113"));
		assertEquals("Jazz Night", EventModel.getEventDetail("201").nameEn);
		// The refresh sets the flag again, so later launches in the same process skip it.
		assertTrue(AppClass.dailyFeed);
	}

	private static boolean launchShowsRating() {
		// Dialogs are counted before launching, so only a dialog from this launch counts. The
		// cancel view marks it as the rating dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		return ShadowDialog.getShownDialogs().size() > shown && ShadowDialog.getLatestDialog().findViewById(R.id.cancel) != null;
	}

	@Test
	public void ratingShowsOnceLaunchesAndDaysAreReachedUntilNoThanks() {
		Context app = RuntimeEnvironment.getApplication();
		// Both thresholds come from resources, so the test follows whatever values those resources
		// hold.
		int launches = app.getResources().getInteger(R.integer.appirator_launches_until_prompt);
		// Days to milliseconds at 86400000 per day. The long literal keeps the product out of int
		// range: 30 days gives 2592000000, which is above Integer.MAX_VALUE.
		long daysAgo = System.currentTimeMillis() - app.getResources().getInteger(R.integer.appirator_days_until_prompt) * 86400000L;
		SharedPreferences rater = app.getSharedPreferences(app.getPackageName() + ".appirater", Context.MODE_PRIVATE);
		// Launches 1 to launches - 1 must not prompt, even though the first-launch date is pushed
		// back past the day threshold after each one.
		for (int i = 1; i < launches; i++) {
			assertFalse(launchShowsRating());
			rater.edit().putLong("date_firstlaunch", daysAgo).commit();
		}
		// Launch number launches, with a first-launch date of now, must not prompt. Launch
		// launches + 1, with the date moved back, must prompt.
		rater.edit().putLong("date_firstlaunch", System.currentTimeMillis()).commit();
		assertFalse(launchShowsRating());
		rater.edit().putLong("date_firstlaunch", daysAgo).commit();
		assertTrue(launchShowsRating());

		Dialog rating = ShadowDialog.getLatestDialog();
		// Cancel closes the dialog, and the next launch is expected not to prompt even with both
		// thresholds passed.
		rating.findViewById(R.id.cancel).performClick();
		assertFalse(rating.isShowing());
		assertFalse(launchShowsRating());
	}

	@Test
	public void startRegistersForPushOnceAndFetchesTheInfoPage() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		launch();
		// With no deviceId saved, the launch starts the C2DM REGISTRATION intent first and
		// InfoPageService second.
		assertEquals("com.google.android.c2dm.intent.REGISTRATION", app.getNextStartedService().getAction());
		assertEquals(InfoPageService.class.getName(), app.getNextStartedService().getComponent().getClassName());

		// Once a deviceId is saved, registration is skipped. The second launch starts
		// InfoPageService and then no other service.
		Prefs.with(RuntimeEnvironment.getApplication()).save("deviceId", "registered");
		launch();
		assertEquals(InfoPageService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertNull(app.getNextStartedService());
	}
}
