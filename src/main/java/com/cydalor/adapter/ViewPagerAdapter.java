/*
 * Pages through the images of one place, one page for each entry in its image list. Each page
 * inflates row_pager and hands its ImageView to loadImages, which uses display options built once
 * in the constructor. The image comes from a bundled asset when "pref_first_offline" is set or
 * when the hosting activity reports the file as available, and from the remote places image path
 * otherwise. Pages are added to the container when created and removed when destroyed, and the
 * page view itself serves as the key object.
 */
package com.cydalor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalor.R;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.main.AppClass;
import com.cydalor.main.BaseActivity;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import javax.inject.Inject;

public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    @Inject
    ImageLoader imageLoader;
    private LayoutInflater mLayoutInflater;
    private PlaceDetailBean placeDetailBean;
    DisplayImageOptions options;
    /**
     * Holds the ImageView of the page most recently created; loadImages reads this field, so it
     * must be set just before each load.
     */
    private ImageView imgView;
    @Inject
    Prefs prefs;
    public ViewPagerAdapter(Context context,PlaceDetailBean placeDetailBean){
        this.context=context;
        this.placeDetailBean = placeDetailBean;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
        // Failed loads and empty URIs both show load_img. Results are cached in memory and on
        // disk, the view is cleared before each load, and EXIF orientation is applied.
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.load_img)
                .showImageForEmptyUri(R.drawable.load_img)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    @Override
    public int getCount() {
        return placeDetailBean.getPlaceImagesBeanList().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so this is an identity
        // check; the cast needs row_pager's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.row_pager, container,false);

        imgView = (ImageView) itemView.findViewById(R.id.imgView);
        imgView.setAdjustViewBounds(true);
        if (placeDetailBean.getPlaceImagesBeanList().size()>0) {
            // With the offline preference set, the asset path is used without checking that the
            // file exists; a missing asset goes to the failure listener.
            if (prefs.getBoolean("pref_first_offline",false))
            {
                loadImages("assets://images/" + placeDetailBean.getPlaceImagesBeanList().get(position).getFileName());
            }else {
                String fileName=placeDetailBean.getPlaceImagesBeanList().get(position).getFileName();
                // The context must be a BaseActivity, whose isAvailable picks between the asset
                // path and the remote path for this file name.
                if (((BaseActivity)context).isAvailable(fileName)){
                    loadImages("assets://images/"+fileName);
                }else {
                    loadImages("http://photos.example/images/places/" + placeDetailBean.getPlaceImagesBeanList().get(position).getFileName());
                }


            }

        } else {
            imgView.setImageResource(R.drawable.load_img);

        }
        container.addView(itemView);
        return itemView;
    }
    /**
     * Starts an asynchronous load into imgView; the listener sets load_img on failure, and its
     * other callbacks do nothing.
     */
    private void loadImages(String mainUrl) {
        L.m("here url is"+mainUrl);
        imageLoader.displayImage(mainUrl, imgView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {

                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.drawable.load_img);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view,
                                          Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same cast as in isViewFromObject; the page view is detached so the pager can drop
        // it.
        container.removeView((RelativeLayout) object);
    }
}
