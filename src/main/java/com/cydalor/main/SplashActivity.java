package com.cydalor.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.cydalor.bean.Container;
import com.cydalor.bean.EventContainer;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.PlaceContainer;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Launcher: the first start downloads the place types and the events, stores them and opens the
 * home screen; later starts open the home screen at once.
 */
public class SplashActivity extends BaseActivity {

	@Inject
	NetworkRequest request;

	@Inject
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (prefs.getBoolean("first_sync", false)) {
			openHome();
		} else if (L.isNetworkAvailable(this)) {
			sync();
		} else {
			syncErrorDialog();
		}
	}

	private static Map<String, String> action(String action) {
		Map<String, String> map = Maps.newHashMap();
		map.put("action", action);
		return map;
	}

	/**
	 * ListTypes first, then ListEvents; both answers are stored together.
	 */
	private void sync() {
		final RestApi api = request.getInstance().create(RestApi.class);
		api.listType(action(Constants.TypeAction), new CancelableCallback<String>(new SyncCallback() {
			@Override
			public void success(String types, Response response) {
				final Container container = new Gson().fromJson(types, Container.class);
				api.listEvent(action(Constants.EventAction), new CancelableCallback<String>(new SyncCallback() {
					@Override
					public void success(String events, Response response) {
						new StoreTask(container).execute(new Gson().fromJson(events, EventContainer.class));
					}
				}));
			}
		}));
	}

	private void openHome() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * A failed download ends the first sync with the sync error dialog.
	 */
	abstract class SyncCallback implements Callback<String> {
		@Override
		public void failure(RetrofitError error) {
			L.m("here sync error " + error.getMessage());
			syncErrorDialog();
		}
	}

	/**
	 * storeCategory blocks on image downloads, so storing runs off the main thread. Events that
	 * could not be stored end the first sync with the sync error dialog.
	 */
	class StoreTask extends AsyncTask<EventContainer, Void, Boolean> {

		private final Container container;

		StoreTask(Container container) {
			this.container = container;
		}

		@Override
		protected Boolean doInBackground(EventContainer... eventContainers) {
			PlaceContainer places = container.getPlaceContainer();
			EventContainerData events = eventContainers[0].getEventContainerData();
			storeCategory(places.getDetails(), imageLoader);
			storePlaces(places.getPlaceDetails(), places.getDetails(), container.getWeatherBeans(), places.getEventSlider());
			return storeEvents(events.getEventDetails(), events.getEventTypeBeans());
		}

		@Override
		protected void onPostExecute(Boolean stored) {
			if (stored) {
				prefs.save("first_sync", true);
				openHome();
			} else {
				syncErrorDialog();
			}
		}
	}
}
