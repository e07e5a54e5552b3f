/*
 * Robolectric tests of the event form. Each test starts a local BackendServer, runs the splash
 * sync, logs in through the server's Login action and drives AddEventActivity with clicks, dialogs
 * and activity results. It then checks the parameters the server received, the event it stored
 * and, where the list is open, the list's rows. Activities go through start(), so tearDown can
 * destroy all of them before the server stops. Dates come from day(), relative to now, so expected
 * values are formatted from it rather than written out.
 */
package com.cydalor.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.bean.UserBean;
import com.cydalor.gallery.CustomGallery;
import com.cydalor.gallery.CustomGalleryActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddEventActivityTest {

	private BackendServer server;
	/**
	 * Every controller made by start(), so tearDown can destroy each activity the test opened.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void setUp() {
		server = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : controllers) {
			c.destroy();
		}
		server.stop();
	}

	@Test
	public void addsAnEventWithImagesPickedInTheGallery() throws Exception {
		// The editor's list starts with five rows; the added event should make it six.
		final ListView listView = openList("editor@cityguide.test", "editor123", 5);
		TestSupport.click(listView.getRootView().findViewById(R.id.addEvent));
		// Builds the form from the intent the list itself started, so it gets the same extras.
		final AddEventActivity add = start(AddEventActivity.class, shadowOf((Activity) listView.getContext()).getNextStartedActivity());
		((EditText) add.findViewById(R.id.etNameEn)).setText("Harbour Concert");
		((EditText) add.findViewById(R.id.etNamePt)).setText("Concerto no Porto");
		TestSupport.click(add.findViewById(R.id.tvSelectEventType));
		AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
		// Items 0 and 1 are ticked; the request later carries them as event_types 3,1.
		shadowOf(types).clickOnItem(0);
		shadowOf(types).clickOnItem(1);
		TestSupport.click(types.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("2 type(s) selected", text(add, R.id.tvSelectEventType));
		Spinner spinner = (Spinner) add.findViewById(R.id.spinner);
		// Fourteen places; choosing by name keeps the test independent of their order, and this
		// one is sent as place_id 104.
		assertEquals(14, spinner.getCount());
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition("Tasca do Cais"));
		// Three days ahead, 21:00 to 23:00; pickDate zeroes the minutes, which the expected date
		// strings rely on.
		pickDate(add, R.id.etStartDate, day(3, 21));
		pickDate(add, R.id.etEndDate, day(3, 23));

		TestSupport.click(add.findViewById(R.id.chooseImages));
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		// Resolved through the package manager, so the check holds however the intent names its
		// target.
		assertEquals(CustomGalleryActivity.class.getName(),
				add.getPackageManager().resolveActivity(pick.intent, 0).activityInfo.name);
		// The device's images: a fake cursor stands in for the media store.
		ShadowContentResolver.registerProviderInternal("media", null);
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][]{{image("beach.jpg")}, {image("bridge.jpg")}, {image("tram.jpg")}});
		shadowOf(add.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor);
		CustomGalleryActivity gallery = start(CustomGalleryActivity.class, new Intent(pick.intent));
		GridView galleryGrid = (GridView) gallery.findViewById(R.id.gridGallery);
		assertEquals(3, galleryGrid.getCount());
		// Cells 0 and 2 are beach.jpg and tram.jpg.
		shadowOf(galleryGrid).performItemClick(0);
		shadowOf(galleryGrid).performItemClick(2);
		TestSupport.click(gallery.findViewById(R.id.btnGalleryOk));
		assertTrue(gallery.isFinishing());
		// Hands the gallery's result to the form as the answer to the original request.
		shadowOf(add).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
		assertEquals("2 image(s) selected", text(add, R.id.tvSelectedImages));
		GridView grid = (GridView) add.findViewById(R.id.imageGrid);
		// Child views exist only once the grid has laid them out, so the looper is idled until
		// both are there before getChildAt.
		TestSupport.idleUntil(() -> grid.getChildCount() == 2);
		// Moving the second image left swaps them: [beach, tram] becomes [tram, beach].
		TestSupport.click(grid.getChildAt(1).findViewById(R.id.left));
		assertEquals("[tram.jpg, beach.jpg]", images(grid));

		TestSupport.click(add.findViewById(R.id.submit));
		// Finishing marks the end of the submit; the toast and the server's records are read only
		// after it.
		TestSupport.idleUntil(add::isFinishing);
		assertEquals("Event added", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = server.lastParams("AddEvent");
		// A new event sends user_id 1, recurrent 0, the images in grid order and an event_id that
		// reads as null; both dates fall on day 3, formatted by %tF.
		assertEquals(String.format("Harbour Concert|104|3,1|%tF 21:00|%<tF 23:00|0|1|tram.jpg|beach.jpg|null", day(3, 0)),
				sent.get("name_en") + "|" + sent.get("place_id") + "|" + sent.get("event_types") + "|" + sent.get("date_start") + "|"
				+ sent.get("date_end") + "|" + sent.get("recurrent") + "|" + sent.get("user_id") + "|" + sent.get("image[0]") + "|"
				+ sent.get("image[1]") + "|" + sent.get("event_id"));
		// The server stores it as event 207 with status 2 and keeps the uploaded order.
		assertEquals("Harbour Concert 2 [tram.jpg, beach.jpg]", saved("207"));
		// The list reloads after the add without any action from the test; the new row comes last
		// and reads Published.
		TestSupport.idleUntil(() -> listView.getCount() == 6);
		assertTrue(AdminEventListTest.rows(listView).endsWith("Harbour Concert Published]"));
	}

	@Test
	public void editsAnEventItsImagesAndTheirOrder() throws Exception {
		// The owner sees two events; row 1 is Fado by the River, opened here for editing.
		final ListView listView = openList("owner@cityguide.test", "owner123", 2);
		shadowOf(listView).performItemClick(1);
		final AddEventActivity edit = start(AddEventActivity.class, shadowOf((Activity) listView.getContext()).getNextStartedActivity());
		// The form is prefilled from the event: its name, its place in the spinner and one type.
		assertEquals("Fado by the River|Douro River Hotel|1 type(s) selected", text(edit, R.id.etNameEn) + "|"
				+ ((Spinner) edit.findViewById(R.id.spinner)).getSelectedItem() + "|" + text(edit, R.id.tvSelectEventType));
		final GridView grid = (GridView) edit.findViewById(R.id.imageGrid);
		assertEquals("[event6.jpg, event6b.jpg]", images(grid));

		// A newly picked image goes in front of the stored ones.
		pickImages(edit, image("beach.jpg"));
		assertEquals("[beach.jpg, event6.jpg, event6b.jpg]", images(grid));
		TestSupport.idleUntil(() -> grid.getChildCount() == 3);
		// Deletes event6.jpg, the second cell; after the confirmation the server gets
		// DeleteEventImage for image 507 and the grid drops to two cells.
		TestSupport.click(grid.getChildAt(1).findViewById(R.id.imgDelete));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> grid.getCount() == 2);
		assertEquals("507", server.lastParams("DeleteEventImage").get("event_image_id"));
		pickImages(edit, image("bridge.jpg"));
		assertEquals("[bridge.jpg, event6b.jpg]", images(grid));
		TestSupport.idleUntil(() -> grid.getChildCount() == 2);
		// Moving bridge.jpg right gives [event6b, bridge], the order the server then stores.
		TestSupport.click(grid.getChildAt(0).findViewById(R.id.right));
		((EditText) edit.findViewById(R.id.etNameEn)).setText("Fado at Night");

		TestSupport.click(edit.findViewById(R.id.submit));
		TestSupport.idleUntil(edit::isFinishing);
		assertEquals("Event updated", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = server.lastParams("AddEvent");
		// An edit sends the existing event_id and event_status 1, and uploads the newly picked
		// bridge.jpg as image[0].
		assertEquals("206 1 bridge.jpg", sent.get("event_id") + " " + sent.get("event_status") + " " + sent.get("image[0]"));
		// TreeMap sorts the keys so the string is stable; the order goes as positions 1 and 2,
		// keyed by image id.
		assertEquals("{action=OrderEventImage, event_id=206, imageData[508]=1, imageData[509]=2}",
				new TreeMap<>(server.lastParams("OrderEventImage")).toString());
		assertEquals("Fado at Night 1 [event6b.jpg, bridge.jpg]", saved("206"));
		// After the reload the edited row reads Pending, matching the stored status 1.
		TestSupport.idleUntil(() -> AdminEventListTest.rows(listView).contains("Fado at Night"));
		assertEquals("[Francesinha Contest Pending, Fado at Night Pending]", AdminEventListTest.rows(listView));
	}

	@Test
	public void checksTheFormInOrder() throws Exception {
		// Login goes straight to the server here, and the form is opened with only the userBean
		// extra.
		TestSupport.firstSync();
		UserBean editor = AdminData.login(server, "editor@cityguide.test", "editor123");
		AddEventActivity add = start(AddEventActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddEventActivity.class).putExtra("userBean", editor));
		EditText nameEn = (EditText) add.findViewById(R.id.etNameEn), namePt = (EditText) add.findViewById(R.id.etNamePt);
		// Each submit reports the first rule still broken, in this order; both empty names give
		// the same message, set as the error on different fields.
		submitShows(add, R.string.name_en_error);
		assertEquals(add.getString(R.string.name_en_error), String.valueOf(nameEn.getError()));
		nameEn.setText("Harbour Concert");
		submitShows(add, R.string.name_en_error);
		assertEquals(add.getString(R.string.name_en_error), String.valueOf(namePt.getError()));
		namePt.setText("Concerto no Porto");
		submitShows(add, R.string.event_error);
		TestSupport.click(add.findViewById(R.id.tvSelectEventType));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		submitShows(add, R.string.start_date_error);
		pickDate(add, R.id.etStartDate, day(-1, 10));
		submitShows(add, R.string.end_date_error);
		// With both dates yesterday, the past start is refused with current_date_greater.
		pickDate(add, R.id.etEndDate, day(-1, 12));
		submitShows(add, R.string.current_date_greater);
		pickDate(add, R.id.etStartDate, day(2, 10));
		// Start two days ahead at 10:00 while the end is still yesterday: date_greater.
		submitShows(add, R.string.date_greater);
		pickDate(add, R.id.etEndDate, day(2, 10));
		// Choosing recurring fills the recurring end with the start plus seven days.
		TestSupport.click(add.findViewById(R.id.radioRecurring));
		assertEquals(String.format("%tF", day(9, 10)), text(add, R.id.etRecurringEndDate));
		// A recurring end on day 8 at 00:00 is refused with recurr_date_greater.
		pickDate(add, R.id.etRecurringEndDate, day(8, 0));
		submitShows(add, R.string.recurr_date_greater);
		assertEquals(null, server.lastParams("AddEvent"));

		pickImages(add, image("a.jpg"), image("b.jpg"), image("c.jpg"), image("d.jpg"), image("e.jpg"));
		// Five images exceed the limit of four; the label shows the message and, as the request
		// shows, none of them is sent.
		assertEquals(add.getString(R.string.more_than_four_image), text(add, R.id.tvSelectedImages));
		TestSupport.click(add.findViewById(R.id.checkboxRecurrent));
		// After the checkbox click the form passes: recurrent goes as 1, with no
		// recurrent_end_date and no images.
		TestSupport.click(add.findViewById(R.id.submit));
		TestSupport.idleUntil(add::isFinishing);
		Map<String, String> sent = server.lastParams("AddEvent");
		assertEquals("1 false false", sent.get("recurrent") + " " + sent.containsKey("recurrent_end_date") + " " + sent.containsKey("image[0]"));
		assertEquals(sent.get("date_start"), sent.get("date_end"));
	}

	private ListView openList(String email, String password, final int rows) throws Exception {
		TestSupport.firstSync();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminEventList.class)
				.putExtra("userBean", AdminData.login(server, email, password));
		final ListView listView = (ListView) start(AdminEventList.class, intent).findViewById(R.id.list);
		// Rows arrive asynchronously, so the looper is idled until the expected count shows.
		TestSupport.idleUntil(() -> listView.getCount() == rows);
		return listView;
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume; the controller is kept for
		// tearDown.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	private static void submitShows(Activity activity, int message) {
		TestSupport.click(activity.findViewById(R.id.submit));
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
	}

	/** Picks the date (and time) in the field's dialog and confirms it. */
	private static void pickDate(Activity activity, int field, Calendar c) {
		TestSupport.click(activity.findViewById(field));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		TimePicker time = dialog.findViewById(R.id.timePicker1);
		time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		// Minutes are always 0, whatever day() left in the calendar.
		time.setCurrentMinute(0);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertFalse(dialog.isShowing());
	}

	/** "Choose images", and the picker answers with these paths. */
	private static void pickImages(Activity activity, String... paths) {
		TestSupport.click(activity.findViewById(R.id.chooseImages));
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The gallery never runs; the result is an OK carrying the paths as the all_path String
		// array.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("all_path", paths));
	}

	private static Calendar day(int days, int hour) {
		Calendar c = Calendar.getInstance();
		// Negative days go into the past; minutes and seconds keep the current time.
		c.add(Calendar.DATE, days);
		c.set(Calendar.HOUR_OF_DAY, hour);
		return c;
	}

	private static String image(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// Three bytes are enough for the file to exist; an earlier file of the same name is
		// overwritten.
		Files.write(file.toPath(), new byte[]{1, 2, 3});
		return file.getAbsolutePath();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The file names the image grid shows, in order. */
	private static String images(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++) {
			// Reads adapter items, not child views, so cells not laid out count too; each item's
			// sdcardPath is cut to its file name.
			names.add(new File(((CustomGallery) grid.getAdapter().getItem(i)).sdcardPath).getName());
		}
		return names.toString();
	}

	/** The event as the backend holds it: English name, status and its images' file names in order. */
	private String saved(String id) {
		// Returns null when no stored event has this id.
		for (JsonElement e : server.events()) {
			JsonObject event = e.getAsJsonObject();
			if (event.get("event_id").getAsString().equals(id)) {
				List<String> files = new ArrayList<>();
				for (JsonElement i : event.getAsJsonArray("event_images")) {
					files.add(i.getAsJsonObject().get("filename").getAsString());
				}
				return event.get("name_en").getAsString() + " " + event.get("event_status").getAsString() + " " + files;
			}
		}
		return null;
	}
}
