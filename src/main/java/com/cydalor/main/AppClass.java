package com.cydalor.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.activeandroid.ActiveAndroid;
import com.cydalor.modules.AppMainModule;
import com.cydalor.utils.Prefs;
import com.cydalor.utils.UniversalImageClass;

import dagger.ObjectGraph;

import java.util.Locale;

/**
 * Holds the application object graph, opens the database and the image loader, and applies the
 * chosen language.
 */
public class AppClass extends Application {

	public static boolean dailyFeed;

	public static boolean gpsAlertShown;

	private ObjectGraph applicationGraph;

	@Override
	public void onCreate() {
		super.onCreate();
		applicationGraph = ObjectGraph.create(new AppMainModule(this));
		ActiveAndroid.initialize(this);
		UniversalImageClass.initImageLoader(this);
		changeLanguage(this);
	}

	public ObjectGraph getApplicationGraph() {
		return applicationGraph;
	}

	/**
	 * "language" true (the default) is English, false Portuguese; applied to the given context and
	 * to the application.
	 */
	public void changeLanguage(Context context) {
		Locale locale = new Locale(Prefs.with(context).getBoolean("language", true) ? "en" : "pt");
		Locale.setDefault(locale);
		updateLocale(context.getResources(), locale);
		updateLocale(getResources(), locale);
	}

	private static void updateLocale(Resources resources, Locale locale) {
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(locale);
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
