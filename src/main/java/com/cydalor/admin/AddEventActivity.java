/*
 * Screen for creating or editing an event: it collects English and Portuguese names and
 * descriptions, start and end date-times, recurrence, event types, a place and up to four images,
 * then posts them through RestApi. onCreate fills the place spinner and then either loads an
 * existing event passed as the fromEvent extra (edit mode) or builds an empty event-type list.
 * Submitting validates the fields in a fixed order, checks the dates in compareDate, and sends
 * either a plain request or a multipart request with the local images; in edit mode a follow-up
 * call saves the image order before the screen closes. The image grid's state lives in two lists
 * shared by the picker result, the adapter's delete and move buttons, and the upload code.
 */
package com.cydalor.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.cydalor.R;
import com.cydalor.bean.AdminEventContainer;
import com.cydalor.bean.EventDetail;
import com.cydalor.bean.EventImages;
import com.cydalor.bean.UserBean;
import com.cydalor.gallery.CustomGallery;
import com.cydalor.main.BaseActivity;
import com.cydalor.model.EventImagesModel;
import com.cydalor.model.EventParentModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.network.CancelableCallback;
import com.cydalor.network.EventAdd;
import com.cydalor.network.LanguageChange;
import com.cydalor.network.NetworkRequest;
import com.cydalor.network.RestApi;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class AddEventActivity extends BaseActivity {

    /**
     * Length in milliseconds of the fade-out-and-in alpha animations on the recurrence controls.
     */
    final int duration = 1000;
    /**
     * getInstance() supplies the Retrofit adapter that every request on this screen uses to create
     * its RestApi proxy.
     */
    @Inject
    NetworkRequest request;

    @InjectView(R.id.tvBack)
    TextView mTvBack;

    @InjectView(R.id.tvAppTitle)
    TextView mTvAppTitle;

    @InjectView(R.id.etNameEn)
    EditText mEtNameEn;

    @InjectView(R.id.etNamePt)
    EditText mEtNamePt;

    @InjectView(R.id.etStartDate)
    EditText mEtStartDate;

    @InjectView(R.id.etEndDate)
    EditText mEtEndDate;

    @InjectView(R.id.radioNoRecurring)
    RadioButton mRadioNoRecurring;

    @InjectView(R.id.radioRecurring)
    RadioButton mRadioRecurring;

    @InjectView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    @InjectView(R.id.spinner)
    Spinner mSpinner;

    @InjectView(R.id.etDescriptionEn)
    EditText mEtDescriptionEn;

    @InjectView(R.id.etDescriptionPt)
    EditText mEtDescriptionPt;

    @InjectView(R.id.submit)
    Button mSubmit;

    @InjectView(R.id.tvSelectEventType)
    TextView mTvSelectEventTypes;

    @InjectView(R.id.chooseImages)
    Button mChooseImages;

    @InjectView(R.id.checkboxRecurrent)
    CheckBox mCheckBoxRecurrent;

    @InjectView(R.id.etRecurringEndDate)
    EditText mEtRecurringEndDate;

    @InjectView(R.id.linearRecurringEnd)
    LinearLayout mLinearRecurringEnd;


    @InjectView(R.id.linearPlace)
    LinearLayout mLinearPlace;

    @InjectView(R.id.scrollView)
    ScrollView mScrollView;


    @InjectView(R.id.tvSelectedImages)
    TextView mTvSelectedImages;

    @InjectView(R.id.imageGrid)
    GridView mImageGrid;

    @Inject
    LayoutInflater inflater;

    @Inject
    ImageLoader imageLoader;


    @Inject
    Prefs prefs;
    /**
     * Event-type names in the current language, parallel to checked; both are indexed by dialog
     * position and sized from EventParentModel.getAll().
     */
    String[] listEvent;
    /**
     * Checked flag for each listEvent entry; it is passed to the multi-choice dialog and updated
     * by that dialog's listener.
     */
    boolean[] checked;
    /**
     * Holds names rather than ids of the chosen types; onSubmit maps each name back to an id
     * through EventParentModel, so two types sharing a name in one language would resolve to the
     * same id.
     */
    List<String> selectEvent = Lists.newArrayList();
    /**
     * Place names behind the spinner adapter; onSubmit indexes this list directly with the spinner
     * position.
     */
    List<String> selectPlace = Lists.newArrayList();
    /**
     * Mode codes for dateDialog and setDate: the start and end values carry a time, while the
     * recurring end value is date only.
     */
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;
    private static final int RECURRING_DATE = 3;
    private ArrayAdapter<String> adapter;
    /**
     * True when the intent carries fromEvent; it switches the request to an update of eventDetail
     * and adds the image-order call after saving.
     */
    boolean isEditing;
    /**
     * Holds only the image-order callback, so that onDestroy can cancel it; the other requests use
     * callbacks that are not kept.
     */
    CancelableCallback<String> cancelableCallback;
    /**
     * Set only in edit mode by setDetails and read for the event id in the update, delete and
     * order calls.
     */
    private EventDetail eventDetail;
    /**
     * A user type of "3" restricts the spinner to the place ids listed in this bean's placeOwned
     * field.
     */
    UserBean userBean;

    /**
     * Holds the pickers of one inflated date-time dialog, bound through ButterKnife when the
     * holder is constructed.
     */
    class ViewHolder {
        @InjectView(R.id.datePicker1)
        DatePicker mDatePicker;

        @InjectView(R.id.timePicker1)
        TimePicker mTimePicker;

        ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }
    }

    /**
     * Images shown in the grid and sent to the server, in display order; items with isUrl already
     * exist on the server, and the others are local file paths.
     */
    private ArrayList<CustomGallery> customGalleryBean = Lists.newArrayList();
    /**
     * Server images of the event being edited; they are kept apart so that each new pick can be
     * merged with them and the total checked against four.
     */
    private ArrayList<CustomGallery> customGalleryBeanUrl = Lists.newArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_admin_event);
        ButterKnife.inject(this);
        // userBean must be present in the intent, because displayPlace dereferences it straight
        // away.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        mTvSelectedImages.setTextColor(Color.RED);
        mTvSelectedImages.setText(getResources().getString(R.string.more_than_four_image));
        // Places must be loaded before setDetails, which selects the event's place by looking it
        // up in the spinner adapter.
        displayPlace();
        if (getIntent().hasExtra("fromEvent")) {
            isEditing = true;
            mSubmit.setText(getResources().getString(R.string.update_event_button));
            setAppTitle(getResources().getString(R.string.update_event));
            // In edit mode setDetails builds listEvent and checked itself, with the event's types
            // pre-checked, so getAllEvents is not called.
            setDetails();
        } else {
            setAppTitle(getResources().getString(R.string.add_event));
            getAllEvents();
        }
    }

    /**
     * The title is upper-cased with the default locale.
     */
    private void setAppTitle(String title) {
        mTvAppTitle.setText(title.toUpperCase());
    }


    @OnClick(R.id.tvBack)
    public void onBackClick(View v) {
        onBackPressed();
    }


    @OnClick(R.id.tvSelectEventType)
    public void selectEvent(View v) {
        selectEventType();
    }

    private void displayPlace() {
        // Type "3" users see only the places whose ids are listed in the comma-separated
        // placeOwned string, so "4,9" gives two spinner entries; every other user gets all
        // distinct places.
        if (userBean.getUserParentBean().getUserDetailBean().getUserType().equalsIgnoreCase("3")) {
            List<String> splits = Arrays.asList(userBean.getUserParentBean().getUserDetailBean().getPlaceOwned().split(","));
            for (String placeId : splits) {
                L.m("here place id is " + placeId);
                PlaceDetail.getFromPlaceId(placeId);
                // The language preference defaults to true, which selects the English names, and
                // false selects the Portuguese ones; the same key chooses every name lookup on
                // this screen.
                if (prefs.getBoolean("language", true)) {
                    selectPlace.add(PlaceDetail.getFromPlaceId(placeId).nameEn);
                } else {
                    selectPlace.add(PlaceDetail.getFromPlaceId(placeId).namePt);
                }
            }
            L.m("here lise Event size " + selectPlace.size());
            adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectPlace);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpinner.setAdapter(adapter);
        } else {
            getAllPlace();
        }
    }

    /**
     * No recurrence hides both the repeat-forever checkbox and the end-date row. Recurring fades
     * both in and shows the checkbox. Any other id, in practice the checkbox, reapplies the
     * end-date rule after its state has changed.
     */
    @OnClick({R.id.radioNoRecurring, R.id.radioRecurring, R.id.checkboxRecurrent})
    public void onRadioButton(View v) {
        int id = v.getId();
        if (id == R.id.radioNoRecurring) {
            mCheckBoxRecurrent.setVisibility(View.GONE);
            mLinearRecurringEnd.setVisibility(View.GONE);
        } else if (id == R.id.radioRecurring) {
            // Both animations run in parallel and take each view's alpha from 1 to 0 and back to 1
            // over duration.
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(mCheckBoxRecurrent, "alpha", 1, 0, 1),
                    ObjectAnimator.ofFloat(mLinearRecurringEnd, "alpha", 1, 0, 1));
            set.setDuration(duration).start();
            L.m("here we ");
            mCheckBoxRecurrent.setVisibility(View.VISIBLE);
            showRecurring();

        } else {
            mCheckBoxRecurrent.setVisibility(View.VISIBLE);
            showRecurring();
        }
    }

    private void animate(View mView) {
        ObjectAnimator.ofFloat(mView, "alpha", 1, 0, 1).setDuration(duration).start();
    }

    /**
     * An end date is needed only for a recurrence that is not forever, so the row is hidden while
     * the checkbox is checked.
     */
    private void showRecurring() {
        if (mCheckBoxRecurrent.isChecked()) {
            mLinearRecurringEnd.setVisibility(View.GONE);
        } else {
            animate(mLinearRecurringEnd);
            mLinearRecurringEnd.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen is registered only while resumed, so a LanguageChange posted while it is
        // paused is not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from unregister is swallowed so that onPause always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ex) {
            //ignore here
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.activityAnimation(this, false);

    }

    /**
     * EventBus delivers a LanguageChange through this onEvent method; restarting with the same
     * intent rebuilds every name list in the new language, and unsaved input is lost.
     */
    public void onEvent(LanguageChange languageChange) {
        L.m("here on language changed");
        finish();
        startActivity(getIntent());
    }


    private void setDetails() {
        eventDetail = (EventDetail) getIntent().getSerializableExtra("fromEvent");
        mEtNameEn.setText(eventDetail.getNameEn().trim());
        mEtNamePt.setText(eventDetail.getNamePt().trim());
        // Descriptions arrive as HTML and are flattened to text: doubled newlines become single
        // ones and carriage returns and tabs are removed, so "<p>Hi</p><p>There</p>" ends up as
        // "Hi\nThere".
        Spanned descriptionEn = Html.fromHtml(eventDetail.getDescriptionEn());
        Spanned descriptionPt = Html.fromHtml(eventDetail.getDescriptionPt());
        mEtDescriptionEn.setText(descriptionEn.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
        mEtDescriptionPt.setText(descriptionPt.toString().replace("\n\n", "\n").replace("\r", "").replace("\t", "").trim());
        // The dates are shown as stored; setDate and compareDate then expect "yyyy-MM-dd HH:mm"
        // for these two fields and "yyyy-MM-dd" for the recurring end date.
        mEtStartDate.setText(eventDetail.getDateStart().trim());
        mEtEndDate.setText(eventDetail.getDateEnd().trim());
        mEtRecurringEndDate.setText(eventDetail.getRecurrentDateEnd().trim());
        // The place is matched by its trimmed name in the active language, so it must equal a
        // spinner entry exactly; ArrayAdapter.getPosition returns -1 when there is no match.
        if (prefs.getBoolean("language", true)) {
            mSpinner.setSelection(adapter.getPosition(PlaceDetail.getFromPlaceId(eventDetail.getPlaceId()).nameEn.trim()));
        } else {
            mSpinner.setSelection(adapter.getPosition(PlaceDetail.getFromPlaceId(eventDetail.getPlaceId()).namePt.trim()));
        }

        // getEventTypeId is a comma-separated id list such as "2,5"; each model whose eventTypeId
        // appears in it starts checked.
        List<String> splits = Arrays.asList(eventDetail.getEventTypeId().split(","));
        // A recurrence code of "0" means none. Otherwise the radio button, and for repeat forever
        // the checkbox, are set, and onRadioButton is called directly because setChecked does not
        // fire click listeners.
        if (eventDetail.getReCurrent().equalsIgnoreCase("0")) {
            mRadioNoRecurring.setChecked(true);
        } else {
            mRadioRecurring.setChecked(true);
            L.m("here isRepeat " + eventDetail.isRepeatForever());
            if (eventDetail.isRepeatForever()) {
                mCheckBoxRecurrent.setChecked(true);
                onRadioButton(mCheckBoxRecurrent);
            } else {
                onRadioButton(mRadioRecurring);
            }
        }


        int i = 0;
        // The list is rebuilt here instead of through getAllEvents so that checked and selectEvent
        // reflect the event's stored types.
        listEvent = new String[EventParentModel.getAll().size()];
        checked = new boolean[listEvent.length];
        for (EventParentModel eventParentModel : EventParentModel.getAll()) {
            if (prefs.getBoolean("language", true)) {
                listEvent[i] = eventParentModel.nameEn;
            } else {
                listEvent[i] = eventParentModel.namePt;
            }
            checked[i] = splits.contains(eventParentModel.eventTypeId);
            if (checked[i]) {
                if (prefs.getBoolean("language", true)) {
                    selectEvent.add(eventParentModel.nameEn);
                } else {
                    selectEvent.add(eventParentModel.namePt);
                }
            }
            i++;
        }
        // The label shows the count, so two checked types show "2 " followed by the type_selected
        // text.
        if (selectEvent.size() > 0) {
            mTvSelectEventTypes.setText(selectEvent.size() + " " + getString(R.string.type_selected));
        } else {
            mTvSelectEventTypes.setText(R.string.select_event);
        }
        // Server images become url-flagged gallery items that carry their server image id, which
        // the delete and order calls need later.
        customGalleryBeanUrl.clear();
        if (eventDetail.getEventImagesList() != null && eventDetail.getEventImagesList().size() > 0) {
            for (EventImages eventImages : eventDetail.getEventImagesList()) {
                CustomGallery customGallery = new CustomGallery();
                customGallery.sdcardPath = eventImages.getFileName();
                customGallery.isUrl = true;
                customGallery.imageId = eventImages.getEventImageId();
                customGalleryBeanUrl.add(customGallery);
            }
            // The grid list starts as the same server image objects, and the adapter is set only
            // when there is at least one image.
            customGalleryBean.addAll(customGalleryBeanUrl);
            mImageGrid.setAdapter(new ImageGridAdapter(customGalleryBean, true));
        }
        L.m("here lise Event size " + listEvent.length);
    }


    @OnClick(R.id.chooseImages)
    public void chooseImage(View v) {
        // Clearing first means that onActivityResult re-adds only the server images, so a
        // cancelled pick leaves the grid showing just those; request code 200 identifies this
        // pick.
        customGalleryBean.clear();
        Intent i = new Intent("cydalor.ACTION_MULTIPLE_PICK");
        startActivityForResult(i, 200);

    }

    /**
     * Whole-megabyte total of local image sizes; addEvent adds to it and shows a size warning once
     * it reaches 1.
     */
    long fileSizeInMB = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            // all_path carries the chosen file paths, and each one becomes a local, non-url
            // gallery item.
            String[] allPaths = data.getStringArrayExtra("all_path");
            for (String path : allPaths) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = path;
                item.isUrl = false;
                customGalleryBean.add(item);
            }
            L.m("here size in mb " + fileSizeInMB);
        }

        // Server images plus new picks may total at most 4. For example, 2 server images plus 3
        // picks gives 5: the warning shows and the picks are dropped, so the grid and the upload
        // keep the server images only. When the total fits, server images are appended after the
        // new picks, so the picks come first.
        if (customGalleryBeanUrl.size() + customGalleryBean.size() > 4) {
            mTvSelectedImages.setTextColor(Color.RED);
            mTvSelectedImages.setText(getResources().getString(R.string.more_than_four_image));
            customGalleryBean.clear();
            customGalleryBean.addAll(customGalleryBeanUrl);
            mImageGrid.setAdapter(new ImageGridAdapter(customGalleryBean, false));
        } else {
            customGalleryBean.addAll(customGalleryBeanUrl);
            mTvSelectedImages.setTextColor(Color.WHITE);
            mTvSelectedImages.setText(customGalleryBean.size() + " " + getString(R.string.image_selected));
            mImageGrid.setAdapter(new ImageGridAdapter(customGalleryBean, false));
        }
    }

    @OnClick(R.id.submit)
    public void onSubmit(View view) {
        // Checks run in a fixed order and stop at the first failure: English name, Portuguese
        // name, at least one type, start date, end date, then the recurring end date only for a
        // recurrence that is not forever.
        if (TextUtils.isEmpty(L.getText(mEtNameEn))) {
            mEtNameEn.setFocusable(true);
            setError(mEtNameEn, getResources().getString(R.string.name_en_error));
        } else if (TextUtils.isEmpty(L.getText(mEtNamePt))) {
            mEtNamePt.setFocusable(true);
            setError(mEtNamePt, getResources().getString(R.string.name_en_error));
        } else if (selectEvent.size() < 1) {
            L.showToast(this, getResources().getString(R.string.event_error));
        } else if (TextUtils.isEmpty(L.getText(mEtStartDate))) {
            setError(mEtStartDate, getResources().getString(R.string.start_date_error));
        } else if (TextUtils.isEmpty(L.getText(mEtEndDate))) {
            setError(mEtEndDate, getResources().getString(R.string.end_date_error));
        } else if (mRadioRecurring.isChecked() && !mCheckBoxRecurrent.isChecked() && TextUtils.isEmpty(L.getText(mEtRecurringEndDate))) {
            setError(mEtRecurringEndDate, getResources().getString(R.string.recurring_date_error));
        } else {
            // All error markers are cleared before sending, so none remain from an earlier failed
            // attempt.
            setError(mEtNameEn, null);
            setError(mEtNamePt, null);
            setError(mEtStartDate, null);
            setError(mEtEndDate, null);
            setError(mEtRecurringEndDate, null);

            // The spinner position indexes selectPlace directly, which holds because the adapter
            // wraps that same list.
            String name = selectPlace.get(mSpinner.getSelectedItemPosition());
            String placeId = PlaceDetail.getPlaceId(name, prefs.getBoolean("language", true)).placeId;

            StringBuilder builder = new StringBuilder();
            for (String event : selectEvent) {
                // appendIfMissing(",", id) puts the id after a comma, so ids 3 and 7 build ",3,7",
                // and removeStart trims that to "3,7".
                builder.append(StringUtils.appendIfMissing(",", EventParentModel.getEventTypeIdAdmin(event, prefs.getBoolean("language", true)).eventTypeId));
            }

            String eventIds = StringUtils.removeStart(builder.toString(), ",");
            // compareDate returns true for any date problem, so the request is sent only when it
            // returns false.
            if (!compareDate()) {
                L.m("here success");
                addEvent(eventIds, placeId);
            }
        }

    }

    /**
     * A null or empty error only clears the field's marker, because EditText.setError(null)
     * removes it.
     */
    private void setError(EditText editText, String error) {
        if (!TextUtils.isEmpty(error)) {
            L.showToast(this, error);
        }
        editText.setError(error);
    }

    /**
     * Builds the AddEvent form used for both create and update; an update adds event_id and a
     * status, where user type "3" always sends "1" and other users resend the event's current
     * status.
     */
    private void addEvent(String eventIds, String placeId) {
        L.showProgressBar(this);
        RestApi restApi = request.getInstance().create(RestApi.class);
        HashMap<String, String> params = Maps.newHashMap();
        params.put("action", "AddEvent");
        if (isEditing) {
            params.put("event_id", eventDetail.getEventId());
            if (userBean.getUserParentBean().getUserDetailBean().getUserType().equalsIgnoreCase("3")) {
                params.put("event_status", "1");
            } else {
                params.put("event_status", eventDetail.getEventStatus());
            }
        }

        params.put("date_start", L.getText(mEtStartDate));
        params.put("date_end", L.getText(mEtEndDate));
        params.put("description_en", L.getText(mEtDescriptionEn));
        params.put("description_pt", L.getText(mEtDescriptionPt));
        params.put("event_types", eventIds);
        params.put("name_en", L.getText(mEtNameEn));
        params.put("name_pt", L.getText(mEtNamePt));
        params.put("place_id", placeId);
        // recurrent is "0" for no repeat, "1" for repeat forever and "2" for repeat until
        // recurrent_end_date, which is sent only in that last case.
        String recurrent = "";
        if (mRadioNoRecurring.isChecked()) {
            recurrent = "0";
        } else if (mCheckBoxRecurrent.isChecked()) {
            recurrent = "1";
        } else {
            recurrent = "2";
        }

        params.put("recurrent", recurrent);
        if (mRadioRecurring.isChecked() && !mCheckBoxRecurrent.isChecked()) {
            params.put("recurrent_end_date", L.getText(mEtRecurringEndDate));
        }

        params.put("user_id", userBean.getUserParentBean().getUserDetailBean().getUserId());

        // With no images the plain request is used. Otherwise only local files are attached, as
        // image[0], image[1] and so on in grid order with server images skipped, so a grid of
        // server, local, server, local sends image[0] and image[1].
        if (customGalleryBean.size() < 1) {
            uploadEvent(restApi, params);
        } else {
            L.m("here else images " + params);
            HashMap<String, TypedFile> fileHashMap = Maps.newHashMap();
            int i = 0;
            for (CustomGallery customGallery : customGalleryBean) {
                if (!customGallery.isUrl) {
                    fileHashMap.put("image[" + i + "]", new TypedFile("image/*", new File(customGallery.sdcardPath)));
                    File file = new File(customGallery.sdcardPath);
                    // Integer division truncates at both steps, so a 1.9 MB file adds 1 and a 900
                    // KB file adds 0.
                    long fileSizeInKB = file.length() / 1024;
                    fileSizeInMB += fileSizeInKB / 1024;
                    i++;
                }
            }
            L.m("here file size is " + fileHashMap);
            // When every gallery item is a server image nothing is attached, and the plain request
            // is sent instead.
            if (fileHashMap.size() > 0) {
                // The size warning is only shown; the upload still goes ahead.
                if (fileSizeInMB >= 1L) {
                    Toast.makeText(this, getResources().getString(R.string.upload_size_error), Toast.LENGTH_LONG).show();
                }
                restApi.addEvent(params, fileHashMap, new CancelableCallback<String>(new Callback<String>() {
                    @Override
                    public void success(String s, Response response) {
                        L.m("here response is " + s);
                        if (!isEditing) {
                            // In edit mode the grid is non-empty on this path, so imageOrder
                            // follows and its callback hides the progress indicator.
                            L.hideProgressBar();
                        }
                        if (L.isResponseSuccess(s, AddEventActivity.this)) {
                            try {
                                AdminEventContainer adminEventContainer = new Gson().fromJson(s, AdminEventContainer.class);
                                // Local grid items are matched to the response's trailing image
                                // ids from the end backward: local slots 0 and 2 with images
                                // [a,b,c,d] give slot 2 id d and slot 0 id c, which lines up only
                                // when the new uploads come last in upload order.
                                List<EventImages> images = adminEventContainer.getEventDetailList().get(0).getEventImagesList();
                                List<Integer> localPositions = Lists.newArrayList();
                                for (int j = 0; j < customGalleryBean.size(); j++) {
                                    if (!customGalleryBean.get(j).isUrl) {
                                        localPositions.add(j);
                                    }
                                }
                                L.m("here is localPositions value " + localPositions.size());
                                for (int j = 0; j < localPositions.size(); j++) {
                                    L.m("here " + (localPositions.size() - (j + 1)) + " and " + (images.size() - (j + 1)) + " here id is" + images.get(images.size() - (j + 1)).getEventImageId());
                                    customGalleryBean.get(localPositions.get(localPositions.size() - (j + 1))).imageId =
                                            images.get(images.size() - (j + 1)).getEventImageId();
                                }
                                // The ids are filled in first because imageOrder keys each
                                // position by imageId.
                                if (isEditing && customGalleryBean.size() > 0) {
                                    imageOrder();
                                } else {
                                    onCompleteEvent();
                                }
                            } catch (Exception ex) {
                                testHelp(ex);
                            }
                        } else {
                            L.hideProgressBar();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        L.hideProgressBar();
                        L.showOkAlert(AddEventActivity.this, getResources().getString(R.string.oops),
                                getString(R.string.upload_error), false);
                        L.m("here response is error " + error.getMessage());
                    }
                }));
            } else {
                uploadEvent(restApi, params);
            }
        }
    }

    /**
     * Posts EventAdd(true) on the default EventBus, shows the create or update message, and then
     * leaves through onBackPressed.
     */
    private void onCompleteEvent() {
        EventBus.getDefault().post(new EventAdd(true));
        if (isEditing) {
            L.showToast(this, getResources().getString(R.string.upload_success_edited));
        } else {
            L.showToast(this, getResources().getString(R.string.upload_success));
        }
        onBackPressed();
    }

    /**
     * Sends the text-only AddEvent request; on success it takes the same route as the multipart
     * path, ordering images in edit mode when the grid is not empty.
     */
    private void uploadEvent(RestApi restApi, HashMap<String, String> params) {
        L.m("here if images " + params);
        restApi.addEvent(params, new CancelableCallback<String>(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                L.m("here response " + s);
                if (!isEditing) {
                    L.hideProgressBar();
                }
                if (L.isResponseSuccess(s, AddEventActivity.this)) {
                    if (isEditing && customGalleryBean.size() > 0) {
                        imageOrder();
                    } else {
                        onCompleteEvent();
                    }
                } else {
                    L.hideProgressBar();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                L.hideProgressBar();
                L.showOkAlert(AddEventActivity.this, getResources().getString(R.string.oops),
                        getString(R.string.upload_error), false);
                L.m("here response error " + error.getMessage());
            }
        }));
    }

    /**
     * The else branch covers the recurring end date field, so any other id routed here would also
     * open the date-only mode.
     */
    @OnClick({R.id.etStartDate, R.id.etEndDate, R.id.etRecurringEndDate})
    public void dateClick(View v) {
        int id = v.getId();
        if (id == R.id.etStartDate) {
            dateDialog(START_DATE);
        } else if (id == R.id.etEndDate) {
            dateDialog(END_DATE);
        } else {
            dateDialog(RECURRING_DATE);
        }
    }

    /**
     * These SimpleDateFormat instances keep mutable state and are not thread-safe; every use shown
     * runs in a UI callback.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Returns true, after showing the reason, when the dates must block submission: the start must
     * be strictly after now, the end must not be before the start, and a bounded recurrence must
     * end at least 7 days after the start date; an unparsable field also returns true.
     */
    private boolean compareDate() {

        try {
            String startText = L.getText(mEtStartDate);
            Date startDateTime = formatter.parse(startText);

            L.m("here end date " + L.getText(mEtEndDate));
            String endText = L.getText(mEtEndDate);
            L.m("here endText " + startText + " and " + endText);

            Date endDateTime = formatter.parse(endText);

            Calendar c = Calendar.getInstance();
            // Formatting and reparsing drops the seconds, so a start in the current minute counts
            // as not in the future.
            String nowText = formatter.format(c.getTime());
            Date currentDate = formatter.parse(nowText);
            L.m("here current date " + currentDate);
            L.m("here final " + startDateTime + " endDateTime " + endDateTime);
            if (currentDate.compareTo(startDateTime) >= 0) {
                L.showToast(this, getResources().getString(R.string.current_date_greater));
                return true;
            } else if (startDateTime.compareTo(endDateTime) > 0) {
                L.showToast(this, getResources().getString(R.string.date_greater));
                return true;
            } else if (mRadioRecurring.isChecked() && !mCheckBoxRecurrent.isChecked()) {
                Date recurringEndDate = formatDate.parse(L.getText(mEtRecurringEndDate));
                Date startDate = formatDate.parse(startText);
                Calendar cal = Calendar.getInstance();
                cal.setTime(startDate);
                // The start is parsed date-only, with the trailing time ignored, so a start on day
                // 1 requires a recurring end on day 8 or later.
                cal.add(Calendar.DATE, 7);
                Date minRecurringEnd = cal.getTime();
                int value = minRecurringEnd.compareTo(recurringEndDate);
                L.m("here redDate " + minRecurringEnd + " recurring Date " + recurringEndDate + " here int " + value);
                if (recurringEndDate.before(minRecurringEnd)) {
                    L.showToast(this, getString(R.string.recurr_date_greater));
                    return true;
                }
            }

        } catch (ParseException e1) {
            e1.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Shows a date-time picker dialog preloaded from the matching field, or from the start date
     * when the end date is empty, and writes the chosen value back when OK is pressed.
     */
    private void dateDialog(final int constant) {
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.custom_datetimepicker, null);
        final ViewHolder holder = new ViewHolder(promptsView);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // setCalendarViewShown is looked up reflectively and called with false to hide the
        // calendar view; any failure leaves the picker in its default form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            L.m("here ");
            try {
                Method method;
                method = holder.mDatePicker.getClass().getMethod("setCalendarViewShown", boolean.class);
                method.invoke(holder.mDatePicker, false);

            } catch (Exception e) {
                L.m("here ex " + e.getMessage());
            }

        }


        if (constant == START_DATE) {
            // Errors from setDate are caught, so a malformed field just opens the picker at its
            // default date.
            if (!TextUtils.isEmpty(L.getText(mEtStartDate))) {
                try {
                    setDate(holder, L.getText(mEtStartDate), START_DATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (constant == END_DATE) {
            if (!TextUtils.isEmpty(L.getText(mEtEndDate))) {
                try {
                    setDate(holder, L.getText(mEtEndDate), END_DATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(L.getText(mEtStartDate))) {
                try {
                    setDate(holder, L.getText(mEtStartDate), END_DATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (!TextUtils.isEmpty(L.getText(mEtRecurringEndDate))) {
                try {
                    // The time picker is hidden for the recurring end date only when that field
                    // already has a value; the OK handler uses only the date in this mode either
                    // way.
                    holder.mTimePicker.setVisibility(View.GONE);
                    setDate(holder, L.getText(mEtRecurringEndDate), RECURRING_DATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        alertDialogBuilder.setView(promptsView);


        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_info);

        // The buttons get null listeners here and real ones in onShow; replacing the positive
        // button's click listener stops the automatic dismiss, so the dialog closes only through
        // the explicit dismiss calls.
        alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);

        // Create an alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int day = holder.mDatePicker.getDayOfMonth();
                        // DatePicker months are 0-based, hence the +1; month index 2, day 5 and
                        // 9:07 format to "-03-05 09:07" after the year.
                        int month = holder.mDatePicker.getMonth() + 1;
                        int year = holder.mDatePicker.getYear();
                        int hour = holder.mTimePicker.getCurrentHour();
                        int min = holder.mTimePicker.getCurrentMinute();
                        String output = String.format("%02d:%02d", hour, min);
                        String dateString = String.format("%d-%02d-%02d", year, month, day);

                        if (constant == START_DATE) {
                            mEtStartDate.setText(dateString + " " + output);
                            // Choosing a start date also resets the recurring end date to one week
                            // later, which is the earliest value compareDate accepts.
                            setRecurringEndDate(year, month, day, hour, min);
                        } else if (constant == END_DATE) {
                            mEtEndDate.setText(dateString + " " + output);
                        } else {
                            mEtRecurringEndDate.setText(dateString);
                        }
                        alertDialog.dismiss();
                    }
                });

                button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

            }
        });

        alertDialog.show();
    }

    /**
     * month arrives 1-based and is converted back for Calendar; adding 7 days rolls across month
     * ends, so day 28 of a 30-day month becomes day 5 of the next.
     */
    private void setRecurringEndDate(int year, int month, int day, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, min);
        calendar.add(Calendar.DATE, 7);
        Date date = calendar.getTime();
        L.m("here date is " + date);
        mEtRecurringEndDate.setText(formatDate.format(date));
    }

    /**
     * Splits "yyyy-MM-dd HH:mm" on whitespace, then on "-" and ":"; RECURRING_DATE values have no
     * time part, so the time split is skipped, and malformed text throws for the callers to catch.
     */
    private void setDate(ViewHolder holder, String value, int constant) {
        List<String> splits = Arrays.asList(value.split("\\s+"));
        String date = splits.get(0);
        List<String> dateSplit = Arrays.asList(date.split("-"));
        int year = Integer.parseInt(dateSplit.get(0));
        int month = Integer.parseInt(dateSplit.get(1));
        int day = Integer.parseInt(dateSplit.get(2));
        L.m("here date " + date);
        L.m("here year " + year + " " + month + " " + day);
        holder.mDatePicker.updateDate(year, month - 1, day);
        if (constant != RECURRING_DATE) {
            List<String> timeSplit = Arrays.asList(splits.get(1).split(":"));
            int hour = Integer.parseInt(timeSplit.get(0));
            int min = Integer.parseInt(timeSplit.get(1));
            L.m("here hour " + hour + " min " + min);
            holder.mTimePicker.setCurrentHour(hour);
            holder.mTimePicker.setCurrentMinute(min);
        }
    }


    /**
     * Builds listEvent from all event-type models in the current language, with nothing checked,
     * for a new event.
     */
    private void getAllEvents() {
        int i = 0;
        listEvent = new String[EventParentModel.getAll().size()];
        for (EventParentModel eventParentModel : EventParentModel.getAll()) {
            if (prefs.getBoolean("language", true)) {
                listEvent[i] = eventParentModel.nameEn;
            } else {
                listEvent[i] = eventParentModel.namePt;
            }
            i++;
        }
        L.m("here lise Event size " + listEvent.length);


        checked = new boolean[listEvent.length];

    }

    /**
     * Adds every distinct place in the current language and binds the list to the spinner.
     */
    private void getAllPlace() {

        for (PlaceDetail placeDetail : PlaceDetail.getDistinctAll()) {
            if (prefs.getBoolean("language", true)) {
                selectPlace.add(placeDetail.nameEn);
            } else {
                selectPlace.add(placeDetail.namePt);
            }
        }
        L.m("here lise Event size " + selectPlace.size());
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, selectPlace);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);

    }

    /**
     * The dialog cannot be cancelled and has only an OK button, so it closes only through OK,
     * which refreshes the label; checked and selectEvent are already updated on every toggle.
     */
    private void selectEventType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(R.string.select_event);
        builder.setMultiChoiceItems(listEvent, checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                if (b) {
                    L.m("here " + listEvent[i]);
                    selectEvent.add(listEvent[i]);
                    checked[i] = true;
                } else {
                    checked[i] = false;
                    if (selectEvent.contains(listEvent[i])) {
                        selectEvent.remove(listEvent[i]);
                    }
                }
            }
        });
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (selectEvent.size() > 0) {
                    mTvSelectEventTypes.setText(selectEvent.size() + " " + getString(R.string.type_selected));
                } else {
                    mTvSelectEventTypes.setText(R.string.select_event);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Grid adapter over a gallery list. getView recycles cells through their holder, tags the
     * delete and arrow buttons with the current position, hides the left arrow on the first cell
     * and the right arrow on the last, and loads server thumbnails by file name or local files by
     * path.
     */
    public class ImageGridAdapter extends BaseAdapter {

        List<CustomGallery> customGalleryList;
        boolean isFromEdit;

        private ImageGridAdapter(List<CustomGallery> list, boolean isFromEdit) {
            this.customGalleryList = list;
            this.isFromEdit = isFromEdit;
        }

        @Override
        public int getCount() {
            return customGalleryList.size();
        }

        @Override
        public Object getItem(int position) {
            return customGalleryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id because the items have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.gridview_inflater, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The tags are rewritten on every bind because recycled cells show different
            // positions.
            holder.mImgDelete.setTag(position);
            holder.mLeft.setTag(position);
            holder.mRight.setTag(position);
            if (position == 0) {
                holder.mLeft.setVisibility(View.GONE);
            } else {
                holder.mLeft.setVisibility(View.VISIBLE);
            }
            if (position == customGalleryBean.size() - 1) {
                holder.mRight.setVisibility(View.GONE);
            } else {
                holder.mRight.setVisibility(View.VISIBLE);
            }
            if (customGalleryList.get(position).isUrl) {
                holder.mImgDelete.setBackgroundResource(R.drawable.close_blue);
                imageLoader.displayImage("http://media-host.example/images/events/thumbs/" + customGalleryList.get(position).sdcardPath,
                        holder.mImgSelected);
            } else {
                holder.mImgDelete.setBackgroundResource(R.drawable.close_black);
                imageLoader.displayImage("file://" + customGalleryList.get(position).sdcardPath, holder.mImgSelected);
            }


            return convertView;
        }


        class ViewHolder {
            @InjectView(R.id.imgSelected)
            ImageView mImgSelected;

            @InjectView(R.id.linearLayout1)
            LinearLayout mLinearLayout1;

            @InjectView(R.id.imgDelete)
            LinearLayout mImgDelete;

            @InjectView(R.id.left)
            ImageView mLeft;

            @InjectView(R.id.right)
            ImageView mRight;


            ViewHolder(View v) {
                ButterKnife.inject(this, v);
            }


            @OnClick(R.id.imgDelete)
            public void onImageDelete(View v) {
                // Server images need confirmation and a delete request, while local picks are
                // simply dropped from the list.
                int position = (int) v.getTag();
                L.m("here position " + position);
                if (customGalleryBean.get(position).isUrl) {
                    imageDeleteAlert(position);
                } else {
                    customGalleryBean.remove(position);
                    ImageGridAdapter.this.notifyDataSetChanged();
                }
            }


            @OnClick({R.id.left, R.id.right})
            public void moveImage(View v) {
                // Left swaps the item with the previous one and right with the next one; the
                // arrows are hidden at the two ends, so both indexes stay in range.
                if (v.getId() == R.id.left) {
                    int position = (int) v.getTag();
                    Collections.swap(customGalleryBean, position, (position - 1));
                } else {
                    int position = (int) v.getTag();
                    Collections.swap(customGalleryBean, (position + 1), position);
                }
                ImageGridAdapter.this.notifyDataSetChanged();

            }
        }
    }

    /**
     * Removes a server image. On success it deletes the matching EventImagesModel row, removes the
     * item from both lists, refreshes the grid and posts EventAdd.
     */
    private void imageDelete(final int position) {
        L.showProgressBar(this);
        RestApi restApi = request.getInstance().create(RestApi.class);
        Map<String, String> params = Maps.newHashMap();
        params.put("action", "DeleteEventImage");
        params.put("event_id", eventDetail.getEventId());
        // The grid may have been reordered or shrunk, so take the id from the tapped item itself
        final String imageId = customGalleryBean.get(position).imageId;
        params.put("event_image_id", imageId);
        restApi.imageDelete(params, new CancelableCallback<String>(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                L.hideProgressBar();
                // An error status shows its message and keeps the image.
                if (!L.isResponseSuccess(s, AddEventActivity.this)) {
                    return;
                }
                // The row is deleted through ActiveAndroid by server image id.
                new Delete().from(EventImagesModel.class).where("event_image_id = ?", imageId).execute();
                CustomGallery deleted = customGalleryBean.remove(position);
                try {
                    // remove(Object) finds the item because setDetails and onActivityResult put
                    // the same CustomGallery instances into both lists.
                    customGalleryBeanUrl.remove(deleted);
                } catch (Exception e) {
                    testHelp(e);
                }

                ((ImageGridAdapter) mImageGrid.getAdapter()).notifyDataSetChanged();
                EventBus.getDefault().post(new EventAdd(true));
                L.m("here image delete " + s);
            }

            @Override
            public void failure(RetrofitError error) {
                L.hideProgressBar();
                testHelp(error);
            }
        }));
    }

    /**
     * Asks for confirmation first; only the OK button starts the server call, using the position
     * captured when the dialog opened.
     */
    private void imageDeleteAlert(final int position) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.delete))
                .setMessage("Are you sure you want to delete this image?")
                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        imageDelete(position);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Sends each grid item's 1-based position keyed by its image id, so ids 12 and 7 in that order
     * give imageData[12]=1 and imageData[7]=2, and closes the screen on success; local items must
     * already carry ids from the upload response.
     */
    private void imageOrder() {
        RestApi api = request.getInstance().create(RestApi.class);
        // The callback is kept in the field so that onDestroy can cancel it if the screen goes
        // away first.
        cancelableCallback = new CancelableCallback<>(new Callback<String>() {
            @Override
            public void success(String s, Response response) {
                L.m("here response image order " + s);
                L.hideProgressBar();
                onCompleteEvent();
            }

            @Override
            public void failure(RetrofitError error) {
                L.hideProgressBar();
                testHelp(error);
            }
        });

        HashMap<String, String> params = Maps.newHashMap();
        params.put("action", "OrderEventImage");
        params.put("event_id", eventDetail.getEventId());
        int i = 0;
        for (CustomGallery customGallery : customGalleryBean) {
            int j = i + 1;
            L.m("here j is " + j + " and i " + i + "here is " + customGallery.imageId);
            params.put("imageData[" + customGallery.imageId + "]", j + "");
            i++;
        }

        L.m("here image order " + params);

        api.imageOrder(params, cancelableCallback);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field stays null until an image-order call has been made.
        if (cancelableCallback != null) {
            cancelableCallback.cancel();
        }
    }


}
