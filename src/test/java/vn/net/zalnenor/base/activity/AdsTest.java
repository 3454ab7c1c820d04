/*
 * Checks ad placement on screens reached from the home menu. With ads on, the view AdManager
 * returns is attached to each screen's layadDisplay, the layad container stays hidden with no ad,
 * and bottom bars align to the parent's bottom. With ads removed through AppPrefs, the banner is
 * not attached, the native ad fragment is absent and the remove-ads row in the More screen is
 * hidden.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.net.zalnenor.base.TestSupport;
import vn.net.zalnenor.base.utility.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private static final int[] SCREENS_WITH_ADS = {R.id.menu_weather, R.id.menu_photos, R.id.menu_videos,
			R.id.menu_maps, R.id.menu_travelapps};

	private static void assertAtBottom(View bar) {
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) bar.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
	}

	@Test
	public void bannerIsAskedForOnEachScreenAndStaysHiddenOnNoFill() {
		for (int menu : SCREENS_WITH_ADS) {
			Activity screen = TestSupport.openFromHome(menu);
			// Compared by identity with the parent of the view AdManager returns, which shows
			// whether this screen attached it.
			assertSame(screen.findViewById(R.id.layadDisplay), AdManager.getAdView().getParent());
			assertEquals(View.GONE, screen.findViewById(R.id.layad).getVisibility());
		}
		assertAtBottom(((MapActivity) TestSupport.openFromHome(R.id.menu_maps)).bottomLayout);
		assertAtBottom(((PhotoActivity) TestSupport.openFromHome(R.id.menu_photos)).bottomLayout);

		UnderstandActivity guide = TestSupport.openFromHome(R.id.menu_weather);
		assertAtBottom(guide.bottomSubLayout);
		Fragment nativeAd = guide.getSupportFragmentManager().findFragmentById(R.id.fragment_ads);
		// The native ad fragment hides its own root when its request fails, which is the case here
		// with no ad available.
		assertEquals(View.GONE, nativeAd.getView().getVisibility());
	}

	@Test
	public void removedAdsShowNoBannerNoNativeAdAndNoRemoveAdsRow() {
		// Ads are removed before any screen opens, so every screen built below reads the removed
		// state at creation.
		AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setAdsRemoved();

		for (int menu : new int[]{R.id.menu_weather, R.id.menu_photos, R.id.menu_videos, R.id.menu_travelapps}) {
			Activity screen = TestSupport.openFromHome(menu);
			assertNotSame(screen.findViewById(R.id.layadDisplay), AdManager.getAdView().getParent());
		}
		UnderstandActivity guide = TestSupport.openFromHome(R.id.menu_weather);
		assertNull(guide.getSupportFragmentManager().findFragmentById(R.id.fragment_ads));

		MoreActivity more = TestSupport.openFromHome(R.id.menu_moreinfo);
		// Position 1 is the remove-ads row. getView builds it fresh, so its visibility reflects
		// the current preference.
		View removeAdsRow = more.listView.getAdapter().getView(1, null, more.listView);
		assertEquals(View.GONE, removeAdsRow.findViewById(R.id.llItemMore).getVisibility());
	}
}
