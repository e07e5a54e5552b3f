/*
 * Covers screens built on BaseActivity against the BackendServer: category lists, search results,
 * the detail screen and the map. Each test starts the backend and resets the static location
 * fields and gpsAlertShown flag. start runs the first sync, optionally adds two hostels, then
 * opens the screen. locate gives the shadow LocationManager a GPS fix and must run before start
 * for distances to appear. Two tests route AsyncTask work into a list, so each load runs on
 * demand, and the UI can be checked before the main looper delivers the load's result.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.model.PlaceDetail;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.model.NotificationModel;
import com.cydalor.network.DeleteAction;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestSupport.startBackend();
		// process-wide state that an earlier test may have set
		Constants.latitude = 0;
		Constants.longitude = 0;
		AppClass.gpsAlertShown = false;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void categoryListsItsPlacesByGroupWithBadgesDistanceAndImagePager() throws Exception {
		// A fix in central Porto, so the hotel rows show a distance.
		locate(41.1457, -8.6146);
		// A notification saved for place 101 is expected to badge the Hotels group and light the
		// indicator on that hotel's row.
		new NotificationModel(null, "101", "place", "7", "1", "2").save();
		EventActivity activity = start(EventActivity.class, new Intent().putExtra("parentId", "1").putExtra("title", "Sleep"));
		assertEquals("Sleep", text(activity, R.id.tvAppTitle));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		// group joins the name, the badge (only when visible) and the count: Hotels with badge 1
		// and two places, Hostels with no badge and one place.
		assertEquals("Hotels 1 2", group(list, 0));
		assertEquals("Hostels 1", group(list, 1));
		// Clicking flat position 0 expands Hotels, so its two places take flat positions 1 and 2
		// and the Hostels group moves down.
		list.performItemClick(null, 0, 0);
		View aliados = row(list, 2);
		assertEquals("Aliados Palace", text(aliados, R.id.tvTitle));
		assertEquals("Classic hotel on the main avenue.", text(aliados, R.id.tvDescription));
		assertEquals("$$$", text(aliados, R.id.tvPrice));
		// Only the form, digits then m, is checked, since the number depends on the fix and the
		// stored coordinates.
		assertTrue(text(aliados, R.id.tvKm).matches("\\d+ m"));
		assertEquals(View.VISIBLE, aliados.findViewById(R.id.tvFrom).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.notificationIndicator).getVisibility());
		// The second argument is Aliados' flat position. The detail intent carries the whole place
		// bean, not only its id.
		list.performItemClick(aliados, 2, 1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventDetailScreen.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getBooleanExtra("fromPlace", false));
		assertEquals("102", ((PlaceDetailBean) opened.getSerializableExtra("placeArray")).getPlaceId());
	}

	@Test
	public void categorySortsByPriceNameAndDistance() throws Exception {
		locate(41.1500, -8.6000);
		EventActivity activity = start(EventActivity.class, new Intent().putExtra("parentId", "1"), true);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		// Position 1 is the Hostels group. Expanding it puts its three places at flat positions 2
		// to 4.
		list.performItemClick(null, 1, 1);
		TestSupport.click(activity.findViewById(R.id.radioPrice));
		assertEquals("[Backpackers Nest, Zeta Nest, Alpha Nest]", titles(list, 2, 3));
		TestSupport.click(activity.findViewById(R.id.radioAlpha));
		assertEquals("[Alpha Nest, Backpackers Nest, Zeta Nest]", titles(list, 2, 3));
		TestSupport.click(activity.findViewById(R.id.radioKm));
		// By distance, Zeta Nest, stored at the fix itself, comes first and Alpha Nest comes last.
		assertEquals("[Zeta Nest, Backpackers Nest, Alpha Nest]", titles(list, 2, 3));
	}

	@Test
	public void withoutALocationTheRowsShowTheGpsNotice() throws Exception {
		// No locate here, so there is no fix, and opening the screen is expected to show the GPS
		// message as a toast.
		EventActivity activity = start(EventActivity.class, new Intent().putExtra("parentId", "4"));
		assertEquals(activity.getString(R.string.GPSAlertDialogMessage), ShadowToast.getTextOfLatestToast());
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		list.performItemClick(null, 0, 0);
		// Row 1 is the first place of the expanded group. Without a fix, tvKm shows the
		// gps_deactive text and tvFrom is hidden.
		View row = row(list, 1);
		assertEquals(activity.getString(R.string.gps_deactive), text(row, R.id.tvKm));
		assertEquals(View.GONE, row.findViewById(R.id.tvFrom).getVisibility());
	}

	@Test
	public void searchListsMatchingPlacesAndOpensTheDetail() throws Exception {
		// The search term travels in the fromPlace extra, the same key MainActivity fills from its
		// search box.
		SearchResult activity = start(SearchResult.class, new Intent().putExtra("fromPlace", "Corner"));
		final AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		// Results load after setup, so the test waits until the adapter is attached.
		TestSupport.idleUntil(() -> list.getAdapter() != null);
		assertEquals(activity.getString(R.string.search_screen) + " Corner", text(activity, R.id.tvAppSearchTitle));
		// higher image sorting first
		assertEquals("[Livraria Corner, Majestic Corner]", titles(list, 0, 2));
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertTrue(opened.getBooleanExtra("fromPlace", false));
		// The started intent is replayed into a fresh EventDetailScreen to check that it carries
		// enough to show the place.
		EventDetailScreen detail = Robolectric.buildActivity(EventDetailScreen.class, opened).setup().get();
		assertEquals("Livraria Corner", text(detail, R.id.tvName));
		assertEquals("Rua das Carmelitas 144, Porto", text(detail, R.id.tvAddress));
	}

	@Test
	public void searchRowsChangeOnlyOnTheMainThread() throws Exception {
		// This test opens the screen itself rather than through start, because the executor must
		// be replaced before setup runs the first load.
		TestSupport.firstSync();
		List<Runnable> loads = new ArrayList<>();
		// From here each AsyncTask is queued in loads instead of running. The test runs them one
		// by one, and each result reaches the UI only when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		SearchResult activity = Robolectric.buildActivity(SearchResult.class, new Intent().putExtra("fromPlace", "Corner")).setup().get();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		// a sort tap before the first load is back
		TestSupport.click(activity.findViewById(R.id.radioAlpha2));
		// The sort tap came before any rows existed. Running the queued load and idling must still
		// fill the list with both results in this order.
		loads.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Livraria Corner, Majestic Corner]", titles(list, 0, 2));

		// a deleted place: the shown rows keep until the reload is back on the main thread
		L.placeDelete("110");
		// The delete is passed straight to the activity's handler, which queues a reload in loads.
		activity.onEvent(new DeleteAction(true));
		loads.remove(0).run();
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("[Majestic Corner]", titles(list, 0, 1));
	}

	@Test
	public void searchSortsByPriceNameAndDistance() throws Exception {
		locate(41.1500, -8.6000);
		// Same fix and three hostels as the category sort test, checked through the search
		// screen's radio buttons.
		SearchResult activity = start(SearchResult.class, new Intent().putExtra("fromPlace", "Nest"), true);
		final AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		TestSupport.idleUntil(() -> list.getAdapter() != null);
		TestSupport.click(activity.findViewById(R.id.radioPrice2));
		assertEquals("[Backpackers Nest, Zeta Nest, Alpha Nest]", titles(list, 0, 3));
		TestSupport.click(activity.findViewById(R.id.radioAlpha2));
		assertEquals("[Alpha Nest, Backpackers Nest, Zeta Nest]", titles(list, 0, 3));
		TestSupport.click(activity.findViewById(R.id.radioKm2));
		assertEquals("[Zeta Nest, Backpackers Nest, Alpha Nest]", titles(list, 0, 3));
	}

	@Test
	public void placeFromANotificationShowsInTheChosenLanguageAndClearsItsRows() throws Exception {
		// With language false, the screen is expected to show the Portuguese name and description
		// asserted below.
		new Prefs(RuntimeEnvironment.getApplication()).save("language", false);
		// A notification row for place 111. Opening from a notification must bring
		// getPlaceAvailable to 0 and post exactly one DeleteAction.
		new NotificationModel(null, "111", "place", "9", "30", "31").save();
		Deletes deletes = new Deletes();
		// The subscriber is registered only around the launch and removed in finally, so a failed
		// launch does not leave it on the process-wide bus.
		EventBus.getDefault().register(deletes);
		EventDetailScreen activity;
		try {
			activity = start(EventDetailScreen.class, new Intent().putExtra("fromPlace", true).putExtra("key_id", "111")
					.putExtra("key_from_notification", true));
		} finally {
			EventBus.getDefault().unregister(deletes);
		}
		assertEquals("Torre dos Clérigos", text(activity, R.id.tvName));
		assertEquals("Torre barroca com vista da cidade.", text(activity, R.id.tvDescription));
		// The four contact fields are joined with " | ", so one assertion shows them all.
		assertEquals("Rua de São Filipe de Nery, Porto | +351 220 000 111 | visit@clerigos.test | http://clerigos.test",
				text(activity, R.id.tvAddress) + " | " + text(activity, R.id.tvPhone) + " | " + text(activity, R.id.tvEmail) + " | "
						+ text(activity, R.id.tvWebsite));
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(0, NotificationModel.getPlaceAvailable("111"));
		assertEquals(1, deletes.count);
		TestSupport.click(activity.findViewById(R.id.btnMap));
		// The map button passes the place bean under latlng. Its coordinates must be those of the
		// place.
		PlaceDetailBean place = (PlaceDetailBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("latlng");
		assertEquals("41.1457,-8.6146", place.getMapLatitude() + "," + place.getMapLongitude());
	}

	@Test
	public void eventFromANotificationShowsItsPlaceAndImagesAndItsMapShowsOnlyThatPlace() throws Exception {
		// An event notification, with an event id and no place id.
		new NotificationModel("201", null, "event", "11", null, null).save();
		EventDetailScreen activity = start(EventDetailScreen.class, new Intent().putExtra("fromPlace", false).putExtra("key_id", "201")
				.putExtra("key_from_notification", true));
		assertEquals("Jazz Night", text(activity, R.id.tvName));
		assertEquals("Live jazz quartet.", text(activity, R.id.tvDescription));
		// The date parts are matched as any non-space text; only the times 21:30:00 and 23:30:00
		// are fixed.
		assertTrue(text(activity, R.id.tvDates).matches("\\S+ 21:30:00 - \\S+ 23:30:00"));
		assertEquals("Galerias Bar", text(activity, R.id.tvPlace));
		assertEquals("Rua Galeria de Paris 40, Porto", text(activity, R.id.tvAddress));
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertEquals(0, NotificationModel.getEventAvailable("201"));
		TestSupport.click(activity.findViewById(R.id.btnMap));
		// The map intent from the detail screen is replayed into a MapActivity.
		MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		GoogleMap googleMap = map(map);
		assertEquals("[Galerias Bar]", titles(googleMap.getMarkers()));
		// A map opened for one event hides the filter bar and shows only the event's place.
		// Tapping that info window is expected to start nothing.
		assertEquals(View.GONE, map.findViewById(R.id.mapFilters).getVisibility());
		googleMap.clickInfoWindow(googleMap.getMarkers().get(0));
		assertEquals(null, shadowOf(map).getNextStartedActivity());
	}

	@Test
	public void mapShowsPoiThenFilteredCategoriesEachWithItsPinAndOpensAPlace() throws Exception {
		// Opened with an empty intent, the map first shows the two points of interest.
		MapActivity activity = start(MapActivity.class, new Intent());
		final GoogleMap map = map(activity);
		// Markers come from a load, so the test waits for the expected count.
		TestSupport.idleUntil(() -> map.getMarkers().size() == 2);
		assertEquals("[Clerigos Tower, Porto Cathedral]", titles(map.getMarkers()));
		TestSupport.click(activity.findViewById(R.id.mapFilters));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Eat", dialog.getListView().getAdapter().getItem(1).toString());
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Checking Eat and pressing OK adds three Eat places to the two points of interest, five
		// markers in all.
		TestSupport.idleUntil(() -> map.getMarkers().size() == 5);
		Marker tasca = null;
		for (Marker marker : map.getMarkers()) {
			boolean poi = marker.getTitle().equals("Clerigos Tower") || marker.getTitle().equals("Porto Cathedral");
			// Points of interest must use the blue pin and category places the brown one. The
			// title is the assertion message, so a failure names the marker.
			assertEquals(marker.getTitle(), poi ? R.drawable.blue_pin : R.drawable.brown_pin, marker.getIcon().resourceId);
			if (marker.getTitle().equals("Tasca do Cais"))
				tasca = marker;
		}
		// Tasca do Cais is expected among the markers. Its info window opens the detail of place
		// 104.
		map.clickInfoWindow(tasca);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventDetailScreen.class.getName(), opened.getComponent().getClassName());
		assertEquals("104", ((PlaceDetailBean) opened.getSerializableExtra("placeArray")).getPlaceId());

		// Eat unchecked and OK; checking it again while that load runs waits for the next OK
		List<Runnable> loads = new ArrayList<>();
		// Queuing loads keeps the unchecking load pending while the dialog is reopened and Eat is
		// checked again without OK.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		TestSupport.click(activity.findViewById(R.id.mapFilters));
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.click(activity.findViewById(R.id.mapFilters));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Running that single load and idling leaves only the two points of interest, so the
		// re-check without OK brought no Eat markers back.
		loads.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Clerigos Tower, Porto Cathedral]", titles(map.getMarkers()));
	}

	/**
	 * Counts DeleteAction posts. The class and onEvent are public so that EventBus 2 can call them
	 * by reflection.
	 */
	public static class Deletes {
		int count;

		public void onEvent(DeleteAction event) {
			count++;
		}
	}

	/**
	 * Opens the screen without the two extra hostels.
	 */
	private <T extends BaseActivity> T start(Class<T> type, Intent intent) throws Exception {
		return start(type, intent, false);
	}

	/** Stores the backend's data (and, with nests, two hostels tying the image sorting of "Backpackers Nest"), then opens the screen. */
	private <T extends BaseActivity> T start(Class<T> type, Intent intent, boolean nests) throws Exception {
		// Uses the server started in setUp. The extra hostels are saved after the sync, on top of
		// its data.
		TestSupport.firstSync();
		if (nests) {
			// Zeta Nest sits exactly at the fix the sort tests use and Alpha Nest farther off,
			// which fixes their distance order.
			new PlaceDetail("150", "3", "Zeta Nest", "Zeta Nest", "Near.", "Perto.", "2", "41.1500", "-8.6000", "", "", "", "", "5", "Zeta Nest").save();
			new PlaceDetail("151", "3", "Alpha Nest", "Alpha Nest", "Far.", "Longe.", "3", "41.2000", "-8.7000", "", "", "", "", "5", "Alpha Nest").save();
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void locate(double latitude, double longitude) {
		// Permission, an enabled GPS provider and a last known location are all set, so the
		// screens can read a fix.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** A user's tap; the debounced click listeners take the next tap only once the main looper has run. */
	private static GoogleMap map(MapActivity activity) throws Exception {
		// getMapAsync hands the map over in a callback. It is captured in a one-element array the
		// lambda can read, and the looper is idled until it arrives.
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap googleMap) {
				map[0] = googleMap;
			}
		});
		TestSupport.idleUntil(() -> map[0] != null);
		return map[0];
	}

	/** The row the list shows at this flat position. */
	private static View row(AdapterView<?> list, int position) {
		// No view is passed for recycling, so the adapter builds the row at that flat position
		// whatever the screen shows.
		return list.getAdapter().getView(position, null, list);
	}

	private static String group(AdapterView<?> list, int position) {
		View row = row(list, position);
		// The badge is added only when visible. That gives strings such as "Hotels 1 2" (name,
		// badge, count) and "Hostels 1" (no badge).
		String badge = row.findViewById(R.id.notificationIndicator).getVisibility() == View.VISIBLE ? " " + text(row, R.id.notificationIndicator) : "";
		return text(row, R.id.textView) + badge + " " + text(row, R.id.tvLength);
	}

	/**
	 * Reads the titles of count rows starting at flat position from, formatted by List.toString as
	 * [a, b].
	 */
	private static String titles(AdapterView<?> list, int from, int count) {
		List<String> titles = new ArrayList<>();
		for (int i = from; i < from + count; i++)
			titles.add(text(row(list, i), R.id.tvTitle));
		return titles.toString();
	}

	private static String titles(List<Marker> markers) {
		List<String> titles = new ArrayList<>();
		for (Marker marker : markers)
			titles.add(marker.getTitle());
		return titles.toString();
	}

	private static String text(Object source, int id) {
		// Takes either a row view or an Activity, so one helper reads both list rows and whole
		// screens.
		View view = source instanceof View ? ((View) source).findViewById(id) : ((android.app.Activity) source).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
