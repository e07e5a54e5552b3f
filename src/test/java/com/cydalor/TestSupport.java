package com.cydalor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.cydalor.main.SplashActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import stubs.backend.BackendServer;

/** Starts the backend stand-in for a test and runs the main looper until work from other threads is back. */
public final class TestSupport {

	private TestSupport() {
	}

	/** The backend stand-in on a free port of this machine, with the app pointed at it. */
	public static BackendServer startBackend() {
		BackendServer server = BackendServer.start(0);
		System.setProperty("cydalor.endpoint", server.endpoint());
		return server;
	}

	/** Idles the main looper until done holds; Retrofit and AsyncTask answer there from other threads. */
	public static void idleUntil(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the main looper");
			}
			Thread.sleep(20);
		}
	}

	/** The app's first start against the backend stand-in: the splash screen's sync fills the database. */
	public static void firstSync() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(splash::isFinishing);
		shadowOf(splash).getNextStartedActivity();
	}

	/** A tap; the looper then runs what it posted (ButterKnife takes no further click before that, in any later test too). */
	public static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
