/*
 * Shows places on a satellite Google Map in one of two modes. If the starting intent carries a
 * "latlng" place, onMapReady centres on it and drops one marker with the filter hidden. Otherwise
 * it loads the POI category through AsyncClass, which runs loadPlaces off the UI thread and draws
 * the results in onPostExecute. The filter button builds the category arrays on first use and
 * opens a multi-choice dialog whose OK starts another load with selectedCategories. A tap on a
 * list-mode info window looks the place up by its title and opens EventDetailScreen.
 */
package com.cydalor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.model.PlaceParent;
import com.cydalor.network.LanguageChange;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MapActivity extends BaseActivity implements OnMapReadyCallback,
		GoogleMap.OnMarkerClickListener,
		GoogleMap.OnInfoWindowClickListener {

	/**
	 * Set in onMapReady, which is also where the first load starts.
	 */
	private GoogleMap mMap;
	@Inject
	Prefs prefs;
	/**
	 * Markers from the latest completed load, in bean order; onPostExecute empties and refills it,
	 * then zooms to its first entry.
	 */
	private List<Marker> mMarker = new ArrayList<>();
	ArrayList<PlaceDetailBean> placeDetailBeans = Lists.newArrayList();

	/**
	 * checked, names and titles are parallel arrays indexed by the dialog's item position and
	 * built once by setDialogData; checked is the dialog's live state and is edited in place by
	 * each toggle.
	 */
	boolean[] checked;
	String[] names;
	String[] titles;
	@InjectView(R.id.mapFilters)
	LinearLayout mMapFilter;
	/**
	 * English category names to load; it starts empty, gets "POI" in list mode, and then follows
	 * the dialog toggles.
	 */
	List<String> selectedCategories = Lists.newArrayList();
	/**
	 * False until the filter is first clicked; after that the arrays exist and are reused.
	 */
	private boolean firstTime;
	/**
	 * Stays false in list mode; when the "latlng" extra is present it reads "fromPlace" with a
	 * default of true, and a true value makes info-window taps do nothing.
	 */
	boolean fromPlace;
	Spanned myString;
	Spanned myPt;
	PlaceDetailBean pBean;

	/**
	 * Pin palette. loadPlaces gives each selected category pins[k % 6] by its position in the
	 * selection, and single-place mode always uses pins[0].
	 */
	int[] pins = {R.drawable.blue_pin,
			R.drawable.brown_pin,
			R.drawable.green_pin,
			R.drawable.purple_pin,
			R.drawable.black_pin,
			R.drawable.yellow_pin
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_fragment);
		ButterKnife.inject(this);
		// Without a network the filter is hidden and a toast is shown, but the map still loads;
		// onMapReady shows the filter again unless a single place is shown.
		if (!L.isNetworkAvailable(this)) {
			mMapFilter.setVisibility(View.GONE);
			L.showToast(this, getResources().getString(R.string.connect));
		}
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// getMapAsync calls onMapReady later, so all map setup waits for it.
		mapFragment.getMapAsync(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering only between onResume and onPause means LanguageChange events reach the
		// activity only while it is in the foreground.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			//exception ignored
		}
	}

	/**
	 * Restarts with the same intent so all text is rebuilt in the new language.
	 */
	public void onEvent(LanguageChange languageChange) {
		L.m("here on language changed");
		finish();
		startActivity(getIntent());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		L.activityAnimation(this, false);
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;
		mMapFilter.setVisibility(View.VISIBLE);
		mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		mMap.setMyLocationEnabled(true);
		// Fixed starting view at zoom 16. Single-place mode replaces it with a move, and a
		// non-empty load replaces it with an animation to the first marker.
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-8.504689015775421, -35.00289872288704), 16));
		mMap.getUiSettings().setZoomControlsEnabled(true);
		mMap.setOnMarkerClickListener(this);
		mMap.setOnInfoWindowClickListener(this);
		if (getIntent().hasExtra("latlng")) {
			fromPlace = getIntent().getBooleanExtra("fromPlace", true);
			L.m("here is in if");
			pBean = (PlaceDetailBean) getIntent().getSerializableExtra("latlng");
			mMapFilter.setVisibility(View.GONE);
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(pBean.getMapLatitude())
					, Double.parseDouble(pBean.getMapLongitude())), 16));
			String name;
			String desc;
			// The "language" preference picks English when true or unset and Portuguese otherwise;
			// dialog titles and list-mode markers use the same rule.
			if (prefs.getBoolean("language", true)) {
				name = pBean.getNameEn();
				myString = Html.fromHtml(pBean.getDescriptionEn());
				// Html.fromHtml strips the markup. One pass then turns each pair of newlines into
				// one, so a run of three becomes two, and it drops carriage returns and tabs
				// before trimming.
				desc = myString.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim();
			} else {
				name = pBean.getNamePt();
				myString = Html.fromHtml(pBean.getDescriptionPt());
				desc = myString.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim();
			}
			mMap.addMarker(new MarkerOptions()
					.position(new LatLng(Double.parseDouble(pBean.getMapLatitude()), Double.parseDouble(pBean.getMapLongitude())))
					.title(name)
					.icon(BitmapDescriptorFactory.fromResource(pins[0]))
					.snippet(desc)
					.flat(true));//marker rotation flat
		} else {
			// Without a "latlng" extra, the first load shows the POI category.
			selectedCategories.add("POI");
			new AsyncClass().execute();
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Only list-mode markers open details. The lookup uses the marker title, which is the name
		// in the language that was active when the marker was drawn.
		if (!fromPlace) {
			PlaceDetail pDetail = PlaceDetail.getPlace(this, marker.getTitle());
			// An unmatched title leaves the tap with no effect.
			if (pDetail != null) {
				PlaceDetailBean pBean = new PlaceDetailBean();
				pBean.setNameEn(pDetail.nameEn);
				pBean.setNamePt(pDetail.namePt);
				pBean.setAddress(pDetail.address);
				myString = Html.fromHtml(pDetail.descriptionEn);
				myPt = Html.fromHtml(pDetail.descriptionPt);
				pBean.setDescriptionEn(myString.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
				pBean.setDescriptionPt(myPt.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
				pBean.setEmail(pDetail.email);
				pBean.setPhone(pDetail.phone);
				pBean.setWebsite(pDetail.website);
				pBean.setMapLatitude(pDetail.mapLatitude);
				pBean.setMapLongitude(pDetail.mapLongitude);
				pBean.setPlaceId(pDetail.placeId);
				pBean.setPlaceTypeId(pDetail.placeTypeId);
				pBean.setPriceRange(pDetail.priceRange);

				// Images are attached only when the lookup returns a list; otherwise the bean has
				// no image list.
				ArrayList<PlaceImages> placeImages = (ArrayList<PlaceImages>) PlaceImages.getDetail(pDetail.placeId);
				if (placeImages != null) {
					ArrayList<PlaceImagesBean> placeImagesBeans = Lists.newArrayList();
					for (PlaceImages images : placeImages) {
						PlaceImagesBean imagesBean = new PlaceImagesBean();
						imagesBean.setPlaceId(images.placeId);
						imagesBean.setFileName(images.fileName);
						imagesBean.setPlaceImageId(images.placeImageId);
						imagesBean.setPosition(images.position);
						placeImagesBeans.add(imagesBean);

					}
					pBean.setPlaceImagesBeanList(placeImagesBeans);
				}

				Intent intent = new Intent(this, EventDetailScreen.class);
				intent.putExtra("placeArray", pBean);
				intent.putExtra("fromPlace", true);
				startActivity(intent);
				L.activityAnimation(this, true);
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map run its default marker handling, which shows the info
		// window that onInfoWindowClick listens to.
		return false;
	}

	/**
	 * One load per execute: it copies the selection when constructed, builds beans in
	 * doInBackground and replaces all map markers in onPostExecute.
	 */
	private class AsyncClass extends AsyncTask<Void, Void, ArrayList<PlaceDetailBean>> {

		// The selection as it was at OK; later toggles on the UI thread do not reach this load.
		private final List<String> items = new ArrayList<>(selectedCategories);

		@Override
		protected ArrayList<PlaceDetailBean> doInBackground(Void... params) {
			// The database work runs off the UI thread; the map itself is only touched in
			// onPostExecute, with the list this load built.
			loadPlaces(items);
			return placeDetailBeans;
		}

		@Override
		protected void onPostExecute(ArrayList<PlaceDetailBean> placeDetailBeans) {
			super.onPostExecute(placeDetailBeans);
			// Both are cleared before drawing, so only the newest completed load is on the map and
			// in mMarker.
			mMarker.clear();
			mMap.clear();
			for (int i = 0; i < placeDetailBeans.size(); i++) {
				mMarker.add(mMap.addMarker(
						new MarkerOptions()
								.position(new LatLng(Double.parseDouble(placeDetailBeans.get(i).getMapLatitude()), Double.parseDouble(placeDetailBeans.get(i).getMapLongitude())))
								.title(prefs.getBoolean("language", true) ? placeDetailBeans.get(i).getNameEn() : placeDetailBeans.get(i).getNamePt())
								.icon(BitmapDescriptorFactory.fromResource(placeDetailBeans.get(i).getIcon()))
								.snippet(prefs.getBoolean("language", true) ? placeDetailBeans.get(i).getDescriptionEn() : placeDetailBeans.get(i).getDescriptionPt())
								.flat(true)
				));//marker rotation flat
			}
			// With no places the map stays empty and the camera does not move.
			if (mMarker.size() > 0) {
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMarker.get(0).getPosition(), 15));
			}

		}
	}

	/**
	 * For each category name it finds the main id, then that category's child entries, then every
	 * detail row under each child, and turns each row into a bean with cleaned descriptions and
	 * images.
	 */
	private void loadPlaces(List<String> items) {
		// A new list each load, so the one an earlier load hands to onPostExecute stays as built.
		placeDetailBeans = Lists.newArrayList();
		// k is the category's position in items and is incremented only after all of its places.
		// Every place in one category therefore shares a pin: with two categories, the first gets
		// pins[0] and the second pins[1], and a seventh wraps back to pins[0].
		int k = 0;
		for (String item : items) {
			List<PlaceParent> placeDetailList = PlaceParent.getDetail(PlaceParent.getMainId(item).mainId);
			for (PlaceParent parent : placeDetailList) {
				List<PlaceDetail> placeDetails = PlaceDetail.getDetail(parent.mainId);
				for (PlaceDetail pDetail : placeDetails) {
					PlaceDetailBean pBean = new PlaceDetailBean();
					pBean.setNameEn(pDetail.nameEn);
					pBean.setNamePt(pDetail.namePt);
					pBean.setAddress(pDetail.address);
					myString = Html.fromHtml(pDetail.descriptionEn);
					myPt = Html.fromHtml(pDetail.descriptionPt);
					pBean.setDescriptionEn(myString.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
					pBean.setDescriptionPt(myPt.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
					pBean.setEmail(pDetail.email);
					pBean.setPhone(pDetail.phone);
					pBean.setWebsite(pDetail.website);
					pBean.setMapLatitude(pDetail.mapLatitude);
					pBean.setMapLongitude(pDetail.mapLongitude);
					pBean.setPlaceId(pDetail.placeId);
					pBean.setPlaceTypeId(pDetail.placeTypeId);
					pBean.setPriceRange(pDetail.priceRange);
					pBean.setIcon(pins[k % pins.length]);
					ArrayList<PlaceImages> placeImages = (ArrayList<PlaceImages>) PlaceImages.getDetail(pDetail.placeId);
					if (placeImages != null) {
						ArrayList<PlaceImagesBean> placeImagesBeans = Lists.newArrayList();
						for (PlaceImages images : placeImages) {
							PlaceImagesBean imagesBean = new PlaceImagesBean();
							imagesBean.setPlaceId(images.placeId);
							imagesBean.setFileName(images.fileName);
							imagesBean.setPlaceImageId(images.placeImageId);
							imagesBean.setPosition(images.position);
							placeImagesBeans.add(imagesBean);
						}
						pBean.setPlaceImagesBeanList(placeImagesBeans);
					}
					placeDetailBeans.add(pBean);
				}
			}
			k++;
		}
	}

	/**
	 * One dialog entry per parent place, in the order getParentPlace returns them, and then the
	 * dialog opens.
	 */
	private void setDialogData() {
		List<PlaceParent> placeParents = PlaceParent.getParentPlace();
		titles = new String[placeParents.size()];
		checked = new boolean[titles.length];
		names = new String[titles.length];
		int i = 0;
		for (PlaceParent parent : placeParents) {
			if (prefs.getBoolean("language", true)) {
				titles[i] = parent.nameEn;
			} else {
				titles[i] = parent.namePt;
			}
			names[i] = parent.nameEn;
			// Only POI starts checked, matching the category loaded first, so the checkboxes agree
			// with selectedCategories.
			checked[i] = parent.nameEn.equalsIgnoreCase("POI");
			i++;
		}
		showFilterDialog();//titles are shown, names are the English names used for the data lookup
	}

	@OnClick(R.id.mapFilters)
	public void onFilterClick(View v) {
		if (!firstTime) {
			firstTime = true;
			setDialogData();
		} else
			showFilterDialog();
	}

	private void showFilterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
		builder.setTitle(R.string.place_type_filter);
		// Each toggle updates selectedCategories and checked at once. Cancel only dismisses, so
		// toggles made before it stay in effect and are applied at the next OK.
		builder.setMultiChoiceItems(titles, checked, new DialogInterface.OnMultiChoiceClickListener() {

			// which is the index of the toggled item
			@Override
			public void onClick(DialogInterface dialog, int which,
			                    boolean isChecked) {
				if (isChecked) {
					L.m("here " + names[which]);
					// If the user checked the item, add it to the selected items
					selectedCategories.add(names[which]);
					checked[which] = true;
				} else {
					checked[which] = false;
					// Else, if the item is already in the list, remove it
					if (selectedCategories.contains(names[which])) {
						selectedCategories.remove(names[which]);
					}
				}
			}
		});
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				L.m("here size is " + selectedCategories.size());
				// A new AsyncClass is needed for each load because an AsyncTask runs only once; it
				// copies selectedCategories here, on the UI thread.
				new AsyncClass().execute();
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Matches placeName case-insensitively against the first six entries of names and returns the
	 * pin at the same index, falling back to pins[0] when none match; names must already be built
	 * by setDialogData.
	 */
	private int getPin(String placeName) {
		int pin = pins[0];
		if (placeName.equalsIgnoreCase(names[0]))
			pin = pins[0];
		else if (placeName.equalsIgnoreCase(names[1]))
			pin = pins[1];
		else if (placeName.equalsIgnoreCase(names[2]))
			pin = pins[2];
		else if (placeName.equalsIgnoreCase(names[3]))
			pin = pins[3];
		else if (placeName.equalsIgnoreCase(names[4]))
			pin = pins[4];
		else if (placeName.equalsIgnoreCase(names[5]))
			pin = pins[5];
		return pin;
	}
}
