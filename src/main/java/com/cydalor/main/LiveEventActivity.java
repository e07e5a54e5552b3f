/*
 * Builds a day-grouped list of current events from the local models, optionally filtered to one
 * event type, under a slider of event images. setEvents rebuilds eventAdapterBeans on each resume
 * and after each filter choice. It turns each stored event into an EventDetail with its start
 * time, notification count, duration, place and thumbnail URLs. The child click handler indexes
 * into the same eventAdapterBeans the adapter shows, so the two must stay in step.
 */
package com.cydalor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.adapter.EventAdapter;
import com.cydalor.adapter.LiveSliderAdapter;
import com.cydalor.bean.EventAdapterBean;
import com.cydalor.bean.EventDetail;
import com.cydalor.bean.EventImages;
import com.cydalor.bean.EventStartComparator;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.model.EventParentModel;
import com.cydalor.model.EventSliderImage;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Live events grouped by day under the event slider, optionally of one event type; tapping an event
 * opens its detail.
 */
public class LiveEventActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	@InjectView(R.id.viewPager)
	ViewPager mViewPager;

	@InjectView(R.id.expandableList)
	ExpandableListView mExpandableList;

	/**
	 * Reused across reloads: setEvents clears and refills it, then hands it to a fresh
	 * EventAdapter.
	 */
	List<EventAdapterBean> eventAdapterBeans = Lists.newArrayList();

	/**
	 * Event type shown; null shows every type.
	 */
	String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_event);
		ButterKnife.inject(this);
		mViewPager.setAdapter(new LiveSliderAdapter(this, (ArrayList<EventSliderImage>) EventSliderImage.getSliderImages()));
		mExpandableList.setOnChildClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on every return, so badges cleared by the detail screen disappear.
		setEvents();
	}

	@OnClick(R.id.tvBack)
	public void onBackClick(View view) {
		onBackPressed();
	}

	@OnClick(R.id.tvFilter)
	public void onFilterClick(View view) {
		final List<EventParentModel> types = EventParentModel.getAll();
		// The array has one more slot than there are types: position 0 is "all events" and type i
		// sits at position i + 1, so three types give four items.
		String[] names = new String[types.size() + 1];
		names[0] = getString(R.string.all_events);
		for (int i = 0; i < types.size(); i++) {
			names[i + 1] = prefs.getBoolean("language", true) ? types.get(i).nameEn : types.get(i).namePt;
		}
		new AlertDialog.Builder(this).setTitle(R.string.filter).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Shifts the dialog position back by one, so tapping item 2 selects types.get(1);
				// types is the list captured when the dialog opened.
				typeId = which == 0 ? null : types.get(which - 1).eventTypeId;
				setEvents();
			}
		}).show();
	}

	/**
	 * One group per day that has events, each with that day's events by start time.
	 */
	private void setEvents() {
		// One timestamp serves both the day query and each day's event query, so all of them cut
		// off at the same moment.
		String now = L.todayDateTime();
		eventAdapterBeans.clear();
		List<EventModel> days = typeId == null ? EventModel.getEvents(now) : EventModel.getSortEvents(now, typeId);
		for (EventModel day : days) {
			// Keeps the part before the first space, the yyyy-MM-dd day, which is then used to
			// fetch that day's events.
			String date = day.mainEventDate.split(" ")[0];
			List<EventModel> eventModels = typeId == null ? EventModel.getDateEvent(date, now) : EventModel.getSortDateEvent(date, now, typeId);
			List<EventDetail> eventDetails = Lists.newArrayList();
			for (EventModel eventModel : eventModels) {
				eventDetails.add(getEventDetail(eventModel));
			}
			Collections.sort(eventDetails, new EventStartComparator());
			eventAdapterBeans.add(new EventAdapterBean(date, eventDetails));
		}
		// A new adapter is built on every reload, and then each group is expanded so every day
		// shows open.
		mExpandableList.setAdapter(new EventAdapter(this, eventAdapterBeans));
		for (int i = 0; i < eventAdapterBeans.size(); i++) {
			mExpandableList.expandGroup(i);
		}
	}

	private EventDetail getEventDetail(EventModel eventModel) {
		EventDetail eventDetail = new EventDetail();
		eventDetail.setEventId(eventModel.eventId);
		eventDetail.setNameEn(eventModel.nameEn);
		eventDetail.setNamePt(eventModel.namePt);
		eventDetail.setMainDate(eventModel.mainEventDate);
		// "yyyy-MM-dd HH:mm:ss" gives HHmm, e.g. 1930
		eventDetail.setDateStartingTime(Integer.parseInt(eventModel.mainEventDate.substring(11, 16).replace(":", "")));
		eventDetail.setNotificationCounter(NotificationModel.getEventAvailable(eventModel.eventId));
		SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Whole hours, as storeEvents counts them
			eventDetail.setTimeDiff("" + TimeUnit.MILLISECONDS.toHours(sdfs.parse(eventModel.dateEnd).getTime() - sdfs.parse(eventModel.dateStart).getTime()));
		} catch (Exception e) {
			// A date that fails to parse is only logged, and the time difference stays unset.
			L.m("here time diff " + e.getMessage());
		}
		// EventAdapter reads the place unguarded, so an event whose place is gone gets an empty one.
		PlaceDetailBean placeDetailBean = new PlaceDetailBean();
		PlaceDetail placeDetail = PlaceDetail.getFromPlaceId(eventModel.placeId);
		if (placeDetail != null) {
			placeDetailBean.setPlaceId(placeDetail.placeId);
			placeDetailBean.setNameEn(placeDetail.nameEn);
			placeDetailBean.setNamePt(placeDetail.namePt);
			placeDetailBean.setAddress(placeDetail.address);
		}
		eventDetail.setPlaceDetailBean(placeDetailBean);
		List<EventImages> eventImagesList = Lists.newArrayList();
		for (EventImagesModel eventImagesModel : EventImagesModel.getImages(eventModel.eventId)) {
			EventImages eventImages = new EventImages();
			// A local thumbnail path is used when the first-offline preference is set or the
			// thumbnail is reported available; otherwise the remote thumbnail URL is used.
			if (prefs.getBoolean("pref_first_offline", false) || isThumbAvailable(eventImagesModel.fileName)) {
				eventImages.setImageUrl(Constants.ASSETFILEPATHTHUMBS + eventImagesModel.fileName);
			} else {
				eventImages.setImageUrl(Constants.eventThumbImageUrl + eventImagesModel.fileName);
			}
			eventImagesList.add(eventImages);
		}
		eventDetail.setEventImagesList(eventImagesList);
		return eventDetail;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(this, EventDetailScreen.class);
		intent.putExtra("fromPlace", false);
		// The ids come from eventAdapterBeans, the same list the adapter was given, so group and
		// child positions match.
		intent.putExtra("key_id", eventAdapterBeans.get(groupPosition).getEventDetailList().get(childPosition).getEventId());
		startActivity(intent);
		L.activityAnimation(this, true);
		return true;
	}
}
