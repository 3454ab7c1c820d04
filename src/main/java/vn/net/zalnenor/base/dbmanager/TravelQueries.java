/*
 * Static read-only queries over the local ActiveAndroid tables for travel apps, videos and guides;
 * the app and video lists put the highest Id first.
 */
package vn.net.zalnenor.base.dbmanager;

import com.activeandroid.query.Select;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.model.TravelApp;
import vn.net.zalnenor.base.dbmanager.model.TravelGuide;
import vn.net.zalnenor.base.dbmanager.model.Videos;

public final class TravelQueries {
	public static List<TravelApp> getAllApps() {
		return new Select().from(TravelApp.class).orderBy("Id DESC").execute();
	}

	public static TravelApp getAppByAppId(String appId) {
		// The pattern has a leading % only, so it matches app_id values ending with appId: for
		// "42", both "42" and "app42" match, and the first matching row is returned.
		return new Select().from(TravelApp.class).where("app_id LIKE ?", "%" + appId).executeSingle();
	}

	public static List<TravelApp> searchAppsByName(String name) {
		// Matches names containing the text anywhere; a % or _ inside name also acts as a LIKE
		// wildcard.
		return new Select().from(TravelApp.class).where("name LIKE ?", "%" + name + "%").orderBy("Id DESC").execute();
	}

	public static List<Videos> getAllVideos() {
		return new Select().from(Videos.class).orderBy("Id DESC").execute();
	}


	public static TravelGuide getGuideById(int id) {
		return new Select().from(TravelGuide.class).where("Id = ?", id).executeSingle();
	}

	// get guide child by super guide id
	public static List<TravelGuide> getGuidesBySuperId(int parentId) {
		return new Select()
				.from(TravelGuide.class)
				.where("super_id = ?", parentId)
				.orderBy("Id")
				.execute();
	}

	// get the guides with Id 12 and 13
	public static List<TravelGuide> getFeaturedGuides() {
		return new Select()
				.from(TravelGuide.class)
				.where("Id = 13 OR Id =12")
				.orderBy("Id")
				.execute();
	}
}
