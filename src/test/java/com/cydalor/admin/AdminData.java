package com.cydalor.admin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.cydalor.bean.Container;
import com.cydalor.bean.EventContainer;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.UserBean;
import com.cydalor.main.BaseActivity;
import com.cydalor.model.PlaceDetail;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** What the splash screen's first sync would store, and a Login answer, through the app's own containers and store methods. */
final class AdminData {

	private AdminData() {
	}

	static String post(BackendServer server, String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.endpoint() + "/webservice/index.php?" + query).openConnection();
		c.setRequestMethod("POST");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static UserBean login(BackendServer server, String email, String password) throws Exception {
		return new Gson().fromJson(post(server, "action=Login&email=" + email + "&password=" + password), UserBean.class);
	}

	/** The places of ListTypes as PlaceDetail rows. */
	static void places(BackendServer server) throws Exception {
		for (PlaceDetailBean b : new Gson().fromJson(post(server, "action=ListTypes"), Container.class).getPlaceContainers().getPlaceDetails()) {
			new PlaceDetail(b.getPlaceId(), b.getPlaceTypeId(), b.getNameEn(), b.getNamePt(), b.getDescriptionEn(), b.getDescriptionPt(),
					b.getPriceRange(), b.getMapLatitude(), b.getMapLongitude(), b.getPhone(), b.getAddress(), b.getEmail(), b.getWebsite(),
					b.getImageSorting(), b.getNameEn()).save();
		}
	}

	/** The events and event types of ListEvents, through BaseActivity.storeEvents. */
	static void events(BackendServer server) throws Exception {
		final EventContainerData data = new Gson().fromJson(post(server, "action=ListEvents"), EventContainer.class).getEventContainerData();
		new BaseActivity() {
			{
				storeEvents(data.getEventDetails(), data.getEventTypeBeans());
			}
		};
	}

	/** A tap; the looper then runs what it posted (ButterKnife takes no second click before that). */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
