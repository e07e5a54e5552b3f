package com.cydalor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cydalor.R;
import com.cydalor.adapter.CategoryAdapter;
import com.cydalor.adapter.ExpandableAdapter;
import com.cydalor.bean.Detail;
import com.cydalor.model.CategoryImages;
import com.cydalor.utils.Constants;
import com.cydalor.utils.L;

import java.util.ArrayList;

/**
 * A top category's places: its image pager and one group per subcategory, sortable by price, name
 * or distance. Started with the category's id in "parentId" and its title in "title".
 */
public class EventActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

	@InjectView(R.id.tvAppTitle)
	TextView mTvAppTitle;
	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.list)
	ExpandableListView mListView;

	ArrayList<Detail> details;
	ExpandableAdapter adapter;
	boolean isPrice, isAlphabets, isKmDistance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_activity);
		ButterKnife.inject(this);
		mTvAppTitle.setText(getIntent().getStringExtra(Constants.Key_title));
		mPager.setAdapter(new CategoryAdapter(this,
				(ArrayList<CategoryImages>) CategoryImages.getCatImages(getIntent().getStringExtra(Constants.Key_id)), this));
		mListView.setOnChildClickListener(this);
	}

	/**
	 * The list is built each time the location client connects, so distances use the last known
	 * location and badges are fresh on return.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		super.onConnected(bundle);
		setList();
	}

	@OnClick({R.id.radioPrice, R.id.radioAlpha, R.id.radioKm})
	public void sortingClick(View view) {
		isPrice = view.getId() == R.id.radioPrice;
		isAlphabets = view.getId() == R.id.radioAlpha;
		isKmDistance = view.getId() == R.id.radioKm;
		setList();
	}

	private void setList() {
		// setData appends to the list it returned before, so that list is emptied first
		if (details != null)
			details.clear();
		details = setData(getIntent().getStringExtra(Constants.Key_id), isPrice || isAlphabets || isKmDistance, isPrice,
				isAlphabets, isKmDistance);
		if (adapter == null) {
			adapter = new ExpandableAdapter(this, details);
			mListView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Intent intent = new Intent(this, EventDetailScreen.class);
		intent.putExtra("fromPlace", true);
		intent.putExtra("placeArray", details.get(groupPosition).getPlaceDetails().get(childPosition));
		startActivity(intent);
		L.activityAnimation(this, true);
		return true;
	}
}
