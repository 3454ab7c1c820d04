/*
 * Hands a prefilled new message to whatever app handles mailto links, using the context given at
 * construction.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Mailer {
	private final Context context;

	public Mailer(Context context) {
		this.context = context;
	}

	/**
	 * Opens the mail app with a new message to the given address.
	 */
	public void sendEmail(String subject, String body, String to) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		// With no app for mailto links this throws ActivityNotFoundException, which is not caught
		// here.
		context.startActivity(intent);
	}
}
