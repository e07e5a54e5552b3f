/*
 * Feeds an expandable list with one group row per Detail and one child row per entry in that
 * Detail's place details. The constructor fills the injected inflater, image loader and prefs from
 * the application graph, then lists the images/thumbs asset folder. getGroupView and getChildView
 * reuse recycled rows through view holders kept in each row's tag. Both choose English or
 * Portuguese text from the "language" preference, with English when it is unset. Child rows load
 * their first image through the image loader and show a distance, or a fallback text when the
 * distance is -1.
 */
package com.cydalor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cydalor.R;
import com.cydalor.bean.Detail;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.main.AppClass;
import com.cydalor.utils.L;
import com.cydalor.utils.Prefs;
import com.cydalor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ExpandableAdapter extends BaseExpandableListAdapter {

	@Inject LayoutInflater inflater;
	@Inject ImageLoader imageLoader;
	@Inject Prefs prefs;

	AssetManager am;
	Context context;
	ArrayList<Detail> details;
	List<String> assetThumbNames = null;

	/**
	 * Stores the given list itself, and every count and row is read from it on demand.
	 */
	public ExpandableAdapter(Context ctx, ArrayList<Detail> details) {
		this.context = ctx;
		this.details = details;

		((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);

		am = ctx.getResources().getAssets();
		// A missing or unreadable thumbs folder is only logged. assetThumbNames then stays null, and
		// isAvailable answers false for every name.
		try {
			assetThumbNames = Arrays.asList(am.list("images" + "/" + "thumbs"));
		} catch (Exception exception) {
			L.m("here " + Log.getStackTraceString(exception));
		}
	}

	/**
	 * Exact, case-sensitive match against the file names listed in images/thumbs, so the name must
	 * include its extension.
	 */
	public boolean isAvailable(String assetName) {
		return assetThumbNames != null && assetThumbNames.contains(assetName);
	}

	@Override
	public int getGroupCount() {
		return details.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The children of a group are its place details; the same count is shown in the group
		// row's mTvLength.
		return details.get(groupPosition).getPlaceDetails().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return details.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return details.get(groupPosition).getPlaceDetails().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated without attaching it to parent, because the list view adds it. The
		// holder is stored in the tag so a recycled row skips the id lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.group_view, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The preference defaults to true, which selects English. Names pass through Html.fromHtml
		// so any markup in them renders as styled text.
		if (prefs.getBoolean("language", true))
			holder.mTextView.setText(Html.fromHtml(details.get(groupPosition)
					.getNameEn()));
		else
			holder.mTextView.setText(Html.fromHtml(details.get(groupPosition)
					.getNamePt()));

		// A non-zero counter shows its number in the badge, so 3 shows "3". Zero hides the badge
		// with GONE. Both branches set visibility because a recycled row may still show an earlier
		// group's badge.
		if (details.get(groupPosition).getMainCounter() != 0) {
			holder.mTvNotificationIndicator.setText(""
					+ details.get(groupPosition).getMainCounter());
			holder.mTvNotificationIndicator.setVisibility(View.VISIBLE);
		} else {
			holder.mTvNotificationIndicator.setVisibility(View.GONE);
		}
		holder.mTvLength.setText("" + details.get(groupPosition).getPlaceDetails().size());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_view, parent, false);
			holder = new ChildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A non-zero counter makes the badge visible with the text "1", whatever the counter's
		// value.
		if (details.get(groupPosition).getPlaceDetails()
				.get(childPosition).getNotificationCounter() != 0) {
			holder.mTvNotificationIndicator.setVisibility(View.VISIBLE);
			holder.mTvNotificationIndicator.setText("1");
		} else {
			holder.mTvNotificationIndicator.setVisibility(View.GONE);
		}
		// With at least one image, the first image's URL fills the view stretched by FIT_XY.
		// Otherwise the loader gets a null URL and the view uses CENTER_INSIDE.
		if (details.get(groupPosition).getPlaceDetails()
				.get(childPosition).getPlaceImagesBeanList().size() > 0) {
			holder.mImageCategory.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.displayImage(details
					.get(groupPosition).getPlaceDetails()
					.get(childPosition).getPlaceImagesBeanList()
					.get(0).getImageUrl(), holder.mImageCategory);

		} else {
			holder.mImageCategory.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			imageLoader.displayImage(null, holder.mImageCategory);
		}
		
		
		if (prefs.getBoolean("language", true)) {
			holder.mTvTitle.setText(details.get(groupPosition)
					.getPlaceDetails().get(childPosition).getNameEn());
			// The HTML is converted and reduced to plain text with toString, dropping styling,
			// then trimmed of whitespace left at either end.
			Spanned description = Html.fromHtml(details.get(groupPosition)
					.getPlaceDetails().get(childPosition).getDescriptionEn());
			holder.mTvDescription.setText(description.toString().trim());
		} else {
			holder.mTvTitle.setText(details.get(groupPosition)
					.getPlaceDetails().get(childPosition).getNamePt());
			Spanned description = Html.fromHtml(details.get(groupPosition)
					.getPlaceDetails().get(childPosition).getDescriptionPt());
			holder.mTvDescription.setText(description.toString().trim());
		}

		// A distance of -1 marks a place with no known position. Otherwise the text is the
		// distance, a space and the unit.
		if (details.get(groupPosition).getPlaceDetails().get(childPosition)
				.getDistance() != -1) {
			holder.mTvFrom.setVisibility(View.VISIBLE);
			holder.mTvFrom.setText(R.string.from_you);
			// child_view's size, which a recycled no-position row had reduced
			holder.mTvKm.setTextSize(14f);
			holder.mTvKm.setText(details.get(groupPosition).getPlaceDetails()
					.get(childPosition).getDistance()
					+ " "
					+ details.get(groupPosition).getPlaceDetails()
							.get(childPosition).getUnit());
		} else {
			holder.mTvFrom.setVisibility(View.GONE);
			// The smaller size suits the fallback message; the other branch restores 14 for rows
			// recycled from here.
			holder.mTvKm.setTextSize(10f);
			if (prefs.getBoolean("language", true))
				holder.mTvKm.setText(R.string.gps_deactive);
			else
				holder.mTvKm.setText(R.string.gps_deactive);
		}
		// getPriceRange turns "2" into "$$", and an empty or null level into an empty string.
		holder.mTvPrice.setText(getPriceRange(details.get(groupPosition)
				.getPlaceDetails().get(childPosition).getPriceRange()));
		return convertView;
	}

	// Maps the price level "1".."3" to dollar signs.
	private String getPriceRange(String priceRange) { 
		// Emptiness is tested first, so equalsIgnoreCase is never called on null. A level other
		// than 1, 2 or 3 yields null.
		return TextUtils.isEmpty(priceRange) ? "" : priceRange.equalsIgnoreCase("1") ? "$" : priceRange.equalsIgnoreCase("2") ? "$$" : priceRange.equalsIgnoreCase("3") ? "$$$" : null;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Holds a group row's views, found once by ButterKnife when the row is inflated and reused
	 * while the row is recycled.
	 */
	class ViewHolder {
		@InjectView(R.id.textView)
		TextView mTextView;
		@InjectView(R.id.tvLength)
		TextView mTvLength;
		@InjectView(R.id.notificationIndicator)
		TextView mTvNotificationIndicator;

		ViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

	/**
	 * Holds a child row's views, bound once at inflation; getChildView updates the image, texts
	 * and badge on each call.
	 */
	class ChildViewHolder {

		@InjectView(R.id.imageCategory)
		RoundedImageView mImageCategory;
		@InjectView(R.id.tvTitle)
		TextView mTvTitle;
		@InjectView(R.id.tvDescription)
		TextView mTvDescription;
		@InjectView(R.id.tvPrice)
		TextView mTvPrice;
		@InjectView(R.id.tvKm)
		TextView mTvKm;
		@InjectView(R.id.tvFrom)
		TextView mTvFrom;
		@InjectView(R.id.linearEnd)
		LinearLayout mLinearEnd;
		@InjectView(R.id.progressIndicator)
		ProgressBar progressBar;
		@InjectView(R.id.notificationIndicator)
		TextView mTvNotificationIndicator;
		
		ChildViewHolder(View v) {
			ButterKnife.inject(this, v);
		}
	}

}
