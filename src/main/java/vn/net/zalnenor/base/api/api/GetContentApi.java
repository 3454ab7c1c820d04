/*
 * Declares a Retrofit endpoint that posts the app id and category id as form fields and passes the
 * decoded AppItem list asynchronously to the callback.
 */
package vn.net.zalnenor.base.api.api;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import vn.net.zalnenor.base.api.item.AppItem;

public interface GetContentApi {

	@FormUrlEncoded
	@POST("/GetItemByCateId")
	void getApps(@Field("appid") int fAppId,
			@Field("cateId") int fCateId, Callback<List<AppItem>> callback);

}
