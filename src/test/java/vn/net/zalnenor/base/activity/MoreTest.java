/*
 * Exercises the More screen's list: its section headers, rows and icons, and the rows that send
 * mail, share, and open the home page and store pages. It also covers in-app billing, where a
 * purchase fails, a restore finds no verified purchase, and a second query during the first is
 * refused. Store links are checked twice: once as market URIs, then with activity checking on and
 * only https handlers present, to show the web fallback.
 */
package vn.net.zalnenor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.mobile510.travel.dalat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.net.zalnenor.base.Launch;
import vn.net.zalnenor.base.TestSupport;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.purchase.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	/**
	 * Package names in the order of rows 7 to 13. Row 3 links the app itself and row 14 the
	 * author's page.
	 */
	private static final String[] APPS = {"com.mobile510.android.premierleagueen", "com.mobile510.android.laligaen",
			"com.mobile510.android.sexpositions", "com.mobile510.android.pokemonguideen",
			"vn.net.zalnenor.android.horoscope", "vn.net.zalnenor.android.biorhythmen",
			"com.mobile510.android.vietnamesefood"};

	private final Application application = RuntimeEnvironment.getApplication();

	private static MoreActivity open() {
		MoreActivity screen = TestSupport.openFromHome(R.id.menu_moreinfo);
		// The extra idle lets work the screen posts at creation, such as the billing setup result,
		// run before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	private static Intent click(MoreActivity screen, int position) {
		// The view is null and the position doubles as the id. Each call consumes one recorded
		// start.
		screen.listView.performItemClick(null, position, position);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static View row(MoreActivity screen, int position) {
		// Rows are built fresh with no convert view, so they reflect current state.
		return screen.listView.getAdapter().getView(position, null, screen.listView);
	}

	private static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsSectionsRowsAndIcons() {
		MoreActivity screen = open();

		// Fifteen rows: a header at 0, option rows 1 to 5, a header at 6, and eight app rows from
		// 7 to 14.
		assertEquals(15, screen.listView.getAdapter().getCount());
		assertEquals("MORE OPTIONS", ((TextView) row(screen, 0).findViewById(R.id.txtName)).getText().toString());
		assertEquals("OUR BEST APPS", ((TextView) row(screen, 6).findViewById(R.id.txtName)).getText().toString());
		View removeAds = row(screen, 1);
		assertEquals("Remove Ads", ((TextView) removeAds.findViewById(R.id.txtName)).getText().toString());
		assertEquals(R.drawable.more_close_ads,
				shadowOf(((ImageView) removeAds.findViewById(R.id.imgThumb)).getDrawable()).getCreatedFromResId());
		assertEquals("More Apps", ((TextView) row(screen, 14).findViewById(R.id.txtName)).getText().toString());
	}

	@Test
	public void rowsOpenMailShareWebAndStorePages() {
		MoreActivity screen = open();

		Intent mail = click(screen, 2);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:" + screen.getString(R.string.mail), mail.getDataString());
		assertEquals("[Android] [Travel] - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent share = click(screen, 4);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(screen.getString(R.string.content_share),
				share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(screen.getString(R.string.url_home), click(screen, 5).getDataString());

		// Holds the part after the scheme in row order: the app itself, the seven packages, then
		// the author search. For example, stores[1] is details?id= followed by APPS[0].
		String[] stores = new String[9];
		stores[0] = "details?id=" + screen.getPackageName();
		for (int i = 0; i < APPS.length; i++) {
			stores[i + 1] = "details?id=" + APPS[i];
		}
		stores[8] = "search?q=pub:" + screen.getString(R.string.author);
		int[] positions = {3, 7, 8, 9, 10, 11, 12, 13, 14};
		for (int i = 0; i < positions.length; i++) {
			assertEquals("market://" + stores[i], click(screen, positions[i]).getDataString());
		}

		// Without a store app, the https pages open instead.
		shadowOf(application).checkActivities(true);
		for (int i = 0; i < positions.length; i++) {
			// The store prefix gets apps/ before details paths but not before the author search at
			// index 8.
			String web = "https://play.google.com/store/" + (i == 8 ? "" : "apps/") + stores[i];
			TestSupport.addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "com.example.browser");
			assertEquals(web, click(screen, positions[i]).getDataString());
		}
	}

	@Test
	public void purchaseIsRefusedAndRestoreFindsNothingOwned() {
		// Registered before open so that billing setup in the screen binds to this service.
		InAppBillingService store = Launch.registerBillingService(application);
		MoreActivity screen = open();

		// Row 1 opens the remove-ads dialog, and the purchase attempt ends with text starting
		// "Purchase fail.".
		click(screen, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnPurchase).performClick();
		assertTrue(dialogText(R.id.dialogContent).startsWith("Purchase fail."));

		// An owned purchase whose signature does not verify is not taken.
		store.addOwnedPurchase(MoreActivity.sku, "{\"productId\":\"" + MoreActivity.sku
				+ "\",\"developerPayload\":\"" + MoreActivity.payload + "\"}", "c2lnbmF0dXJl");
		final boolean[] finished = {false};
		// The app's listener is wrapped, not replaced, so its own handling runs before finished is
		// set. Only a successful result sets finished.
		final BillingHelper.InventoryListener appListener = screen.queryListener;
		screen.queryListener = (result, inventory) -> {
			appListener.onQueryInventoryFinished(result, inventory);
			finished[0] = result.isSuccess();
		};
		click(screen, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnRestorePurchase).performClick();
		// The query ends on the main thread, so until it runs a second one is refused.
		click(screen, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialogBtnRestorePurchase).performClick();
		assertEquals("Error querying inventory. Another async operation in progress.", dialogText(R.id.dialogContent));
		// Idles the looper until the first query's result arrives; a failed query would never set
		// finished and would time out.
		TestSupport.waitFor(() -> finished[0]);

		// The query succeeded with only an unverifiable purchase, so nothing is marked owned and
		// the row stays visible.
		assertFalse(screen.purchased);
		assertFalse(AppPrefs.getInstance(screen).isAdsRemoved());
		assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.llItemMore).getVisibility());
	}

	@Test
	public void withoutABillingServiceSetupReportsTheProblem() {
		// No billing service is registered here, so setup fails and its message shows on open.
		open();

		assertTrue(dialogText(R.id.dialogContent).startsWith("Problem setting up in-app billing:"));
	}
}
