/*
 * Lists the home categories with a per-row count of unopened notifications and opens the matching
 * screen for each row. It also sends the search text and the menu taps to their screens. On
 * creation it registers with EventBus, registers for push when no device id is stored, starts
 * InfoPageService and, while online, runs the feed refresh unless AppClass.dailyFeed is already
 * set. The refresh downloads the feed, stores it in FeedTask off the main thread and then posts
 * DeleteAction; a LanguageChange event restarts the screen.
 */
package com.cydalor.main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gcm.GCMRegistrar;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.cydalor.GCMIntentService;
import com.cydalor.R;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.FeedContainer;
import com.cydalor.model.EventModel;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceParent;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.DeleteAction;
import com.cydalor.network.LanguageChange;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.service.InfoPageService;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Home screen: the entries of Constants.category, a search field, settings and info; refreshes the
 * stored data once while online (AppClass.dailyFeed), asks for a rating and registers for push.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

	/**
	 * Provides the REST adapter used by dailyFeed; imageLoader is passed to storeCategory while
	 * the feed is stored.
	 */
	@Inject
	NetworkRequest request;

	@Inject
	ImageLoader imageLoader;

	@InjectView(R.id.etSearch)
	EditText mEtSearch;

	@InjectView(R.id.categoryList)
	ListView mCategoryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		ButterKnife.inject(this);
		// The titles follow Constants.category, position for position; a row's badge counts its unopened pushes.
		mCategoryList.setAdapter(new ArrayAdapter<String>(this, R.layout.group_view, R.id.textView, getResources().getStringArray(
				R.array.home_categories)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Counts are queried each time a row is drawn, so notifyDataSetChanged in onResume
				// is enough to refresh them.
				View row = super.getView(position, convertView, parent);
				int count = notificationCount(Constants.category[position]);
				TextView badge = (TextView) row.findViewById(R.id.notificationIndicator);
				badge.setText("" + count);
				// A count of zero hides the badge instead of showing 0.
				badge.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
				return row;
			}
		});
		mCategoryList.setOnItemClickListener(this);
		mEtSearch.setOnEditorActionListener(this);
		// Paired with unregister in onDestroy; EventBus delivers LanguageChange to onEvent by its
		// method name.
		EventBus.getDefault().register(this);

		AppRater.appLaunched(this);
		// GCMIntentService.onRegistered saves the id as "deviceId".
		if (TextUtils.isEmpty(prefs.getString("deviceId", ""))) {
			GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		}
		startService(new Intent(this, InfoPageService.class));
		if (!AppClass.dailyFeed && L.isNetworkAvailable(this)) {
			// The flag is set before the request is sent, so a failed feed is not retried while
			// the flag stays set.
			AppClass.dailyFeed = true;
			dailyFeed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// an item opened from its notification drops out of the badges
		((ArrayAdapter) mCategoryList.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Reopens the home screen in the language chosen in Settings.
	 */
	public void onEvent(LanguageChange languageChange) {
		// Finishing and then starting the same intent rebuilds the screen, so the string resources
		// are read again.
		finish();
		startActivity(getIntent());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String category = Constants.category[position];
		Intent intent;
		// Three categories open their own screens; every other one opens EventActivity with the
		// category id and the row's title.
		if (category.equals("live")) {
			intent = new Intent(this, LiveEventActivity.class);
		} else if (category.equals("weather")) {
			intent = new Intent(this, WeatherActivity.class);
		} else if (category.equals("map")) {
			intent = new Intent(this, MapActivity.class);
		} else {
			intent = new Intent(this, EventActivity.class);
			// May be null for a category whose id is not stored yet.
			intent.putExtra(Constants.Key_id, categoryId(category));
			intent.putExtra(Constants.Key_title, (String) parent.getItemAtPosition(position));
		}
		startActivity(intent);
		L.activityAnimation(this, true);
	}

	/**
	 * Push notifications not opened yet: about events for "live", about the places of a place category.
	 */
	private int notificationCount(String category) {
		if (category.equals("live")) {
			return NotificationModel.getEventCounter("event");
		}
		// Weather and map rows never show a badge.
		if (category.equals("weather") || category.equals("map")) {
			return 0;
		}
		return NotificationModel.getPlaceCounter(categoryId(category));
	}

	/**
	 * "View" has no id in Constants, so it is looked up by its English name.
	 */
	private String categoryId(String category) {
		// The cases must match entries of Constants.category exactly, case included; any other
		// name falls to the stored PlaceParent lookup.
		switch (category) {
			case "Sleep":
				return Constants.Sleep;
			case "Eat":
				return Constants.Eat;
			case "Move":
				return Constants.Move;
			case "Fun":
				return Constants.Fun;
			case "buy":
				return Constants.Buy;
			default:
				// null until the first sync has stored it
				PlaceParent placeParent = PlaceParent.getMainId(category);
				return placeParent == null ? null : placeParent.mainId;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Runs for any editor action on the field, including enter, and passes the current text
		// under the "fromPlace" key; returning true consumes the action.
		Intent intent = new Intent(this, SearchResult.class);
		intent.putExtra("fromPlace", L.getText(mEtSearch));
		startActivity(intent);
		L.activityAnimation(this, true);
		return true;
	}

	@OnClick({ R.id.tvSetting, R.id.tvInfo, R.id.tvInstagram, R.id.tvYouTube })
	public void onMenuClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.tvSetting:
				intent = new Intent(this, SettingActivity.class);
				break;
			case R.id.tvInfo:
				intent = new Intent(this, InfoActivity.class);
				intent.putExtra("from_info", true);
				intent.putExtra("title", getString(R.string.home_info));
				break;
			case R.id.tvInstagram:
				intent = new Intent(this, AdvertiseClass.class);
				intent.putExtra("url", Constants.mInstagramUrl);
				break;
			// Covers tvYouTube, and would also cover any other id bound to this handler.
			default:
				intent = new Intent(this, AdvertiseClass.class);
				intent.putExtra("url", Constants.mYouTubeUrl);
				break;
		}
		startActivity(intent);
		L.activityAnimation(this, true);
	}

	private void dailyFeed() {
		// The update dialog is shown before the request is sent. On success the JSON is parsed
		// into FeedContainer and its data is stored in FeedTask; a failure is only logged.
		showUpdateDialog();
		Map<String, String> map = Maps.newHashMap();
		map.put("action", Constants.FeedActionTest);
		request.getInstance().create(RestApi.class).feed(map, new CancelableCallback<String>(new Callback<String>() {
			@Override
			public void success(String s, Response response) {
				new FeedTask().execute(new Gson().fromJson(s, FeedContainer.class).getData());
			}

			@Override
			public void failure(RetrofitError error) {
				L.m("here feed error " + error.getMessage());
			}
		}));
	}

	/**
	 * Stores the feed off the main thread (storeCategory blocks), removes what it names as deleted,
	 * then DeleteAction makes open lists reload.
	 */
	class FeedTask extends AsyncTask<FeedContainer.FeedData, Void, Void> {

		@Override
		protected Void doInBackground(FeedContainer.FeedData... feeds) {
			// dailyFeed passes exactly one feed.
			FeedContainer.FeedData feed = feeds[0];
			EventContainerData events = feed.getEventContainerData();
			// The place types feed both storeCategory and storePlaces, and the deletions run after
			// all three stores.
			storeCategory(feed.getPlaceTypes(), imageLoader);
			storePlaces(feed.getPlaceDetailBeanList(), feed.getPlaceTypes(), feed.getWeatherBeans(), feed.getEventSlider());
			storeEvents(events.getEventDetails(), events.getEventTypeBeans());
			L.placeDelete(feed.getPlaceDelete());
			L.eventDelete(events.getEventDelete());
			// Drops every stored event the backend no longer holds.
			EventModel.deleteEvents(events.getEventAvail());
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after storing completes.
			EventBus.getDefault().post(new DeleteAction(true));
		}
	}
}
