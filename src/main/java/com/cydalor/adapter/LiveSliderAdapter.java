/*
 * Supplies the pages of an image slider, one page per EventSliderImage. The constructor injects
 * the image loader and prefs, lists the bundled images asset folder, and builds one set of display
 * options that every page shares. instantiateItem inflates a page and picks its image source from
 * the offline-first preference and whether the file name is bundled. Tapping a page opens
 * InfoActivity with the item's url. destroyItem removes the page view that instantiateItem added.
 */
package com.cydalor.adapter;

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
import com.cydalor.model.EventSliderImage;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class LiveSliderAdapter extends PagerAdapter {

	@Inject ImageLoader imageLoader;
	@Inject Prefs prefs;
	
	private LayoutInflater mLayoutInflater;
	private ArrayList<EventSliderImage> imgArray;
	private ImageView imgView;
	private Context context;
	DisplayImageOptions options;
	AssetManager am;
	List<String> assetImageNames = null;

	public LiveSliderAdapter(Context con, ArrayList<EventSliderImage> imgArray) {

		this.context = con;
		this.imgArray = imgArray;
		mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
		am = context.getResources().getAssets();
		// Names bundled under images; if listing fails, assetImageNames stays null.
		try {
			assetImageNames = Arrays.asList(am.list("images"));
		} catch (Exception e) {
			L.m("here " + e.getMessage());
		}

		// Used for every load: load_img on failure or an empty URL, caching in memory and on disk,
		// and the view reset before each load so a page does not show an earlier image.
		options = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.load_img)
				.showImageForEmptyUri(R.drawable.load_img).cacheInMemory(true)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/**
	 * True only when assetImageNames is non-null and contains the name exactly.
	 */
	public boolean isAvailable(String assetName) {
		return assetImageNames != null && assetImageNames.contains(assetName);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// Inflated without attaching, then added to container below, because the pager expects
		// instantiateItem to add the page and return it as the key.
		View itemView = mLayoutInflater.inflate(R.layout.row_pager, container,
				false);
		imgView = (ImageView) itemView.findViewById(R.id.imgView);
		imgView.setAdjustViewBounds(true);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);

		if (prefs.getBoolean("pref_first_offline",false)) {
			imageLoader.displayImage("assets://images/"
					+ Uri.parse(imgArray.get(position).image).getLastPathSegment(),
					imgView, options);
		} else {
			String url = Uri.parse(imgArray.get(position).image)
					.getLastPathSegment();
			
			L.m("here url " + url);
			// An empty last segment shows the placeholder. A bundled file is loaded from assets.
			// Anything else is loaded from the remote host with the full image path appended.
			if(TextUtils.isEmpty(url)) {
				imgView.setImageResource(R.drawable.load_img);
			} else if (isAvailable(url)) {
				imageLoader.displayImage("assets://images/" + url,
						imgView, options);
			} else {
				L.m("here url " + "http://media-host.example/" + imgArray.get(position).image);
				imageLoader.displayImage("http://media-host.example/"
						+ imgArray.get(position).image, imgView, options);
			}
		}

		// The listener reads the item at this page's position. An empty or null url makes the tap
		// do nothing, and the title extra is always empty.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.m("here URL :-->" + imgArray.get(position).url);

				if (!TextUtils.isEmpty(imgArray.get(position).url)) {
					Intent mIntent = new Intent(context, InfoActivity.class);
					mIntent.putExtra("url", imgArray.get(position).url);
					mIntent.putExtra("title", "");
					context.startActivity(mIntent);
				}
			}
		});

		container.addView(itemView);
		return itemView;
	}

	@Override
	public int getCount() {
		return imgArray.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so an identity comparison is enough. The cast, like the
		// one in destroyItem, requires row_pager's root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((RelativeLayout) object);
	}

}
