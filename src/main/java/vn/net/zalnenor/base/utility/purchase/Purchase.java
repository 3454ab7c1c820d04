/*
 * Parses one purchase JSON string into its sku and developer payload; malformed JSON makes the
 * constructor throw JSONException.
 */
package vn.net.zalnenor.base.utility.purchase;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, read from the purchase data the billing service returns.
 */
public class Purchase {
	private final String sku;
	private final String payload;

	public Purchase(String purchaseData) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		// optString gives an empty string, not null, when a key is missing.
		sku = json.optString("productId");
		payload = json.optString("developerPayload");
	}

	public String getSku() {
		return sku;
	}

	public String getPayload() {
		return payload;
	}
}
