package com.cydalor.admin;

import android.view.View;

import com.cydalor.adapter.AdminEventAdapter;
import com.cydalor.main.BaseActivity;

public class AdminEventList extends BaseActivity implements AdminEventAdapter.DeleteListener {

	@Override
	public void onDelete(View view, int position) {
	}
}
