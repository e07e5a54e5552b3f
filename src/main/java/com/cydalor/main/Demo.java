/*
 * Shows a vertical list of places taken from the PlaceDetail search results. onCreate inflates the
 * layout, binds the RecyclerView through ButterKnife, styles the recents entry on Lollipop and
 * later, and starts a background task. That task turns each PlaceDetail and its PlaceImages into
 * beans held in the shared placeDetailBeans list. It then attaches PlaceAdapter on the main
 * thread, and the adapter reads the same list, so binding sees the finished list.
 */
package com.cydalor.main;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.cydalor.utils.Constants;
import com.cydalor.utils.Prefs;

import java.util.ArrayList;

public class Demo extends ActionBarActivity {
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ArrayList<PlaceDetailBean> placeDetailBeans = Lists.newArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_result);
        // This must follow setContentView so the recyclerView id exists in the inflated layout
        // when mRecyclerView is filled.
        ButterKnife.inject(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            // Passing true follows resource references, so data holds the final color value of the
            // theme's colorPrimary.
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int color = typedValue.data;

            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.launcher);
            // A null label keeps the activity's own label, while the launcher bitmap and the
            // primary color style this task's entry in the recents screen.
            ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(null, bm, color);
            setTaskDescription(td);
            bm.recycle();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Loading runs off the main thread, and the adapter is only set in onPostExecute once the
        // list is filled.
        new AsyncClass().execute();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Rebuilds placeDetailBeans from the search results for "a", one bean per place with copied
     * fields, a distance in kilometers and its images.
     */
    private void setPlaces(boolean sorting, boolean price, boolean alpha, boolean km){
        placeDetailBeans.clear();

        for ( PlaceDetail pDetail : PlaceDetail.getSearchResult("a")){
            PlaceDetailBean pBean = new PlaceDetailBean();

            pBean.setNameEn(pDetail.nameEn);
            pBean.setNamePt(pDetail.namePt);
            pBean.setAddress(pDetail.address);
            pBean.setDescriptionEn(pDetail.descriptionEn);
            pBean.setDescriptionPt(pDetail.descriptionPt);
            pBean.setEmail(pDetail.email);
            pBean.setPhone(pDetail.phone);
            pBean.setWebsite(pDetail.website);

            // A latitude of exactly 0.0 counts as no known position, and a distance of -1 marks it
            // as unknown.
            if ( Constants.latitude != 0.0 ) {
                Location locationA = new Location("point A");

                locationA.setLatitude(Constants.latitude);
                locationA.setLongitude(Constants.longitude);

                Location locationB = new Location("point B");
                // Map coordinates are stored as strings, and parseDouble throws if one is null or
                // not numeric.
                locationB.setLatitude(Double.parseDouble(pDetail.mapLatitude));
                locationB.setLongitude(Double.parseDouble(pDetail.mapLongitude));

                float distance = locationA.distanceTo(locationB);
                // distanceTo gives meters, and the division and cast truncate to whole kilometers,
                // so 2500.0 m becomes 2 and 999 m becomes 0.
                pBean.setDistance((int)(distance / 1000));
            }else{
                pBean.setDistance(-1);
            }

            pBean.setMapLatitude(pDetail.mapLatitude);
            pBean.setMapLongitude(pDetail.mapLongitude);
            pBean.setPlaceId(pDetail.placeId);
            pBean.setPlaceTypeId(pDetail.placeTypeId);
            pBean.setPriceRange(pDetail.priceRange);
            pBean.setImageSorting(pDetail.imageSort);

            ArrayList<PlaceImages> placeImages = (ArrayList<PlaceImages>) PlaceImages.getDetail(pDetail.placeId);

            // A null result leaves the bean's image list unset; otherwise each image becomes a
            // bean in the order returned.
            if ( placeImages != null ){
                ArrayList<PlaceImagesBean> placeImagesBeans = Lists.newArrayList();

                for (PlaceImages images : placeImages){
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

    private class AsyncClass extends  AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the background thread and mutates the list that the adapter later reads.
            setPlaces(false, false, false, false);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after doInBackground returns, so the adapter is created over
            // the full list.
            mRecyclerView.setAdapter(new PlaceAdapter());
        }
    }

    /**
     * One framework one-line row per loaded place, named in the chosen language.
     */
    private class PlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass, and the root of
            // simple_list_item_1 is a TextView, which onBindViewHolder relies on when casting
            // itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The language preference defaults to true, which shows the English name, and false
            // shows the Portuguese name.
            PlaceDetailBean pBean = placeDetailBeans.get(position);
            ((TextView) holder.itemView).setText(Prefs.with(Demo.this).getBoolean("language", true) ? pBean.getNameEn() : pBean.getNamePt());
        }

        @Override
        public int getItemCount() {
            // The count follows the list, so it is zero until the background load completes and
            // the adapter is set.
            return placeDetailBeans.size();
        }
    }
}
