/*
 * Robolectric test of the admin login dialog in SettingActivity against a local BackendServer.
 * Empty fields shake and send no request, and a wrong password brings an error dialog. The right
 * password with remember me starts AdminEventList with the user and prefills the next dialog. With
 * no network, the admin panel gives a toast.
 */
package com.cydalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cydalor.R;
import com.cydalor.TestSupport;
import com.cydalor.admin.AdminEventList;
import com.cydalor.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdminLoginTest {

	private BackendServer server;

	@Before
	public void setUp() {
		server = TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void logsInFromTheAdminPanel() throws Exception {
		final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// openLogin idles the looper so the dialog is shown before it is read.
		final AlertDialog dialog = openLogin(activity);
		EditText user = dialog.findViewById(R.id.etUserName), password = dialog.findViewById(R.id.etPassword);
		// Empty user name: the field gets the shake animation.
		login(dialog);
		assertNotNull(user.getAnimation());
		user.setText("owner@cityguide.test");
		login(dialog);
		assertNotNull(password.getAnimation());
		// Neither of the checks above sent a Login request.
		assertNull(server.lastParams("Login"));

		password.setText("wrong");
		login(dialog);
		// The error comes back asynchronously as a new dialog titled oops.
		TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals(activity.getString(R.string.oops), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals("owner@cityguide.test", server.lastParams("Login").get("email"));

		password.setText("owner123");
		((CheckBox) dialog.findViewById(R.id.rememberMe)).setChecked(true);
		login(dialog);
		// Success starts the next activity asynchronously, so the test waits for it.
		TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdminEventList.class.getName(), started.getComponent().getClassName());
		UserBean.UserDetailBean owner = ((UserBean) started.getSerializableExtra("userBean")).getUserParentBean().getUserDetailBean();
		// The user travels in the userBean extra: id 2, type 3, places 101,105.
		assertEquals("2 3 101,105", owner.getUserId() + " " + owner.getUserType() + " " + owner.getPlaceOwned());

		// With remember me ticked, the next dialog opens with both fields filled in.
		AlertDialog next = openLogin(activity);
		assertEquals("owner@cityguide.test", ((EditText) next.findViewById(R.id.etUserName)).getText().toString());
		assertEquals("owner123", ((EditText) next.findViewById(R.id.etPassword)).getText().toString());

		// With the default network inactive, the admin panel shows the connect toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		TestSupport.click(activity.findViewById(R.id.tvAdminPanel));
		assertEquals(activity.getString(R.string.connect), ShadowToast.getTextOfLatestToast());
	}

	private static AlertDialog openLogin(SettingActivity activity) {
		activity.findViewById(R.id.tvAdminPanel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The shake animation is checked before the looper runs it to its end. */
	private static void login(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}
}
