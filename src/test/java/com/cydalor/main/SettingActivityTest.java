/*
 * Tests SettingActivity through the intents, toasts and preferences each row leaves behind: the
 * version label, the reset-login, email, rate and Facebook rows, and the language switch.
 * Switching the language finishes and restarts both the settings screen and any screen already
 * open, so that they reload in Portuguese. firstTitle waits until SearchResult's list has filled
 * before it reads the first title.
 */
package com.cydalor.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.model.PlaceDetail;
import com.cydalor.utils.Prefs;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void opensWithTheVersionName() throws Exception {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Read from the package manager so the test does not hard-code a version.
		String version = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.cydalor", 0).versionName;
		assertEquals(version, ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
	}

	@Test
	public void languageSwitchReopensOpenScreensInPortuguese() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A place with different English and Portuguese names, so the search result shows which
		// language is in effect.
		new PlaceDetail("101", "2", "Douro River Hotel", "Hotel Rio Douro", "Rooms facing the river.", "Quartos virados para o rio.",
				"4", "41.1405", "-8.6110", "", "", "", "", "9", "Douro River Hotel").save();
		// The search term travels in the "fromPlace" extra.
		Intent search = new Intent(app, SearchResult.class).putExtra("fromPlace", "Douro");
		ActivityController<SearchResult> results = Robolectric.buildActivity(SearchResult.class, search).setup();
		assertEquals("Douro River Hotel", firstTitle(results.get()));

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// One click switches from the default English to Portuguese: the preference becomes false
		// and the default locale becomes pt.
		TestSupport.click(settings.findViewById(R.id.tvLanguage));
		assertFalse(Prefs.with(app).getBoolean("language", true));
		assertEquals("pt", Locale.getDefault().getLanguage());
		assertTrue(settings.isFinishing());
		// Settings restarts itself after finishing.
		assertEquals(SettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(results.get().isFinishing());
		// The finished search screen records the intent that reopens it with the same search.
		Intent reopened = shadowOf(results.get()).getNextStartedActivity();
		// The old instance is torn down before the new one is built, so only one SearchResult is
		// alive.
		results.pause().stop().destroy();
		ActivityController<SearchResult> again = Robolectric.buildActivity(SearchResult.class, reopened).setup();
		assertEquals("Hotel Rio Douro", firstTitle(again.get()));
		assertEquals("Resultados para Douro",
				((TextView) again.get().findViewById(R.id.tvAppSearchTitle)).getText().toString());
		again.pause().stop().destroy();
	}

	@Test
	public void theHomeScreenComesBackInTheLanguageChosenInSettings() {
		AppClass.dailyFeed = true; // no daily refresh
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		// The intent captured from home is used to build settings, so settings starts exactly as
		// the home screen asked.
		TestSupport.click(home.get().findViewById(R.id.tvSetting));
		Intent openSettings = shadowOf(home.get()).getNextStartedActivity();
		// Paused and stopped, as a screen behind settings would be.
		home.pause().stop();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, openSettings).setup().get();
		TestSupport.click(settings.findViewById(R.id.tvLanguage));
		// Pops the settings restart, so the next started activity read below is the home screen's
		// reopen.
		shadowOf(settings).getNextStartedActivity();
		assertTrue(home.get().isFinishing());
		Intent reopened = shadowOf(home.get()).getNextStartedActivity();
		home.destroy();
		MainActivity again = Robolectric.buildActivity(MainActivity.class, reopened).setup().get();
		ListView rows = (ListView) again.findViewById(R.id.categoryList);
		// The first category row now reads in Portuguese.
		assertEquals("Dormir", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textView)).getText().toString());
		assertEquals("Definições", ((TextView) again.findViewById(R.id.tvSetting)).getText().toString());
	}

	@Test
	public void resetLoginEmailRateAndFacebook() {
		Application app = RuntimeEnvironment.getApplication();
		Prefs.with(app).save("userName", "editor@cityguide.test");
		Prefs.with(app).save("password", "editor123");
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TestSupport.click(settings.findViewById(R.id.tvResetLogin));
		// Both values were cleared to empty strings; a missing key would give the null default and
		// print "null".
		assertEquals("", Prefs.with(app).getString("userName", null) + Prefs.with(app).getString("password", null));
		assertEquals(app.getString(R.string.login_reset), ShadowToast.getTextOfLatestToast());

		TestSupport.click(settings.findViewById(R.id.tvEmail));
		// The email row wraps an ACTION_SEND intent in a chooser, so the mail intent is read from
		// EXTRA_INTENT.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {app.getString(R.string.mail_setting_id)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		TestSupport.click(settings.findViewById(R.id.tvRateUs));
		assertEquals("market://details?id=com.cydalor", shadowOf(settings).getNextStartedActivity().getDataString());

		// with the Facebook app the page opens there; without it, in the browser
		TestSupport.click(settings.findViewById(R.id.facebookIcon));
		// Activities are not checked yet, so the shadow records the fb: intent even though nothing
		// handles it.
		assertEquals("fb", shadowOf(settings).getNextStartedActivity().getData().getScheme());
		// From here on, starting an intent that no activity resolves fails, so the fb: link has no
		// handler and the app falls back to the web page that the browser entry below resolves.
		shadowOf(app).checkActivities(true);
		Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplepage"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.browser";
		info.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
		TestSupport.click(settings.findViewById(R.id.facebookIcon));
		assertEquals(browser.getData(), shadowOf(settings).getNextStartedActivity().getData());
	}

	/** ButterKnife takes one click per main-looper turn. */
	private static String firstTitle(SearchResult screen) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Results arrive after setup, so this waits until the adapter exists and holds at least
		// one row.
		TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitle)).getText().toString();
	}
}
