/*
 * Builds the ad layout, starts one native ad request, and lets the listener decide the result: a
 * failure hides the fragment's root view, and a load fills in the title and body and shows it. The
 * ad is destroyed when the view goes.
 */
package vn.net.zalnenor.base.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.mobile510.travel.dalat.R;

/**
 * Loads one native ad and shows its title and body; hides itself when no ad comes.
 */
public class FacebookNativeAdFragment extends Fragment {
	private static final String PLACEMENT_ID = "native_guide";

	private NativeAd nativeAd;

	public static FacebookNativeAdFragment newInstance() {
		return new FacebookNativeAdFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_native_ad, container, false);
		// A new NativeAd is made on every view creation, so each recreated view sends its own
		// request. The field holds the latest ad, which onDestroyView destroys.
		nativeAd = new NativeAd(getActivity(), PLACEMENT_ID);
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				Log.d("FacebookNativeAd", "No native ad: " + error.getErrorMessage());
				// getView() is the view returned below, so a failed request collapses the whole
				// fragment area instead of leaving an empty box.
				getView().setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				((TextView) view.findViewById(R.id.txtAdTitle)).setText(nativeAd.getAdTitle());
				((TextView) view.findViewById(R.id.txtAdBody)).setText(nativeAd.getAdBody());
				getView().setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		// The listener is set before loading starts, so no result can arrive without it.
		nativeAd.loadAd();
		return view;
	}

	@Override
	public void onDestroyView() {
		// The ad is destroyed before the superclass call, while the field still holds the ad made
		// for this view.
		nativeAd.destroy();
		super.onDestroyView();
	}
}
