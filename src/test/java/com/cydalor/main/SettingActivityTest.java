package com.cydalor.main;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cydalor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	@Test
	public void opensWithTheVersionName() throws Exception {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		String version = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.cydalor", 0).versionName;
		assertEquals(version, ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
	}
}
