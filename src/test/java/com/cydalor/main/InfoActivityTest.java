/*
 * Tests InfoActivity and AdvertiseClass, with the BackendServer started before each test and
 * stopped after it. The first test runs InfoPageService to download the English and Portuguese
 * info pages into the cache directory. It then opens InfoActivity with from_info and checks which
 * cached file the WebView loads, that tel: links start a dial intent, and that back presses walk
 * the WebView history before finishing. The second test opens a given url and title. The open and
 * assertDials helpers hold the launch and dial steps that both tests share.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.service.InfoPageService;
import com.cydalor.utils.Prefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	private BackendServer server;

	@Before
	public void startBackend() {
		server = TestSupport.startBackend();
	}

	@After
	public void stopBackend() {
		server.stop();
	}

	@Test
	public void showsTheDownloadedInfoPageInTheChosenLanguage() throws Exception {
		// The service is started without an intent. Its work is awaited below through the files it
		// writes, not through any signal from the service.
		Robolectric.buildService(InfoPageService.class).create().startCommand(0, 1);
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		File en = new File(cache, "info_en.html"), pt = new File(cache, "info_pt.html");
		// File.length is 0 both for a missing file and for an empty one, so this waits until both
		// pages exist and hold content.
		TestSupport.idleUntil(() -> en.length() > 0 && pt.length() > 0);
		assertTrue(Files.readString(en.toPath()).contains("<h1>About Porto</h1>"));
		assertTrue(Files.readString(pt.toPath()).contains("<h1>Sobre o Porto</h1>"));

		Activity info = open(new Intent().putExtra("from_info", true));
		WebView web = (WebView) info.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(web);
		// With no language saved yet, the English file is the one loaded, as a file: URL built
		// from its absolute path.
		assertEquals("file://" + en.getAbsolutePath(), page.getLastLoadedUrl());
		page.getWebViewClient().shouldOverrideUrlLoading(web, "tel:+351220000000");
		Intent dial = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+351220000000", dial.getDataString());
		// a link opens in the same WebView; the shadow keeps no history of its own
		page.pushEntryToHistory(page.getLastLoadedUrl());
		// The web link goes to the same WebView. Pushing its page as a second history entry gives
		// the first back press somewhere to go back to.
		page.getWebViewClient().shouldOverrideUrlLoading(web, "http://cityguide.example/sights");
		page.pushEntryToHistory(page.getLastLoadedUrl());
		// The first back press is expected to call goBack once and keep the activity; the second
		// is expected to finish it.
		info.onBackPressed();
		assertFalse(info.isFinishing());
		assertEquals(1, page.getGoBackInvocations());
		info.onBackPressed();
		assertTrue(info.isFinishing());

		// Saving false for language makes the next InfoActivity load the Portuguese file instead.
		Prefs.with(info).save("language", false);
		web = (WebView) open(new Intent().putExtra("from_info", true)).findViewById(R.id.webView);
		assertEquals("file://" + pt.getAbsolutePath(), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void loadsTheAddressWithItsTitleAndDialsTelLinks() {
		String url = "http://cityguide.example/sleep";
		Activity info = open(new Intent().putExtra("url", url).putExtra("title", "Sleep"));
		assertEquals("Sleep", ((TextView) info.findViewById(R.id.tvAppTitle)).getText().toString());
		assertDials(info, url);
		// AdvertiseClass receives only the url, and the test expects that url itself as its title.
		Activity ad = Robolectric.buildActivity(AdvertiseClass.class,
				new Intent(RuntimeEnvironment.getApplication(), AdvertiseClass.class).putExtra("url", url)).setup().get();
		assertEquals(url, ((TextView) ad.findViewById(R.id.tvAppTitle)).getText().toString());
		assertDials(ad, url);
	}

	/**
	 * Sets the component on the caller's extras-only intent, so each call becomes an explicit
	 * launch of InfoActivity, then runs the full setup lifecycle.
	 */
	private static Activity open(Intent extras) {
		return Robolectric.buildActivity(InfoActivity.class,
				extras.setClass(RuntimeEnvironment.getApplication(), InfoActivity.class)).setup().get();
	}

	/**
	 * Shared by InfoActivity and AdvertiseClass. The screen must have loaded url, and a tel: link
	 * must be consumed (returns true) and start ACTION_DIAL with the same tel: data.
	 */
	private static void assertDials(Activity screen, String url) {
		WebView web = (WebView) screen.findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// Two history entries give goBack something to undo, so a goBack count of zero shows that
		// the tel: link did not move the page.
		shadowOf(web).pushEntryToHistory("http://cityguide.example/");
		shadowOf(web).pushEntryToHistory(url);
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+351220000101"));
		// the page that held the link stays
		assertEquals(0, shadowOf(web).getGoBackInvocations());
		Intent dial = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+351220000101", dial.getDataString());
	}
}
