/*
 * Stand-in for the Play Store's billing service (a host that can't be had here). It answers
 * unpaid: billing is supported, every buy request is refused, and nothing is owned unless a test
 * adds a purchase with addOwnedPurchase.
 */
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class InAppBillingService extends Service {
	private static final int RESULT_OK = 0;
	private static final int RESULT_ITEM_UNAVAILABLE = 4;

	private final ArrayList<String> ownedSkus = new ArrayList<String>();
	private final ArrayList<String> ownedData = new ArrayList<String>();
	private final ArrayList<String> ownedSignatures = new ArrayList<String>();

	/**
	 * For tests only: this store reports the purchase as owned from now on.
	 */
	public synchronized void addOwnedPurchase(String sku, String purchaseData, String signature) {
		ownedSkus.add(sku);
		ownedData.add(purchaseData);
		ownedSignatures.add(signature);
	}

	private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			return RESULT_OK;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
				String developerPayload) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type,
				String continuationToken) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", RESULT_OK);
			synchronized (InAppBillingService.this) {
				bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
				bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(ownedData));
				bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(ownedSignatures));
			}
			return bundle;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
