/*
 * Each fetch builds a fresh Retrofit adapter into restAdapter, which stays null before the first
 * call. The endpoint is read through MyApplication, so its onCreate must have run.
 */
package vn.net.zalnenor.base.api.loader;

import com.mobile510.travel.dalat.R;

import retrofit.RestAdapter;

import vn.net.zalnenor.base.MyApplication;

/**
 * Base of the content server's loaders: fetch builds the REST adapter on the server's endpoint,
 * the setting R.string.api_endpoint.
 */
public abstract class BaseLoader {
	protected RestAdapter restAdapter;

	public void fetch() {
		restAdapter = new RestAdapter.Builder()
				.setEndpoint(MyApplication.getInstance().getString(R.string.api_endpoint))
				.build();
	}
}
