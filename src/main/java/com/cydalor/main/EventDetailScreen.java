/*
 * Shows one place or event read from the local models. The place path takes a passed bean or looks
 * the place up by id; the event path loads the event, its place and its image file names. Both
 * paths end by filling the shared contact fields from placeDetailBean, which onMapClick later
 * hands on to the map. When the item is not stored, an alert replaces the content; when the screen
 * is opened from a notification, the item's notification rows are removed.
 */
package com.cydalor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.adapter.ViewPagerAdapter;
import com.cydalor.adapter.ViewPagerEventAdapter;
import com.cydalor.bean.EventDetail;
import com.cydalor.bean.EventImages;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.network.DeleteAction;
import com.cydalor.utils.L;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of a place ("fromPlace" true: the bean in "placeArray", or the place id in "key_id") or of
 * an event ("fromPlace" false: the event id in "key_id") with its place. Opened from a
 * notification ("key_from_notification"), it clears that place's or event's notification rows.
 */
public class EventDetailScreen extends BaseActivity {

	@InjectView(R.id.tvName)
	TextView mTvName;
	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.tvDates)
	TextView mTvDates;
	@InjectView(R.id.tvPlace)
	TextView mTvPlace;
	@InjectView(R.id.tvDescription)
	TextView mTvDescription;
	@InjectView(R.id.tvAddress)
	TextView mTvAddress;
	@InjectView(R.id.tvPhone)
	TextView mTvPhone;
	@InjectView(R.id.tvEmail)
	TextView mTvEmail;
	@InjectView(R.id.tvWebsite)
	TextView mTvWebsite;

	/**
	 * Set in onCreate on every path that reaches the contact fields; on the event path it holds
	 * the event's place, which may be an empty bean.
	 */
	PlaceDetailBean placeDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_detail);
		ButterKnife.inject(this);
		// A missing "language" preference counts as English.
		boolean english = prefs.getBoolean("language", true);
		boolean fromNotification = getIntent().getBooleanExtra("key_from_notification", false);
		String id = getIntent().getStringExtra("key_id");
		// An intent without "fromPlace" is treated as a place.
		if (getIntent().getBooleanExtra("fromPlace", true)) {
			placeDetailBean = getIntent().hasExtra("placeArray") ? (PlaceDetailBean) getIntent().getSerializableExtra("placeArray")
					: getPlace(id);
			// getPlace returns a bean with no id for a place that is not stored, so a missing
			// place stops here, and so does a passed bean without an id.
			if (placeDetailBean.getPlaceId() == null) {
				notInGuide();
				// Returning here leaves every view unset behind the alert.
				return;
			}
			mTvName.setText(english ? placeDetailBean.getNameEn() : placeDetailBean.getNamePt());
			mTvDescription.setText(Html.fromHtml(english ? placeDetailBean.getDescriptionEn() : placeDetailBean.getDescriptionPt()));
			mPager.setAdapter(new ViewPagerAdapter(this, placeDetailBean));
			if (fromNotification) {
				L.notificationPlaceDelete(this, placeDetailBean.getPlaceId());
				// The DeleteAction post asks open screens to reload, so their badges drop this
				// place.
				EventBus.getDefault().post(new DeleteAction(true));
			}
		} else {
			EventModel event = EventModel.getEventDetail(id);
			if (event == null) {
				notInGuide();
				return;
			}
			// An event whose place is gone gets an empty bean here, so the place name and contact
			// fields show blank; a TextView treats a null text as empty.
			placeDetailBean = getPlace(event.placeId);
			mTvName.setText(english ? event.nameEn : event.namePt);
			mTvDescription.setText(Html.fromHtml(english ? event.descriptionEn : event.descriptionPt));
			// the stored occurrence: its start and its end
			mTvDates.setText(event.mainEventDate + " - " + event.recurrentEnd);
			mTvPlace.setText(english ? placeDetailBean.getNameEn() : placeDetailBean.getNamePt());
			List<EventImages> images = Lists.newArrayList();
			// Only file names are copied; unlike the live list, no image URL is set.
			for (EventImagesModel model : EventImagesModel.getImages(id)) {
				EventImages eventImages = new EventImages();
				eventImages.setFileName(model.fileName);
				images.add(eventImages);
			}
			EventDetail eventDetail = new EventDetail();
			eventDetail.setEventImagesList(images);
			mPager.setAdapter(new ViewPagerEventAdapter(this, eventDetail));
			// Unlike the place path, no DeleteAction is posted here; LiveEventActivity reloads its
			// list in onResume anyway.
			if (fromNotification)
				L.notificationEventDelete(this, id);
		}
		// Both paths share these lines, so they read whichever bean the branch left in
		// placeDetailBean.
		mTvAddress.setText(placeDetailBean.getAddress());
		mTvPhone.setText(placeDetailBean.getPhone());
		mTvEmail.setText(placeDetailBean.getEmail());
		mTvWebsite.setText(placeDetailBean.getWebsite());
	}

	/**
	 * Copies a stored place and its image file names into a bean. The map coordinates are copied
	 * too, so onMapClick can pass them on.
	 */
	private PlaceDetailBean getPlace(String placeId) {
		PlaceDetail pDetail = PlaceDetail.getFromPlaceId(placeId);
		PlaceDetailBean pBean = new PlaceDetailBean();
		// a place that is not stored leaves the fields empty, as the live list does for an event's place
		if (pDetail == null) {
			return pBean;
		}
		pBean.setPlaceId(pDetail.placeId);
		pBean.setNameEn(pDetail.nameEn);
		pBean.setNamePt(pDetail.namePt);
		pBean.setDescriptionEn(pDetail.descriptionEn);
		pBean.setDescriptionPt(pDetail.descriptionPt);
		pBean.setAddress(pDetail.address);
		pBean.setPhone(pDetail.phone);
		pBean.setEmail(pDetail.email);
		pBean.setWebsite(pDetail.website);
		pBean.setMapLatitude(pDetail.mapLatitude);
		pBean.setMapLongitude(pDetail.mapLongitude);
		ArrayList<PlaceImagesBean> placeImagesBeans = Lists.newArrayList();
		for (PlaceImages images : PlaceImages.getDetail(placeId)) {
			PlaceImagesBean imagesBean = new PlaceImagesBean();
			imagesBean.setFileName(images.fileName);
			placeImagesBeans.add(imagesBean);
		}
		pBean.setPlaceImagesBeanList(placeImagesBeans);
		return pBean;
	}

	/**
	 * A notification about an event or place published after the last refresh; OK closes the screen.
	 */
	private void notInGuide() {
		L.showOkAlert(this, getString(R.string.oops), getString(R.string.not_in_guide), true);
	}

	/**
	 * The whole bean goes under "latlng"; on the event path it is the event's place.
	 */
	@OnClick(R.id.btnMap)
	public void onMapClick(View view) {
		Intent intent = new Intent(this, MapActivity.class);
		intent.putExtra("latlng", placeDetailBean);
		startActivity(intent);
		L.activityAnimation(this, true);
	}
}
