/*
 * Abstract base for the app's activities: onCreate extends the application's Dagger graph with
 * getModules, injects prefs, restores three saved flags, lists the bundled asset images and builds
 * a location client. The client connects in onStart and disconnects in onStop; once connected it
 * writes the last known position into Constants.latitude and Constants.longitude, which setData
 * reads to compute distances. Subclasses write server data into ActiveAndroid tables with
 * storeEvents, storeCategory and storePlaces, each in one transaction, read it back as Detail
 * beans with setData, and call showUpdateDialog for the update notice.
 */
package com.cydalor.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.bean.Detail;
import com.cydalor.bean.EventDetail;
import com.cydalor.bean.EventSlider;
import com.cydalor.bean.EventImages;
import com.cydalor.bean.EventTypeBean;
import com.cydalor.bean.KmComparator;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.bean.WeatherBean;
import com.cydalor.model.CategoryImages;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.model.EventParentModel;
import com.cydalor.model.EventSliderImage;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.model.PlaceParent;
import com.cydalor.model.WeatherModel;
import com.cydalor.modules.AppMainModule;
import com.cydalor.network.LanguageChange;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;

import de.greenrobot.event.EventBus;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;

import javax.inject.Inject;

/**
 * The activity itself is the connection callback, the failure listener and the location listener,
 * so the same instance is passed to the client builder and to requestLocationUpdates.
 */
public abstract class BaseActivity extends ActionBarActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener {

	/**
	 * Set in onCreate and nulled in onDestroy, so inject(Object) only works between those two
	 * callbacks.
	 */
	private ObjectGraph activityGraph;

	/**
	 * Filled by activityGraph.inject(this) in onCreate; every method that reads prefs needs
	 * onCreate to have run first.
	 */
	@Inject
	Prefs prefs;

	private GoogleApiClient mGoogleApiClient;

	/**
	 * setData appends Detail entries to this same list and returns it, rather than building a new
	 * list per call.
	 */
	private ArrayList<Detail> details = Lists.newArrayList();

	AssetManager am;

	/**
	 * Stays null if listing the assets throws; isAvailable and isThumbAvailable then return false
	 * for any name.
	 */
	List<String> assetImageNames = null;

	List<String> assetThumbNames = null;

	Runnable runnable;

	Handler counter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppClass application = (AppClass) getApplication();
		// plus layers the modules from getModules over the application graph; this must come
		// before inject so prefs can be resolved.
		activityGraph = application.getApplicationGraph().plus(getModules().toArray());
		activityGraph.inject(this);

		// Only runs on recreation: the three keys written in onSaveInstanceState are copied back
		// into prefs and the static flags, then the language is reapplied and a LanguageChange
		// event is posted so subscribers refresh their text.
		if (savedInstanceState != null) {
			prefs.save("language", savedInstanceState.getBoolean("language"));
			AppClass.dailyFeed = savedInstanceState.getBoolean("dailyFeed");
			Constants.isAppRunning = savedInstanceState.getBoolean("key_app");
			((AppClass) getApplication()).changeLanguage(this);
			EventBus.getDefault().post(new LanguageChange(true));
		}

		am = getResources().getAssets();

		try {
			// am.list returns bare file names of the folder, so lookups compare names such as
			// "beach.jpg", not paths.
			assetImageNames = Arrays.asList(am.list("images"));
			assetThumbNames = Arrays.asList(am.list("images/thumbs"));
		} catch (Exception e) {
			L.m("here " + Log.getStackTraceString(e));
		}

		// Only built here; connect and disconnect follow the onStart and onStop lifecycle.
		mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mGoogleApiClient.connect();
	}

	/**
	 * Exact, case-sensitive match against the file names listed under the images asset folder.
	 */
	public boolean isAvailable(final String assetName) {
		return assetImageNames != null && assetImageNames.contains(assetName);
	}

	public boolean isThumbAvailable(final String assetName) {
		return assetThumbNames != null && assetThumbNames.contains(assetName);
	}

	@Override
	protected void onStop() {
		mGoogleApiClient.disconnect();
		super.onStop();
	}

	public void testHelp(Exception e) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The language flag defaults to true when it was never saved, and onCreate writes that
		// value back into prefs.
		outState.putBoolean("language", prefs.getBoolean("language", true));
		outState.putBoolean("dailyFeed", AppClass.dailyFeed);
		outState.putBoolean("key_app", Constants.isAppRunning);
		super.onSaveInstanceState(outState);
	}

	/**
	 * NFD splits an accented letter into its base letter and a combining mark, and the regex then
	 * drops every non-ASCII character, so "Café" becomes "Cafe"; characters with no ASCII base are
	 * removed entirely. A null value throws from normalize.
	 */
	protected String getAscii(String value) {
		final String temp = Normalizer.normalize(value, Normalizer.Form.NFD);
		return temp.replaceAll("[^\\p{ASCII}]", "");
	}

	/**
	 * One transaction covers all events, their images and the event types. Any exception, such as
	 * a date that does not parse or a null description, rolls back the whole batch and returns
	 * false.
	 */
	protected boolean storeEvents(List<EventDetail> eventDetails, List<EventTypeBean> eventTypeBeans) {
		try {
			ActiveAndroid.beginTransaction();
			for (EventDetail eventDetailsBean : eventDetails) {
				Html.fromHtml(eventDetailsBean.getDescriptionEn());
				Html.fromHtml(eventDetailsBean.getDescriptionPt());
				// Every date must match this pattern exactly; a parse failure throws and rolls
				// back the batch.
				SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date startDate = sdfs.parse(eventDetailsBean.getDateStart());
				Date endDate = sdfs.parse(eventDetailsBean.getDateEnd());
				Date mainDate = sdfs.parse(eventDetailsBean.getMainDate());
				// End of this occurrence: main date shifted by the event's duration in hours
				long diff = endDate.getTime() - startDate.getTime();
				// Whole hours only, truncated: start 10:00 and end 12:45 give 2 hours, so a main
				// date at 18:00 yields a computed end of 20:00.
				int hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(mainDate);
				calendar.add(Calendar.HOUR, hours);
				L.m("here hours " + hours + "here date " + sdfs.format(calendar.getTime()));
				L.eventImageDelete(eventDetailsBean.getEventId());
				// The event type id is stored wrapped in commas, for example 7 becomes ",7,"; the
				// computed end time is stored beside the raw start and end strings, and the
				// descriptions are trimmed.
				EventModel eventModel = new EventModel(eventDetailsBean.getEventId(), eventDetailsBean.getPlaceId(), eventDetailsBean.getEditorId(),
						eventDetailsBean.getEventStatus(), eventDetailsBean.getEventStatusType(), "," + eventDetailsBean.getEventTypeId() + ",",
						eventDetailsBean.getNameEn(), eventDetailsBean.getNamePt(), eventDetailsBean.getDescriptionEn().trim(), eventDetailsBean
								.getDescriptionPt().trim(), eventDetailsBean.getDateStart(), eventDetailsBean.getDateEnd(),
						eventDetailsBean.getReCurrent(), eventDetailsBean.getRecurrentDateEnd(), eventDetailsBean.getReCurrentNextDate(),
						eventDetailsBean.isRepeatForever(), sdfs.format(calendar.getTime()), eventDetailsBean.getMainDate(),
						eventDetailsBean.getSuspend());
				eventModel.save();
				if (eventDetailsBean.getEventImagesList().size() > 0) {
					for (EventImages eventImages : eventDetailsBean.getEventImagesList()) {
						EventImagesModel eventImagesModel = new EventImagesModel(eventImages.getEventImageId(), eventImages.getEventId(),
								eventImages.getFileName(), eventImages.getPosition());
						eventImagesModel.save();
					}
				}
			}
			// The event type table is emptied and rewritten from eventTypeBeans, so it matches the
			// latest list; an empty list leaves it empty.
			new Delete().from(EventParentModel.class).execute();
			for (EventTypeBean eventTypeBean : eventTypeBeans) {
				EventParentModel eventParentModel = new EventParentModel(eventTypeBean.getEventTypeId(), eventTypeBean.getNameEn(),
						eventTypeBean.getNamePt());
				eventParentModel.save();
			}
			// This only marks the transaction; endTransaction in finally commits it, and if an
			// exception skips this line the same call rolls everything back.
			ActiveAndroid.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Replaces the PlaceParent table in one transaction. For each category whose image is not
	 * bundled under the images assets, loadImageSync downloads it on the calling thread, blocking
	 * until done. Exceptions are printed and roll back the batch, but the caller receives no
	 * result.
	 */
	protected void storeCategory(List<Detail> categories, ImageLoader imageLoader) {
		try {
			ActiveAndroid.beginTransaction();
			new Delete().from(PlaceParent.class).execute();
			for (Detail detail : categories) {
				PlaceParent placeParent = new PlaceParent(detail.getId(), detail.getParentId(), detail.getNameEn(), detail.getNamePt(),
						detail.getImageUrl(), detail.getWebUrl(), detail.getPosition(), detail.getImagescroll());
				placeParent.save();

				if (!TextUtils.isEmpty(detail.getImageUrl())) {
					L.m("here getImage Url http://cityguide.example/" + detail.getImageUrl());
					// Only the last path segment is compared, so "images/cat/beach.png" is looked
					// up as "beach.png" in the images asset folder.
					if (!isAvailable(Uri.parse(detail.getImageUrl()).getLastPathSegment())) {
						L.m("here image place parent");
						L.m("here image place parent http://cityguide.example/" + detail.getImageUrl());
						imageLoader.loadImageSync("http://cityguide.example/" + detail.getImageUrl());
					}
				}
			}
			ActiveAndroid.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Stores places (each with its images, replacing the ones stored before), the category images of
	 * categories, the weather and the event slider (replacing the slider before) in one transaction;
	 * any exception rolls back the whole batch. name_normal is the English name without accents.
	 */
	protected void storePlaces(List<PlaceDetailBean> places, List<Detail> categories, List<WeatherBean> weathers,
			List<EventSlider> sliders) {
		try {
			ActiveAndroid.beginTransaction();
			for (PlaceDetailBean place : places) {
				new PlaceDetail(place.getPlaceId(), place.getPlaceTypeId(), place.getNameEn(), place.getNamePt(), place.getDescriptionEn(),
						place.getDescriptionPt(), place.getPriceRange(), place.getMapLatitude(), place.getMapLongitude(), place.getPhone(),
						place.getAddress(), place.getEmail(), place.getWebsite(), place.getImageSorting(), getAscii(place.getNameEn())).save();
				L.placeImageDelete(place.getPlaceId());
				for (PlaceImagesBean image : place.getPlaceImagesBeanList()) {
					new PlaceImages(image.getPlaceImageId(), image.getPlaceId(), image.getFileName(), image.getPosition()).save();
				}
			}
			for (Detail detail : categories) {
				L.categoryImageDelete(detail.getId());
				for (EventSlider image : detail.getCategoryImages()) {
					new CategoryImages(detail.getId(), image.getImage(), image.getUrl()).save();
				}
			}
			for (WeatherBean weather : weathers) {
				new WeatherModel(weather.getWid(), weather.getName(), weather.getDate(), weather.getWeatherType(), weather.getWindDirection(),
						weather.getWindStrength(), weather.getLowTide(), weather.getHighTide(), weather.getWindDeg(), weather.getPicture(),
						weather.getTempDay(), weather.getDescription(), weather.getLowFeet(), weather.getHighFeet()).save();
			}
			L.sliderDelete();
			for (EventSlider slider : sliders) {
				new EventSliderImage(slider.getImage(), slider.getUrl(), slider.getImagescroll()).save();
			}
			// Any exception skips this, so the finally block rolls back places, category images,
			// weather and slider together; the method returns nothing either way.
			ActiveAndroid.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	/**
	 * Builds one Detail per PlaceParent under parent id, each holding its places as beans with
	 * distance, image URLs and notification counters. isSorting without isKmDistance picks the
	 * price query when isPrice, else the alphabetical one when isAlphabets; if both are false the
	 * list stays null and that category is skipped. Otherwise the unsorted query is used, and
	 * isKmDistance then sorts the beans in memory with KmComparator.
	 */
	protected ArrayList<Detail> setData(String id, boolean isSorting, boolean isPrice, boolean isAlphabets, boolean isKmDistance) {
		ArrayList<PlaceParent> placeParents = (ArrayList<PlaceParent>) PlaceParent.getDetail(id);
		for (PlaceParent placeParent : placeParents) {
			Detail detail = new Detail();
			detail.setId(placeParent.mainId);
			detail.setMainCounter(NotificationModel.getMainCounter(placeParent.mainId));
			detail.setParentId(placeParent.parentId);
			detail.setNameEn(placeParent.nameEn);
			detail.setNamePt(placeParent.namePt);
			detail.setImageUrl(placeParent.imageUrl);

			List<PlaceDetail> placeDetailList = null;
			if (isSorting && !isKmDistance) {
				if (isPrice)
					placeDetailList = PlaceDetail.getSortPrice(placeParent.mainId);
				else if (isAlphabets)
					placeDetailList = PlaceDetail.getSortAlphabets(placeParent.mainId);
			} else {
				placeDetailList = PlaceDetail.getDetail(placeParent.mainId);
			}

			// Categories with no places are left out of the result entirely.
			if (placeDetailList != null && placeDetailList.size() > 0) {
				ArrayList<PlaceDetailBean> placeDetailBeanList = Lists.newArrayList();
				for (PlaceDetail placeDetail : placeDetailList) {
					PlaceDetailBean placeDetailBean = new PlaceDetailBean();
					placeDetailBean.setNameEn(placeDetail.nameEn);
					placeDetailBean.setNamePt(placeDetail.namePt);
					placeDetailBean.setAddress(placeDetail.address);
					placeDetailBean.setDescriptionEn(placeDetail.descriptionEn);
					placeDetailBean.setDescriptionPt(placeDetail.descriptionPt);
					placeDetailBean.setEmail(placeDetail.email);
					placeDetailBean.setPhone(placeDetail.phone);
					placeDetailBean.setWebsite(placeDetail.website);
					// A latitude of 0 is read as having no position yet; the bean then gets
					// distance -1 and original distance 0.
					if (Constants.latitude != 0) {
						Location locationA = new Location("point A");
						locationA.setLatitude(Constants.latitude);
						locationA.setLongitude(Constants.longitude);

						Location locationB = new Location("point B");
						// parseDouble throws on a null or non-numeric coordinate, and nothing in
						// this method catches it, so the exception reaches the caller.
						locationB.setLatitude(Double.parseDouble(placeDetail.mapLatitude));
						locationB.setLongitude(Double.parseDouble(placeDetail.mapLongitude));

						L.m("here distance " + locationA.distanceTo(locationB) + " Location " + Constants.latitude + " " + Constants.longitude);
						// distanceTo returns meters as a float: 850.7 becomes 850 "m", while 2499
						// becomes 2 "km" after dividing by 1000 and truncating; the full float is
						// also kept as the original distance.
						if (locationA.distanceTo(locationB) < 1000) {
							placeDetailBean.setDistance((int) locationA.distanceTo(locationB));
							placeDetailBean.setUnit("m");
						} else {
							placeDetailBean.setDistance((int) (locationA.distanceTo(locationB) / 1000));
							placeDetailBean.setUnit("km");
						}
						placeDetailBean.setOriginalDistance(locationA.distanceTo(locationB));
					} else {
						placeDetailBean.setDistance(-1);
						placeDetailBean.setOriginalDistance(0);
					}
					placeDetailBean.setMapLatitude(placeDetail.mapLatitude);
					placeDetailBean.setMapLongitude(placeDetail.mapLongitude);
					placeDetailBean.setPlaceId(placeDetail.placeId);
					placeDetailBean.setNotificationCounter(NotificationModel.getPlaceAvailable(placeDetail.placeId));
					placeDetailBean.setPlaceTypeId(placeDetail.placeTypeId);
					placeDetailBean.setPriceRange(placeDetail.priceRange);
					placeDetailBean.setImageSorting(placeDetail.imageSort);
					ArrayList<PlaceImages> placeImageList = (ArrayList<PlaceImages>) PlaceImages.getDetail(placeDetail.placeId);

					if (placeImageList != null) {
						ArrayList<PlaceImagesBean> placeImagesBeanList = Lists.newArrayList();

						for (PlaceImages placeImages : placeImageList) {
							PlaceImagesBean placeImagesBean = new PlaceImagesBean();
							placeImagesBean.setPlaceId(placeImages.placeId);
							placeImagesBean.setFileName(placeImages.fileName);
							placeImagesBean.setPlaceImageId(placeImages.placeImageId);
							placeImagesBean.setPosition(placeImages.position);
							// With pref_first_offline set, the bundled thumbnail path is used
							// without checking the listing; otherwise a bundled thumbnail wins,
							// and the server thumbnail URL is the fallback.
							if (prefs.getBoolean("pref_first_offline", false)) {
								placeImagesBean.setImageUrl("assets://images/thumbs/" + placeImages.fileName);
							} else {
								String fileName = placeImages.fileName;
								if (isThumbAvailable(fileName)) {
									placeImagesBean.setImageUrl("assets://images/thumbs/" + fileName);
								} else {
									placeImagesBean.setImageUrl("http://cityguide.example/images/places/thumbs/" + fileName);
								}
							}
							placeImagesBeanList.add(placeImagesBean);
						}
						placeDetailBean.setPlaceImagesBeanList(placeImagesBeanList);
					}
					placeDetailBeanList.add(placeDetailBean);
				}
				if (isKmDistance) {
					Collections.sort(placeDetailBeanList, new KmComparator());
				}
				detail.setPlaceDetails(placeDetailBeanList);
				details.add(detail);
			}
		}
		// Returns the shared details field, which also holds entries appended by earlier calls.
		return details;
	}

	/**
	 * Shows a one-button error dialog with the sync message; OK only dismisses it.
	 */
	public void syncErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.error)).setMessage(getString(R.string.sync_msg))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setIcon(android.R.drawable.ic_dialog_alert);
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Default module list for the activity graph; subclasses override it to add modules, and
	 * onCreate passes the result to plus.
	 */
	protected List<Object> getModules() {
		return Arrays.asList((Object) new AppMainModule((AppClass) getApplication()));
	}

	public void inject(Object object) {
		activityGraph.inject(object);
	}

	@Override
	protected void onDestroy() {
		// Dropping the graph lets activity-scoped objects be collected; any later inject call
		// finds no graph.
		activityGraph = null;
		super.onDestroy();
	}

	@Override
	public void onConnected(Bundle bundle) {
		L.m("here onConnected");
		// Low-power updates every minute are requested, but onLocationChanged only logs, so
		// Constants.latitude and Constants.longitude are set only from the last known location at
		// connect time.
		LocationRequest mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
		mLocationRequest.setInterval(TimeUtils.ONE_MINUTE);
		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
		Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
		if (mLastLocation != null) {
			Constants.latitude = mLastLocation.getLatitude();
			Constants.longitude = mLastLocation.getLongitude();
			L.m("here is the lat " + mLastLocation.getLatitude());
			L.m("here is the long " + mLastLocation.getLongitude());
		} else if (!AppClass.gpsAlertShown) {
			AppClass.gpsAlertShown = true;
			L.showToast(this,
					getResources().getString(R.string.GPSAlertDialogMessage));
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		L.m("here onConnectionSuspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		L.m("here onConnectionFailed");
	}

	@Override
	public void onLocationChanged(Location location) {
		L.m("here onLocationChanged" + location.toString());
	}

	/**
	 * With show_dialog unset or false the dialog always shows; once the user has checked the box
	 * in the online variant, show_dialog is true and the dialog shows only while there is no
	 * network.
	 */
	protected void showUpdateDialog() {
		L.m("heere pref " + !prefs.getBoolean("show_dialog", false));
		if (!prefs.getBoolean("show_dialog", false)) {
			infoDialog();
		} else {
			if (!L.isNetworkAvailable(this)) {
				L.m("here offline " + !prefs.getBoolean("show_dialog_offline", false));
				infoDialog();
			}
		}
	}

	/**
	 * The fields are bound by the ButterKnife injector from the update_dialog layout passed to the
	 * constructor.
	 */
	class ViewHolder {
		@InjectView(R.id.updateTitle)
		TextView mUpdateTitle;
		@InjectView(R.id.imageSymbol)
		ImageView mImageSymbol;
		@InjectView(R.id.progressLoad)
		ProgressBar mProgressLoad;
		@InjectView(R.id.updateMessage)
		TextView mUpdateMessage;
		@InjectView(R.id.checkbox)
		CheckBox mCheckbox;
		@InjectView(R.id.submit)
		TextView mSubmit;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

	private void infoDialog() {
		// Inflated without a parent because the AlertDialog hosts the view through setView.
		View promptsView = getLayoutInflater().inflate(R.layout.update_dialog, null);
		final ViewHolder holder = new ViewHolder(promptsView);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// Connectivity is checked once here; the progress bar made visible in the online branch is
		// what onDismiss later reads to pick the preference key.
		if (L.isNetworkAvailable(BaseActivity.this)) {
			holder.mProgressLoad.setVisibility(View.VISIBLE);
			holder.mUpdateMessage.setText(R.string.update_live_porto_msg);
			holder.mUpdateTitle.setText(R.string.update_live_porto);
		} else {
			holder.mImageSymbol.setVisibility(View.VISIBLE);
			holder.mUpdateMessage.setText(R.string.update_live_porto_msg_offline);
			holder.mUpdateTitle.setText(R.string.update_live_porto_offline);
		}

		alertDialogBuilder.setView(promptsView);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so back and outside touches do nothing; the OK button, whose listener is
		// null, just dismisses and fires onDismiss.
		alertDialogBuilder.setCancelable(false).setPositiveButton(R.string.ok, null);
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The preference written follows the variant shown when the dialog opened.
				if (holder.mProgressLoad.getVisibility() == View.VISIBLE) {
					L.m("here online status");
					// A checked box here stores true for show_dialog, which makes later
					// showUpdateDialog calls show the dialog only when offline.
					prefs.save("show_dialog", holder.mCheckbox.isChecked());
				} else {
					L.m("here offline status");
					prefs.save("show_dialog_offline", holder.mCheckbox.isChecked());
				}
			}
		});
		alertDialog.show();
	}

	private void startCountDown() {
	}
}
