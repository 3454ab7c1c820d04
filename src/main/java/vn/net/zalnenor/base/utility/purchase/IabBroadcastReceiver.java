/*
 * Forwards every broadcast it receives to one listener without reading the intent, so which
 * broadcasts arrive depends only on how it is registered.
 */
package vn.net.zalnenor.base.utility.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the store's "purchases updated" broadcast on to its listener.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

	public interface BroadcastListener {
		void onBroadcastReceived();
	}

	private final BroadcastListener listener;

	public IabBroadcastReceiver(BroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With a null listener, each broadcast does nothing.
		if (listener != null) {
			listener.onBroadcastReceived();
		}
	}
}
