/*
 * Keeps one banner view for the whole process. init must run first, from the application, and each
 * screen then borrows the view through attachTo.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Holds the app's one banner AdView and moves it into the screen that shows it.
 */
public class AdManager {
	private static AdView adView;

	public static void init(Context context) {
		adView = new AdView(context.getApplicationContext());
	}

	public static AdView getAdView() {
		return adView;
	}

	/**
	 * Moves the banner into the given layout and asks for an ad.
	 */
	public static void attachTo(LinearLayout layout) {
		// A view can have only one parent, so the banner is taken out of the previous screen's
		// layout before addView, which would otherwise throw.
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
