package com.cydalor.main;

import com.cydalor.bean.Container;
import com.cydalor.bean.Detail;
import com.cydalor.bean.EventContainer;
import com.cydalor.bean.EventContainerData;
import com.cydalor.bean.EventSlider;
import com.cydalor.bean.PlaceContainer;
import com.cydalor.bean.PlaceDetailBean;
import com.cydalor.bean.PlaceImagesBean;
import com.cydalor.model.CategoryImages;
import com.cydalor.model.PlaceDetail;
import com.cydalor.model.PlaceImages;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Test data: the backend stand-in's ListTypes and ListEvents answers, parsed and stored by the app's own containers and store steps. */
final class PlacesSeed {

	private PlacesSeed() {
	}

	static void store(BaseActivity activity) throws Exception {
		PlaceContainer types = new Gson().fromJson(post("ListTypes"), Container.class).getPlaceContainers();
		activity.storeCategory(types.getDetails(), ImageLoader.getInstance());
		for (Detail detail : types.getDetails()) {
			for (EventSlider image : detail.getCategoryImages()) {
				new CategoryImages(detail.getId(), image.getImage(), image.getUrl()).save();
			}
		}
		for (PlaceDetailBean p : types.getPlaceDetails()) {
			savePlace(activity, p.getPlaceId(), p.getPlaceTypeId(), p.getNameEn(), p.getNamePt(), p.getDescriptionEn(), p.getDescriptionPt(),
					p.getPriceRange(), p.getMapLatitude(), p.getMapLongitude(), p.getPhone(), p.getAddress(), p.getEmail(), p.getWebsite(),
					p.getImageSorting());
			for (PlaceImagesBean i : p.getPlaceImagesBeanList()) {
				new PlaceImages(i.getPlaceImageId(), i.getPlaceId(), i.getFileName(), i.getPosition()).save();
			}
		}
		EventContainerData events = new Gson().fromJson(post("ListEvents"), EventContainer.class).getEventContainerData();
		activity.storeEvents(events.getEventDetails(), events.getEventTypeBeans());
	}

	static void savePlace(BaseActivity activity, String... v) {
		new PlaceDetail(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], activity.getAscii(v[3])).save();
	}

	private static String post(String action) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("cydalor.endpoint") + "/webservice/index.php?action=" + action)
				.openConnection();
		c.setRequestMethod("POST");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
