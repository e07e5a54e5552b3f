/*
 * Image picker: onCreate reads every image path from the media store into a GalleryAdapter. Taps
 * toggle an image's selection in the adapter, and onDone returns the selected paths to the caller
 * and closes.
 */
package com.cydalor.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.cydalor.R;
import com.cydalor.main.BaseActivity;

import java.util.ArrayList;

/**
 * Answers Action.ACTION_MULTIPLE_PICK: lists the device's images, and OK returns the chosen ones'
 * absolute paths in "all_path".
 */
public class CustomGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@InjectView(R.id.gridGallery)
	GridView mGridGallery;

	GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		ButterKnife.inject(this);
		adapter = new GalleryAdapter(this);
		adapter.addAll(getGalleryPhotos());
		mGridGallery.setAdapter(adapter);
		mGridGallery.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.changeSelection(position);
	}

	@OnClick(R.id.btnGalleryOk)
	public void onDone(View v) {
		ArrayList<CustomGallery> selected = adapter.getSelected();
		// The array follows the adapter's list order, not the order of tapping; with nothing
		// selected it is empty, and RESULT_OK is still returned.
		String[] allPath = new String[selected.size()];
		for (int i = 0; i < allPath.length; i++) {
			allPath[i] = selected.get(i).sdcardPath;
		}
		setResult(RESULT_OK, new Intent().putExtra("all_path", allPath));
		finish();
	}

	private ArrayList<CustomGallery> getGalleryPhotos() {
		ArrayList<CustomGallery> galleryList = Lists.newArrayList();
		// Only the DATA column is requested, so column 0 is the file path read below; no sort
		// order is given, so rows come in the provider's default order.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		// A null cursor yields an empty grid rather than an error.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(0);
				galleryList.add(item);
			}
			cursor.close();
		}
		return galleryList;
	}
}
