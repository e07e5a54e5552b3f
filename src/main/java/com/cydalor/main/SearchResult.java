/*
 * Shows the places matching the "fromPlace" intent extra as a list that can be re-sorted. onCreate
 * injects the views, registers on EventBus and starts AsyncClass, which builds the beans off the
 * main thread, then on completion sorts them and installs the adapter. Radio clicks either
 * re-query in price or alphabetical order through setPlaces or sort the loaded beans by distance
 * in memory. A DeleteAction event reloads the list, and a LanguageChange event restarts the
 * screen. placeDetailBeans backs the adapter, so it is refilled in place rather than replaced.
 */
package com.cydalor.main;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.adapter.SearchAdapterList;
import com.cydalor.bean.KmComparator;
import com.cydalor.bean.MainComparator;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.NotificationModel;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.network.DeleteAction;
import com.cydalor.network.LanguageChange;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;
import com.cydalor.view.CustomRadioButton;
import com.cydalor.view.SegmentedRadioGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * screen for populating list of search results for the searched place
 */
public class SearchResult extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.tvAppTitle)
    TextView mTvAppTitle;
    @InjectView(R.id.tvAppSearchTitle)
    TextView mTvAppSearchTitle;

    //===============
//    RADIO BUTTON
    //===============

    @InjectView(R.id.radioPrice2)
    CustomRadioButton mRadioPrice;
    @InjectView(R.id.radioAlpha2)
    CustomRadioButton mRadioAlpha;
    @InjectView(R.id.radioKm2)
    CustomRadioButton mRadioKm;
    @InjectView(R.id.radioGroup2)
    SegmentedRadioGroup mRadioGroup;

    /**
     * The adapter holds this same list object, so code changes its contents with clear and add
     * instead of assigning a new list.
     */
    ArrayList<PlaceDetailBean> placeDetailBeans = Lists.newArrayList();
    SearchAdapterList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_result_list);
        // Must run right after setContentView, because the lines below read the injected fields.
        ButterKnife.inject(this);
        // Registration lets the onEvent methods below receive posts; onDestroy undoes it.
        EventBus.getDefault().register(this);
        mTvAppTitle.setVisibility(View.GONE);
        mTvAppSearchTitle.setVisibility(View.VISIBLE);
        setAppTitle();
        mRadioGroup.setVisibility(View.VISIBLE);
        // The list stays empty until this task finishes and onPostExecute creates the adapter.
        new AsyncClass().execute();
        mListView.setOnItemClickListener(this);
    }

    private void setAppTitle() {
        mTvAppSearchTitle.setText(getResources().getString(R.string.search_screen) + " " + getIntent().getStringExtra("fromPlace"));
    }

    @OnClick(R.id.tvBack)
    public void onBackClick(View view) {
        onBackPressed();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes placeDetailBeans directly, which matches the rows because the adapter
        // shows this same list.
        Intent intent = new Intent(SearchResult.this, EventDetailScreen.class);
        intent.putExtra("fromPlace", true);
        intent.putExtra("placeArray", placeDetailBeans.get(position));
        startActivity(intent);
        L.activityAnimation(this, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregister is swallowed so onDestroy always completes.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    public void onEvent(DeleteAction event) {
        // here place is deleted notification
        L.m("here last status is in search");
        // A full reload; onPostExecute then builds a new adapter over the refilled list.
        new AsyncClass().execute();
    }

    public void onEvent(LanguageChange languageChange) {
        L.m("here on language changed");
        // Relaunching with the same intent keeps the "fromPlace" extra, so the title and the query
        // are rebuilt with the new language's resources.
        finish();
        startActivity(getIntent());
    }

    /**
     * Fills placeDetailBeans (the shown list, or the background load's own list). With sorting
     * false the search query is unsorted; with sorting true, price wins over alpha and one of
     * them must be set. The km flag is not read here.
     */
    private void setPlaces(ArrayList<PlaceDetailBean> placeDetailBeans, boolean sorting, boolean price, boolean alpha, boolean km) {
        // Clearing first makes each call replace the contents rather than append to them.
        placeDetailBeans.clear();
        List<PlaceDetail> placeDetails = null;
        if (sorting) {
            if (price) {
                placeDetails = PlaceDetail.getSearchResultPriceSort(getIntent().getStringExtra("fromPlace"));
            } else if (alpha) {
                placeDetails = PlaceDetail.getSearchResultAlphabetsSort(getIntent().getStringExtra("fromPlace"));
            }
        } else {
            placeDetails = PlaceDetail.getSearchResult(getIntent().getStringExtra("fromPlace"));
        }
        for (PlaceDetail pDetail : placeDetails) {
            PlaceDetailBean pBean = new PlaceDetailBean();
            pBean.setNameEn(pDetail.nameEn);
            pBean.setNamePt(pDetail.namePt);
            pBean.setAddress(pDetail.address);
            pBean.setDescriptionEn(pDetail.descriptionEn);
            pBean.setDescriptionPt(pDetail.descriptionPt);
            pBean.setEmail(pDetail.email);
            pBean.setPhone(pDetail.phone);
            pBean.setWebsite(pDetail.website);
            // A latitude of exactly 0.0 counts as having no location fix; distance -1 and
            // originalDistance 0.0 then mark the distance as unknown.
            if(Constants.latitude!=0.0) {
                Location locationA = new Location("point A");
                locationA.setLatitude(Constants.latitude);
                locationA.setLongitude(Constants.longitude);
                Location locationB = new Location("point B");
                // A coordinate that does not parse as a number throws here and ends the whole
                // load.
                locationB.setLatitude(Double.parseDouble(pDetail.mapLatitude));
                locationB.setLongitude(Double.parseDouble(pDetail.mapLongitude));
                // Under 1000 m the value is shown in whole metres; otherwise it is truncated to
                // whole kilometres, e.g. 999.6 m becomes 999 m and 1850 m becomes 1 km.
                if (locationA.distanceTo(locationB) < 1000) {
                    pBean.setDistance((int) locationA.distanceTo(locationB));
                    pBean.setUnit("m");
                } else {
                    pBean.setDistance((int) (locationA.distanceTo(locationB) / 1000));
                    pBean.setUnit("km");
                }
                // Keeps the unrounded metres that the display value and unit above lose.
                pBean.setOriginalDistance(locationA.distanceTo(locationB));
            } else {
                pBean.setDistance(-1);
                pBean.setOriginalDistance(0.0);
            }
            pBean.setMapLatitude(pDetail.mapLatitude);
            pBean.setMapLongitude(pDetail.mapLongitude);
            pBean.setPlaceId(pDetail.placeId);
            pBean.setNotificationCounter(NotificationModel.getPlaceAvailable(pDetail.placeId));
            pBean.setPlaceTypeId(pDetail.placeTypeId);
            pBean.setPriceRange(pDetail.priceRange);

            pBean.setImageSorting(pDetail.imageSort);

            // A null result leaves the bean's image list unset rather than empty.
            ArrayList<PlaceImages> placeImages = (ArrayList<PlaceImages>) PlaceImages.getDetail(pDetail.placeId);
            if (placeImages != null) {
                ArrayList<PlaceImagesBean> placeImagesBeans = Lists.newArrayList();
                for (PlaceImages images : placeImages) {
                    PlaceImagesBean imagesBean = new PlaceImagesBean();
                    imagesBean.setPlaceId(images.placeId);
                    imagesBean.setFileName(images.fileName);
                    imagesBean.setPlaceImageId(images.placeImageId);
                    imagesBean.setPosition(images.position);
                    // With pref_first_offline set, every thumbnail points into the bundled assets;
                    // otherwise a remote URL is used only when isThumbAvailable returns false for
                    // the file name.
                    if (prefs.getBoolean("pref_first_offline", false)) {
                        imagesBean.setImageUrl("assets://images/thumbs/" + images.fileName);
                    } else {
                        String fileName = images.fileName;
                        if (isThumbAvailable(fileName)) {
                            imagesBean.setImageUrl("assets://images/thumbs/" + fileName);
                        } else {
                            imagesBean.setImageUrl("http://places.example/images/places/thumbs/" + fileName);
                        }
                    }
                    placeImagesBeans.add(imagesBean);
                }
                pBean.setPlaceImagesBeanList(placeImagesBeans);
            }
            placeDetailBeans.add(pBean);
        }
    }

    /**
     * <p>clickable button of the radio group
     *
     * @param view selected view
     */
    @OnClick({R.id.radioPrice2, R.id.radioAlpha2, R.id.radioKm2})
    public void sortingClick(View view) {
        // The three radio buttons share this handler, so the view id selects the ordering.
        int id = view.getId();
        L.m("here sorting");
        if (id == R.id.radioPrice2) {
            setPlaces(placeDetailBeans, true, true, false, false);
        } else if (id == R.id.radioAlpha2) {
            setPlaces(placeDetailBeans, true, false, true, false);
        } else if (id == R.id.radioKm2) {
            // km comparator
            Collections.sort(placeDetailBeans, new MainComparator(new KmComparator()));
        }
        // Before the initial load has created the adapter, its result shows the rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        L.activityAnimation(this, false);
    }

    //=====================
//    TO SET THE LIST
    //=====================

    private class AsyncClass extends AsyncTask<Void, Void, ArrayList<PlaceDetailBean>> {
        @Override
        protected ArrayList<PlaceDetailBean> doInBackground(Void... params) {
            // Built apart from the shown list, which only changes on the main thread below.
            ArrayList<PlaceDetailBean> loaded = Lists.newArrayList();
            // Passing false for sorting selects the unsorted search query; the three order flags
            // are then ignored.
            setPlaces(loaded, false, false, false, false);
            return loaded;
        }

        @Override
        protected void onPostExecute(ArrayList<PlaceDetailBean> loaded) {
            super.onPostExecute(loaded);
            // Contents are swapped here on the main thread, after the background query has
            // finished.
            placeDetailBeans.clear();
            placeDetailBeans.addAll(loaded);
            // custom sort
            Collections.sort(placeDetailBeans);
            // Each load installs a fresh adapter over the same backing list.
            adapter = new SearchAdapterList(SearchResult.this, placeDetailBeans);
            mListView.setAdapter(adapter);
        }
    }
}
