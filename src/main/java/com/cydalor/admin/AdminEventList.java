/*
 * Admin list of events, read from the local database and kept in step with the backend. onCreate
 * shows the stored events at once and then calls loadEvents. loadEvents fetches the event list,
 * stores it, removes the events the backend reports gone and redraws; every EventAdd posted on
 * EventBus repeats that fetch. The rows and the add button open AddEventActivity. The adapter's
 * delete callback asks for confirmation, deletes on the backend and only then removes the event
 * locally. eventDetails is the list the adapter shows, so row positions index it.
 */
package com.cydalor.admin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.cydalor.R;
import com.cydalor.adapter.AdminEventAdapter;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.EventContainer;
import com.cydalor.bean.EventDetail;
import com.cydalor.bean.EventImages;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.UserBean;
import com.cydalor.main.BaseActivity;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.EventAdd;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.L;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The events the logged-in user ("userBean") may edit: a place owner (type "3") gets the events of
 * its places, any other user the events it entered. The list loads from the backend on opening and
 * after every EventAdd.
 */
public class AdminEventList extends BaseActivity implements AdminEventAdapter.DeleteListener, AdapterView.OnItemClickListener {

	@Inject
	NetworkRequest request;

	@InjectView(R.id.list)
	ListView mListView;

	/**
	 * Read from the starting intent and passed on to AddEventActivity; showEvents dereferences it
	 * down to the user detail, so the extra must be present.
	 */
	UserBean userBean;

	/**
	 * Replaced, not cleared, by showEvents, which hands the same instance to the adapter;
	 * onItemClick and onDelete index it by row position.
	 */
	List<EventDetail> eventDetails = Lists.newArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_event_list);
		// Must follow setContentView, since the views are looked up in that layout, and must
		// precede the listener set on mListView.
		ButterKnife.inject(this);
		userBean = (UserBean) getIntent().getSerializableExtra("userBean");
		mListView.setOnItemClickListener(this);
		// Registering here and unregistering in onDestroy keeps onEvent reachable for the
		// activity's whole lifetime.
		EventBus.getDefault().register(this);
		// Stored events appear first; loadEvents refreshes them once the request answers.
		showEvents();
		loadEvents();
	}

	@OnClick(R.id.tvBack)
	public void onBackClick(View v) {
		onBackPressed();
	}

	@OnClick(R.id.addEvent)
	public void onAdd(View v) {
		startActivity(new Intent(this, AddEventActivity.class).putExtra("userBean", userBean));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, AddEventActivity.class);
		intent.putExtra("userBean", userBean);
		// Same intent as onAdd, plus the tapped event under fromEvent.
		intent.putExtra("fromEvent", eventDetails.get(position));
		startActivity(intent);
	}

	/**
	 * Posted by AddEventActivity after an event is saved or one of its images deleted.
	 */
	public void onEvent(EventAdd eventAdd) {
		loadEvents();
	}

	private void loadEvents() {
		L.showProgressBar(this);
		Map<String, String> params = Maps.newHashMap();
		params.put("action", "ListEvents");
		request.getInstance().create(RestApi.class).listEvent(params, new CancelableCallback<String>(new Callback<String>() {
			@Override
			public void success(String s, Response response) {
				L.hideProgressBar();
				// The answer is parsed as an EventContainer, and only its data part is used.
				EventContainerData data = new Gson().fromJson(s, EventContainer.class).getEventContainerData();
				// A failed store shows the sync dialog but does not stop the deletions and the
				// redraw below.
				if (!storeEvents(data.getEventDetails(), data.getEventTypeBeans())) {
					syncErrorDialog();
				}
				// as the home screen's refresh: drops the events the backend no longer holds
				L.eventDelete(data.getEventDelete());
				EventModel.deleteEvents(data.getEventAvail());
				// Redrawing from the database shows the result of the store and of both deletions.
				showEvents();
			}

			@Override
			public void failure(RetrofitError error) {
				L.hideProgressBar();
				// On failure nothing is redrawn, so the list keeps what the database held before.
				testHelp(error);
			}
		}));
	}

	private void showEvents() {
		UserBean.UserDetailBean user = userBean.getUserParentBean().getUserDetailBean();
		List<EventModel> models = user.getUserType().equalsIgnoreCase("3") ? EventModel.getEventsClient(user.getPlaceOwned(), user.getUserId())
				: EventModel.getEventsByEditor(user.getUserId());
		eventDetails = Lists.newArrayList();
		for (EventModel model : models) {
			eventDetails.add(getEventDetail(model));
		}
		mListView.setAdapter(new AdminEventAdapter(this, eventDetails));
	}

	/**
	 * The stored event with its images and place, in the form AddEventActivity edits.
	 */
	private EventDetail getEventDetail(EventModel model) {
		// Copies the stored fields one by one; images come from EventImagesModel by event id, and
		// the place comes from PlaceDetail by place id.
		EventDetail detail = new EventDetail();
		detail.setEventId(model.eventId);
		detail.setPlaceId(model.placeId);
		detail.setEventStatus(model.eventStatus);
		detail.setEventStatusType(model.eventStatusType);
		detail.setEventTypeId(model.eventTypeId);
		detail.setNameEn(model.nameEn);
		detail.setNamePt(model.namePt);
		detail.setDescriptionEn(model.descriptionEn);
		detail.setDescriptionPt(model.descriptionPt);
		detail.setDateStart(model.dateStart);
		detail.setDateEnd(model.dateEnd);
		detail.setReCurrent(model.reCurrent);
		detail.setRecurrentDateEnd(model.recurrentDateEnd);
		detail.setRepeatForever(model.repeatForever);
		List<EventImages> images = Lists.newArrayList();
		for (EventImagesModel imagesModel : EventImagesModel.getImages(model.eventId)) {
			EventImages eventImages = new EventImages();
			eventImages.setEventImageId(imagesModel.eventImageId);
			eventImages.setEventId(imagesModel.eventId);
			eventImages.setFileName(imagesModel.fileName);
			eventImages.setPosition(imagesModel.position);
			// The URL is a fixed thumbnail base followed by the file name, so a file a.jpg gets
			// the base plus a.jpg.
			eventImages.setImageUrl("http://media-host.example/images/events/thumbs/" + imagesModel.fileName);
			images.add(eventImages);
		}
		detail.setEventImagesList(images);
		PlaceDetail place = PlaceDetail.getFromPlaceId(model.placeId);
		PlaceDetailBean placeDetailBean = new PlaceDetailBean();
		// Only the id, both names and the address of the place are carried over.
		placeDetailBean.setPlaceId(place.placeId);
		placeDetailBean.setNameEn(place.nameEn);
		placeDetailBean.setNamePt(place.namePt);
		placeDetailBean.setAddress(place.address);
		detail.setPlaceDetailBean(placeDetailBean);
		return detail;
	}

	/**
	 * Asks first; the event leaves the backend, then the local database and the list.
	 */
	@Override
	public void onDelete(View view, int position) {
		// The id is taken now, before the dialog, so the confirmed deletion targets the tapped
		// event even if showEvents rebuilds the list meanwhile.
		final String eventId = eventDetails.get(position).getEventId();
		new AlertDialog.Builder(this).setTitle(R.string.delete_event).setMessage(R.string.delete_event_msg)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteEvent(eventId);
					}
				}).setNegativeButton(R.string.cancel, null).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	private void deleteEvent(final String eventId) {
		L.showProgressBar(this);
		Map<String, String> params = Maps.newHashMap();
		params.put("action", "DeleteEvent");
		params.put("event_id", eventId);
		request.getInstance().create(RestApi.class).eventDelete(params, new CancelableCallback<String>(new Callback<String>() {
			@Override
			public void success(String s, Response response) {
				L.hideProgressBar();
				// The local copy and the list change only when L.isResponseSuccess accepts the
				// answer; otherwise the event stays in both places.
				if (L.isResponseSuccess(s, AdminEventList.this)) {
					L.eventDelete(eventId);
					showEvents();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				L.hideProgressBar();
				testHelp(error);
			}
		}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without unregistering, EventBus would keep a reference to this activity and go on
		// delivering EventAdd to it after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
