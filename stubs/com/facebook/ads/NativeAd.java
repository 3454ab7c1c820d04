/*
 * Stand-in for Facebook Audience Network's NativeAd (an ad service is not rebuilt): never filled.
 * Every load answers no fill on the main thread, so it holds no title or body.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
	private AdListener adListener;

	public NativeAd(Context context, String placementId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onError(NativeAd.this, AdError.NO_FILL);
				}
			}
		});
	}

	public String getAdTitle() {
		return null;
	}

	public String getAdBody() {
		return null;
	}

	public void destroy() {
		adListener = null;
	}
}
