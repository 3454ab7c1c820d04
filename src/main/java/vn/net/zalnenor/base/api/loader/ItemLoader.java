/*
 * Loads the AppItem list for one category: fetch builds a GetContentApi from the inherited
 * restAdapter and hands it the stored parameters and callback.
 */
package vn.net.zalnenor.base.api.loader;

import java.util.List;

import retrofit.Callback;

import vn.net.zalnenor.base.api.api.GetContentApi;
import vn.net.zalnenor.base.api.item.AppItem;
import vn.net.zalnenor.base.api.request.RequestParams;

public class ItemLoader extends BaseLoader {
	RequestParams params;
	private Callback<List<AppItem>> callback;

	public ItemLoader(RequestParams param, Callback<List<AppItem>> callback) {
		this.callback = callback;
		params = param;
	}

	@Override
	public void fetch() {
		// The parent's fetch runs before restAdapter is used here.
		super.fetch();
		GetContentApi api = restAdapter.create(GetContentApi.class);
		api.getApps(params.getAppId(), params.getCateId(), callback);
	}
}
