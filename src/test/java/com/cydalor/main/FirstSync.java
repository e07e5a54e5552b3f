package com.cydalor.main;

import com.cydalor.bean.Container;
import com.cydalor.bean.EventContainer;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.EventSlider;
import com.cydalor.bean.PlaceContainer;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.EventSliderImage;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

import stubs.backend.BackendServer;

/** The first sync, until the splash screen does it: the backend's ListTypes and ListEvents answers through the app's containers and store methods. */
public final class FirstSync {

	private FirstSync() {
	}

	public static void run(BackendServer server) throws Exception {
		BaseActivity host = Robolectric.buildActivity(LiveEventActivity.class).create().get();
		PlaceContainer places = new Gson().fromJson(post(server, "ListTypes"), Container.class).getPlaceContainers();
		host.storeCategory(places.getDetails(), ImageLoader.getInstance());
		for (PlaceDetailBean p : places.getPlaceDetails()) {
			new PlaceDetail(p.getPlaceId(), p.getPlaceTypeId(), p.getNameEn(), p.getNamePt(), p.getDescriptionEn(), p.getDescriptionPt(),
					p.getPriceRange(), p.getMapLatitude(), p.getMapLongitude(), p.getPhone(), p.getAddress(), p.getEmail(), p.getWebsite(),
					p.getImageSorting(), host.getAscii(p.getNameEn())).save();
			for (PlaceImagesBean i : p.getPlaceImagesBeanList()) {
				new PlaceImages(i.getPlaceImageId(), i.getPlaceId(), i.getFileName(), i.getPosition()).save();
			}
		}
		for (EventSlider s : places.getEventSlider()) {
			new EventSliderImage(s.getImage(), s.getUrl(), s.getImagescroll()).save();
		}
		EventContainerData events = new Gson().fromJson(post(server, "ListEvents"), EventContainer.class).getEventContainerData();
		host.storeEvents(events.getEventDetails(), events.getEventTypeBeans());
	}

	private static String post(BackendServer server, String action) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.endpoint() + "/webservice/index.php?action=" + action).openConnection();
		c.setRequestMethod("POST");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
