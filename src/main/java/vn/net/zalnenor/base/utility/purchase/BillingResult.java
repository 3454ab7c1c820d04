/*
 * Pairs a response code with a message. Only code 0 counts as success, so every negative helper
 * code and every nonzero service code is a failure.
 */
package vn.net.zalnenor.base.utility.purchase;

/**
 * The outcome of a billing operation: a response code of the billing service (0 is success) or
 * of BillingHelper, and a message.
 */
public class BillingResult {
	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		// For example, a cancelled purchase prints "BillingResult: Purchase not completed.
		// (response: -1005)".
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
