/*
 * Wraps the Play Store's in-app billing service for one-off items. startSetup binds the service,
 * and until it reports success, queryInventoryAsync and launchPurchaseFlow only report
 * HELPER_NOT_SET_UP. Each of those two sets a single in-progress flag. The inventory query clears
 * it on the main thread after its background read. A purchase clears it only when
 * handleActivityResult, to which the activity must forward its results, sees the store's answer.
 * dispose unbinds the service and silences callbacks still on their way.
 */
package vn.net.zalnenor.base.utility.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the Play Store's in-app billing service (version 3). One asynchronous operation runs
 * at a time, and a purchase counts only when its signature verifies against the app's public key.
 */
public class BillingHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	/**
	 * Helper codes are negative, apart from the service codes 0, 3 and 6 above, so both kinds fit
	 * in one BillingResult.
	 */
	public static final int HELPER_NOT_SET_UP = -1001;
	public static final int HELPER_VERIFICATION_FAILED = -1003;
	public static final int HELPER_SEND_INTENT_FAILED = -1004;
	public static final int HELPER_USER_CANCELLED = -1005;

	private static final String TAG = "BillingHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	public interface SetupListener {
		void onSetupFinished(BillingResult result);
	}

	public interface InventoryListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface PurchaseListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public static class AsyncInProgressException extends Exception {
		public AsyncInProgressException(String message) {
			super(message);
		}
	}

	private final Context context;
	private final String publicKey;
	/**
	 * Results of the background inventory thread are posted here, so listeners always run on the
	 * main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLogging;
	/**
	 * Set by dispose; once true, a late service connection is ignored and a finished inventory
	 * query reports nothing.
	 */
	private boolean disposed;
	private IInAppBillingService service;
	private ServiceConnection serviceConnection;
	/**
	 * Name of the running asynchronous operation, or null when none runs; only the synchronized
	 * flag methods change it.
	 */
	private String asyncOperation;
	private int purchaseRequestCode;
	private PurchaseListener purchaseListener;

	public BillingHelper(Context context, String publicKey) {
		this.context = context.getApplicationContext();
		this.publicKey = publicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	private void logDebug(String message) {
		if (debugLogging) {
			Log.d(TAG, message);
		}
	}

	/**
	 * Binds the store's billing service and reports whether it supports in-app items.
	 */
	public void startSetup(final SetupListener listener) {
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				// The bind may complete after dispose, and then nothing is set up or reported.
				if (disposed) {
					return;
				}
				service = IInAppBillingService.Stub.asInterface(binder);
				int response;
				try {
					// A null service interface counts as billing unavailable (3), and a remote
					// failure as error (6).
					response = service == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
							: service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = BILLING_RESPONSE_RESULT_ERROR;
				}
				if (response != BILLING_RESPONSE_RESULT_OK) {
					// Cleared so that later calls see the helper as not set up.
					service = null;
					listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
					return;
				}
				logDebug("Setup successful.");
				listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Later calls report HELPER_NOT_SET_UP until a reconnect runs onServiceConnected
				// again, which also calls the setup listener again.
				service = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// When no service matches, bindService is never tried. On either failure the listener
		// hears billing unavailable at once; otherwise it hears later from onServiceConnected.
		if (context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
				|| !context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
			serviceConnection = null;
			listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	public void dispose() {
		// Only a successful bind leaves serviceConnection set, so a failed start is not unbound.
		if (serviceConnection != null) {
			context.unbindService(serviceConnection);
		}
		disposed = true;
		serviceConnection = null;
		service = null;
		purchaseListener = null;
	}

	private synchronized void flagStartAsync(String operation) throws AsyncInProgressException {
		// For example, starting an inventory query while a purchase still awaits its result
		// throws, and the message names both operations.
		if (asyncOperation != null) {
			throw new AsyncInProgressException("Can't start async operation (" + operation
					+ ") because another async operation (" + asyncOperation + ") is in progress.");
		}
		asyncOperation = operation;
	}

	private synchronized void flagEndAsync() {
		asyncOperation = null;
	}

	/**
	 * Reads the owned purchases in the background and reports them on the main thread.
	 */
	public void queryInventoryAsync(final InventoryListener listener) throws AsyncInProgressException {
		// Checked before the flag is set, so a helper that is not ready reports at once and leaves
		// no operation marked as running.
		if (service == null) {
			listener.onQueryInventoryFinished(new BillingResult(HELPER_NOT_SET_UP, "Billing is not set up."), null);
			return;
		}
		flagStartAsync("refresh inventory");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				BillingResult result;
				try {
					result = queryPurchases(inventory);
				} catch (RemoteException | JSONException e) {
					result = new BillingResult(BILLING_RESPONSE_RESULT_ERROR, "Error refreshing inventory: " + e);
				}
				final BillingResult finalResult = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Cleared before the listener runs, so the listener may start the next
						// operation; after dispose the flag is still cleared, but nothing is
						// reported.
						flagEndAsync();
						if (!disposed) {
							listener.onQueryInventoryFinished(finalResult, inventory);
						}
					}
				});
			}
		}).start();
	}

	private BillingResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
		// Read once into a local, since onServiceDisconnected can null the field on the main
		// thread while this runs in the background.
		IInAppBillingService current = service;
		if (current == null) {
			return new BillingResult(HELPER_NOT_SET_UP, "Billing service disconnected.");
		}
		Bundle owned = current.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, null);
		int response = owned.getInt("RESPONSE_CODE");
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new BillingResult(response, "Error refreshing inventory.");
		}
		ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		// The two lists run in parallel: entry i of the data matches entry i of the signatures. A
		// failed check drops only that item, and the result stays OK.
		for (int i = 0; i < dataList.size(); i++) {
			if (verifySignature(dataList.get(i), signatureList.get(i))) {
				inventory.addPurchase(new Purchase(dataList.get(i)));
			} else {
				Log.w(TAG, "Purchase signature verification failed. Not adding item.");
			}
		}
		return new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}

	/**
	 * Asks the store to buy the sku; the result comes back through handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseListener listener, String payload) throws AsyncInProgressException {
		if (service == null) {
			listener.onPurchaseFinished(new BillingResult(HELPER_NOT_SET_UP, "Billing is not set up."), null);
			return;
		}
		// The flag is set before the service call, and each early return below clears it before
		// telling the listener.
		flagStartAsync("launchPurchaseFlow");
		try {
			Bundle buyIntent = service.getBuyIntent(API_VERSION, context.getPackageName(), sku,
					ITEM_TYPE_INAPP, payload);
			int response = buyIntent.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				flagEndAsync();
				listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
				return;
			}
			PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
			// Stored before the store's screen opens, so handleActivityResult can match the result
			// and find the listener; the flag stays set until then.
			purchaseRequestCode = requestCode;
			purchaseListener = listener;
			activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
					new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			flagEndAsync();
			listener.onPurchaseFinished(new BillingResult(HELPER_SEND_INTENT_FAILED,
					"Failed to send intent."), null);
		}
	}

	/**
	 * Handles the result of the store's purchase screen; false when the request code is not the
	 * purchase's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for another request code, or one arriving with no purchase pending, is left to
		// the caller and changes no state.
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		PurchaseListener listener = purchaseListener;
		// Listener and flag are cleared before any callback, so one result can't be handled twice
		// and the listener may start a new operation.
		purchaseListener = null;
		flagEndAsync();
		// Missing data counts as error (6); present data without RESPONSE_CODE counts as OK (0).
		int response = data == null ? BILLING_RESPONSE_RESULT_ERROR
				: data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			// For example, the user backing out gives RESULT_CANCELED and so HELPER_USER_CANCELLED
			// (-1005), whatever the response code; RESULT_OK with response 7 passes 7 on.
			listener.onPurchaseFinished(new BillingResult(resultCode == Activity.RESULT_CANCELED
					? HELPER_USER_CANCELLED : response, "Purchase not completed."), null);
			return true;
		}
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		// Data or a signature that is missing or fails the check reaches the listener as
		// HELPER_VERIFICATION_FAILED, with no Purchase.
		if (!verifySignature(purchaseData, signature)) {
			listener.onPurchaseFinished(new BillingResult(HELPER_VERIFICATION_FAILED,
					"Signature verification failed."), null);
			return true;
		}
		try {
			listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"),
					new Purchase(purchaseData));
		} catch (JSONException e) {
			listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_ERROR,
					"Failed to parse purchase data."), null);
		}
		return true;
	}

	/**
	 * True only when the signature is a SHA1withRSA signature of the data under the public key.
	 */
	boolean verifySignature(String signedData, String signature) {
		if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The key is Base64 of an X.509-encoded RSA key; bad Base64 or a malformed key throws
			// and lands in the catch below, which returns false.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The signature covers the UTF-8 bytes of the purchase JSON exactly as the store sent
			// it, which is why the raw string is checked before Purchase parses it.
			verifier.update(signedData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.w(TAG, "Signature verification failed: " + e);
			return false;
		}
	}
}
