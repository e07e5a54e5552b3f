/*
 * Supplies the application-wide objects that the listed activities, adapters, services and views
 * receive by injection, all built from the single AppClass given to the constructor. Each provider
 * is scoped as a singleton, so every injected class in one graph shares the same NetworkRequest,
 * Prefs, ImageLoader, LayoutInflater and Context.
 */
package com.cydalor.modules;

import android.content.Context;
import android.view.LayoutInflater;

import com.cydalor.adapter.AdminEventAdapter;
import com.cydalor.adapter.CategoryAdapter;
import com.cydalor.adapter.EventAdapter;
import com.cydalor.adapter.ExpandableAdapter;
import com.cydalor.adapter.LiveSliderAdapter;
import com.cydalor.adapter.SearchAdapterList;
import com.cydalor.adapter.ViewPagerAdapter;
import com.cydalor.adapter.ViewPagerEventAdapter;
import com.cydalor.admin.AddEventActivity;
import com.cydalor.admin.AdminEventList;
import com.cydalor.gallery.CustomGalleryActivity;
import com.cydalor.gallery.GalleryAdapter;
import com.cydalor.main.AdvertiseClass;
import com.cydalor.main.AppClass;
import com.cydalor.main.BaseActivity;
import com.cydalor.main.EventActivity;
import com.cydalor.main.EventDetailScreen;
import com.cydalor.main.InfoActivity;
import com.cydalor.main.LiveEventActivity;
import com.cydalor.main.MainActivity;
import com.cydalor.main.MapActivity;
import com.cydalor.main.SearchResult;
import com.cydalor.main.SettingActivity;
import com.cydalor.main.SplashActivity;
import com.cydalor.main.WeatherActivity;
import com.cydalor.network.NetworkRequest;
import com.cydalor.service.DeviceTokenService;
import com.cydalor.service.InfoPageService;
import com.cydalor.utils.Prefs;
import com.cydalor.view.CustomDialogView;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * With library = true, Dagger does not report provided types that no listed class requests. A new
 * class that needs injection must be added to injects.
 */
@dagger.Module(
		injects = { EventActivity.class, ExpandableAdapter.class,
				MainActivity.class, EventDetailScreen.class, MapActivity.class,
				LiveEventActivity.class, EventAdapter.class, BaseActivity.class,
				CustomDialogView.class, SearchResult.class,
				SearchAdapterList.class, SettingActivity.class,
				AppClass.class, AddEventActivity.class, GalleryAdapter.class,
				AdminEventAdapter.class, AdminEventList.class,
				WeatherActivity.class,InfoActivity.class,InfoPageService.class,
				SplashActivity.class,DeviceTokenService.class,AdvertiseClass.class,
				CategoryAdapter.class,
				LiveSliderAdapter.class,ViewPagerAdapter.class,ViewPagerEventAdapter.class,CustomGalleryActivity.class},
		library = true)
public class AppMainModule {

	// The application object that every provider derives from. Four of the five providers call
	// methods on it, so it must not be null.
	private final AppClass app;

	public AppMainModule(AppClass app) {
		this.app = app;
	}

	@Provides
	@Singleton
	NetworkRequest provideNetworkRequest() {

		return new NetworkRequest(app.getApplicationContext());
	}

	@Provides
	@Singleton
	@ForApplication
	Context provideApplicationContext() {
		// Returns the AppClass itself rather than the result of getApplicationContext(), which the
		// other providers use.
		return app;
	}

	@Provides
	@Singleton
	Prefs getPref() {
		return new Prefs(app.getApplicationContext());
	}

	@Provides
	@Singleton
	ImageLoader getImageLoader() {
		// ImageLoader.getInstance() already returns one shared instance for the process; the
		// singleton scope only caches that reference.
		return ImageLoader.getInstance();
	}

	@Provides
	@Singleton
	LayoutInflater getLayoutInflater() {
		// The cast is needed because getSystemService returns Object.
		return (LayoutInflater) app.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
