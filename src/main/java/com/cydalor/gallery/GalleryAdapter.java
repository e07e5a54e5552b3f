/*
 * Grid adapter for the picker. It holds the images as CustomGallery items, each with a path and a
 * selection flag, and draws each cell with the image loader plus a mark shown only while selected.
 * getSelected returns the selected items in list order.
 */
package com.cydalor.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.main.AppClass;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The device's images in the picker grid; a tapped image toggles its selection mark.
 */
public class GalleryAdapter extends BaseAdapter {

	@Inject
	LayoutInflater inflater;
	@Inject
	ImageLoader imageLoader;

	private ArrayList<CustomGallery> data = Lists.newArrayList();

	/**
	 * The inflater and the image loader come from the application's object graph, and getView
	 * needs both; this requires the context's application to be AppClass.
	 */
	public GalleryAdapter(Context context) {
		((AppClass) context.getApplicationContext()).getApplicationGraph().inject(this);
	}

	public void addAll(List<CustomGallery> files) {
		data.addAll(files);
		notifyDataSetChanged();
	}

	public ArrayList<CustomGallery> getSelected() {
		ArrayList<CustomGallery> selected = Lists.newArrayList();
		for (CustomGallery item : data) {
			if (item.isSelected) {
				selected.add(item);
			}
		}
		return selected;
	}

	public void changeSelection(int position) {
		// Flipping the flag and notifying redraws the grid, so the mark follows the tap.
		data.get(position).isSelected = !data.get(position).isSelected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, because items carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled cells reuse the ViewHolder stored in their tag; new cells are inflated and
		// tagged once.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage("file://" + data.get(position).sdcardPath, holder.mImgQueue);
		holder.mImgQueueMultiSelected.setVisibility(data.get(position).isSelected ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class ViewHolder {
		@InjectView(R.id.imgQueue)
		ImageView mImgQueue;
		@InjectView(R.id.imgQueueMultiSelected)
		ImageView mImgQueueMultiSelected;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
