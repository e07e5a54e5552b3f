/*
 * Pages through a list of category images, each page a row_pager layout. A page's image comes from
 * bundled assets or a remote host, and tapping it opens InfoActivity with that item's url. The
 * offline-first preference forces asset loading. Otherwise the image's last path segment is looked
 * up in the asset listing taken in the constructor and loaded from assets when present, from the
 * remote host when not. Dagger injection in the constructor supplies imageLoader and prefs before
 * any page is built.
 */
package com.cydalor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydalor.R;
import com.cydalor.main.AppClass;
import com.cydalor.main.InfoActivity;
import com.cydalor.model.CategoryImages;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class CategoryAdapter extends PagerAdapter {

    @Inject
    ImageLoader imageLoader;
    List<String> assetImageNames = null;
    @Inject
    Prefs prefs;
    AssetManager am;
    private Context context;
    Activity mContext;

    private ArrayList<CategoryImages> imgArray;
    private LayoutInflater mLayoutInflater;
    private ImageView imgView;
    DisplayImageOptions options;

    public CategoryAdapter(Context context, ArrayList<CategoryImages> imgArray, Activity mContext) {
        this.context = context;
        this.mContext = mContext;
        this.imgArray = imgArray;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Failed loads and empty URIs both show load_img; images are cached in memory and on disk,
        // and the view is cleared before each load.
        options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.load_img).
                showImageForEmptyUri(R.drawable.load_img).cacheInMemory(true).resetViewBeforeLoading(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        ((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
        am = context.getResources().getAssets();
        // Names bundled under images; if listing fails, assetImageNames stays null.
        try {
            assetImageNames = Arrays.asList(am.list("images"));
        } catch (Exception e) {
            L.m("here " + e.getMessage());
        }
    }

    /**
     * Returns false while assetImageNames is null, sending images to the remote host.
     */
    public boolean isAvailable(String assetName) {
        return (assetImageNames != null && assetImageNames.contains(assetName));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView = mLayoutInflater.inflate(R.layout.row_pager, container, false);

        imgView = (ImageView) itemView.findViewById(R.id.imgView);

        imgView.setAdjustViewBounds(true);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (prefs.getBoolean("pref_first_offline", false)) {
            imageLoader.displayImage("assets://images/" + Uri.parse(imgArray.get(position).image).getLastPathSegment(), imgView, options);
        } else {
            String url = Uri.parse(imgArray.get(position).image).getLastPathSegment();
            L.m("here url " + url);
            // A null or empty last segment, as for an empty path, shows the placeholder without
            // calling the loader.
            if (TextUtils.isEmpty(url)) {
                imgView.setImageResource(R.drawable.load_img);
            } else {
                if (isAvailable(url)) {
                    imageLoader.displayImage("assets://images/" + url, imgView, options);
                } else {
                    L.m("here url http://city-guide.example/" + imgArray.get(position).image);
                    // The remote address appends the whole stored path, not only its last segment.
                    imageLoader.displayImage("http://city-guide.example/" + imgArray.get(position).image, imgView, options);
                }
            }

        }

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                L.m("here URL :-->" + imgArray.get(position).url);
                // Pages whose url is null or empty ignore taps; otherwise InfoActivity gets the
                // url and an empty title.
                if (!TextUtils.isEmpty(imgArray.get(position).url)) {
                    Intent intent = new Intent(context, InfoActivity.class);
                    intent.putExtra("url", imgArray.get(position).url);
                    intent.putExtra("title", "");
                    context.startActivity(intent);
                }
            }
        });

        // The page must be added to the container here, and the returned view is the key that
        // isViewFromObject compares by identity.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getCount() {
        return imgArray.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires row_pager's root to be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((RelativeLayout) object);
    }

}
