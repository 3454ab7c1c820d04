/*
 * Stand-in for Google Mobile Ads' AdListener (an ad service is not rebuilt): what an AdView reports
 * about its ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
