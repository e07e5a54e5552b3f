package com.cydalor.main;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cydalor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	@Test
	public void opensOnItsRecyclerView() {
		Demo demo = Robolectric.buildActivity(Demo.class).setup().get();
		RecyclerView list = (RecyclerView) demo.findViewById(R.id.recyclerView);
		assertSame(list, ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
	}
}
