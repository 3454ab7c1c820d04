/*
 * Holds two integers that a loader fills in with the setters and reads back under the server's
 * names; both are 0 until set.
 */
package vn.net.zalnenor.base.api.request;

/**
 * What a loader asks the content server for: the loader type is the server's appid and the item
 * type its cateId.
 */
public class RequestParams {
	private int loaderType;
	private int itemType;

	public void setLoaderType(int loaderType) {
		this.loaderType = loaderType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getAppId() {
		return loaderType;
	}

	public int getCateId() {
		return itemType;
	}
}
