/*
 * Loads custom fonts from the assets folder and applies them to single TextViews or to every
 * TextView inside a view tree; both helpers go through getTypeface, so each font file is read at
 * most once while the static cache lasts.
 */
package vn.net.zalnenor.base.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontHelper {
	private static Typeface boldTypeface;
	private static Typeface regularTypeface;
	private static Typeface mediumTypeface;

	private static Typeface swissCondensedTypeface;

	public static Typeface getTypeface(final Context context, int styleId) {
		// Each known style id (10, 11, 12, 14) fills its own static field on first use; any other
		// id falls through and returns null.
		switch (styleId) {
			case 11: // bold
				if (boldTypeface == null) {
					boldTypeface = Typeface.createFromAsset(
							context.getAssets(), "fonts/UTM_DaxBold.ttf");
				}
				return boldTypeface;

			case 12: // regular
				if (regularTypeface == null) {
					regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/UTM_Dax.ttf");
				}
				return regularTypeface;

			case 10: // medium
				if (mediumTypeface == null) {
					mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/UTM_DaxMedium.ttf");
				}
				return mediumTypeface;

			case 14: // swiss condensed
				if (swissCondensedTypeface == null) {
					swissCondensedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/UTMSwiss721BlackCondensed_1.ttf");
				}
				return swissCondensedTypeface;
		}

		return null;
	}

	public static void applyTypeface(final Context context, int styleId, TextView... textViews) {
		for (TextView textView : textViews) {
			textView.setTypeface(getTypeface(context, styleId));
		}
	}

	public static void applyTypefaceToViews(final Context context, View view, int styleId) {
		Typeface typeface = getTypeface(context, styleId);

		try {
			if (view instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) view;

				// Recursing into every child reaches TextViews nested at any depth; views that are
				// neither groups nor TextViews are left unchanged.
				for (int i = 0; i < viewGroup.getChildCount(); i++) {
					View child = viewGroup.getChildAt(i);
					applyTypefaceToViews(context, child, styleId);
				}
			} else if (view instanceof TextView) {
				((TextView) view).setTypeface(typeface);
			}
		} catch (Exception e) {

		}
	}
}
