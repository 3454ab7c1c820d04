/*
 * Shows a "More" screen whose list of sectioned rows offers ad removal through in-app billing,
 * feedback mail, rating, sharing, an about page and links to other store listings. onCreate binds
 * the views, reads the product id and payload strings, builds the list and starts billing setup;
 * once setup succeeds, a receiver for purchase-update broadcasts is registered. A purchase or
 * restore goes through the billing helper, and its listeners check the developer payload, mark ads
 * as removed in AppPrefs and set a new adapter so the Remove Ads row is hidden. The progress
 * dialog that setupHeader creates is shown by launchPurchase and dismissed from the listeners, so
 * it must exist before any billing call.
 */
package vn.net.zalnenor.base.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontHelper;
import vn.net.zalnenor.base.utility.Mailer;
import vn.net.zalnenor.base.utility.purchase.BillingHelper;
import vn.net.zalnenor.base.utility.purchase.BillingResult;
import vn.net.zalnenor.base.utility.purchase.IabBroadcastReceiver;
import vn.net.zalnenor.base.utility.purchase.Inventory;
import vn.net.zalnenor.base.utility.purchase.Purchase;
import vn.net.zalnenor.base.view.PinnedSectionListView;

/**
 * Implements the broadcast listener so that purchase-update broadcasts land in
 * onBroadcastReceived, which re-queries the inventory.
 */
public class MoreActivity extends BaseActivity implements IabBroadcastReceiver.BroadcastListener {

    /**
     * Product id and developer payload, both read from string resources in onCreate; being static,
     * they are shared by every instance and stay null until the first onCreate runs.
     */
    static String sku = null;
    static String payload = null;
    @Bind(R.id.lblTitle)
    TextView titleView;
    /**
     * Both views are filled by ButterKnife.bind in onCreate; the list's rows and click positions
     * come from MoreAdapter.
     */
    @Bind(R.id.listView)
    PinnedSectionListView listView;
    /**
     * Only openDeveloperPage assigns this field; the other store methods build local intents.
     */
    Intent marketIntent;
    IabBroadcastReceiver broadcastReceiver;
    /**
     * Built once in setupHeader; launchPurchase shows it and the billing listeners dismiss it.
     */
    private Dialog progressDialog;
    /**
     * Set to null in onDestroy; every billing callback checks for null first, so a result that
     * arrives after the activity is gone does nothing.
     */
    BillingHelper billingHelper;
    /**
     * Result of the latest inventory query: true only when a purchase for sku exists and its
     * payload matches.
     */
    boolean purchased = false;
    /**
     * Handles inventory queries started by the Restore button and by purchase-update broadcasts.
     */
    BillingHelper.InventoryListener queryListener = new BillingHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result,
                                             Inventory inventory) {
            // Have we been disposed of in the meantime? If so,
            // quit.
            if (billingHelper == null)
                return;
            // Is it a failure?
            if (result.isFailure()) {
                // A failed query shows an error and leaves the stored ads flag unchanged.
                showMessage("Restore Purchase", "Restore the purchase info fail");
                return;
            }
            // getPurchase gives null when the account does not own sku; the null check on the next
            // line keeps verifyPurchase from being called with null.
            Purchase adsPurchase = inventory.getPurchase(sku);
            purchased = (adsPurchase != null && verifyPurchase(adsPurchase));

            // The flag is stored before the new adapter is set, so the adapter's getView already
            // sees it and hides the Remove Ads row at position 1.
            if (purchased) {
                AppPrefs.getInstance(MoreActivity.this).setAdsRemoved();
                showMessage("Restore Purchase", "Restore the purchase info successfully");
                listView.setAdapter(new MoreAdapter(MoreActivity.this, android.R.layout.simple_list_item_1));
            }
            // Dismiss has no effect when the dialog is not showing, which is the case on the
            // restore path, since only launchPurchase shows it.
            progressDialog.dismiss();
        }
    };
    // Listener that's called when a purchase flow finishes
    BillingHelper.PurchaseListener purchaseListener = new BillingHelper.PurchaseListener() {
        @Override
        public void onPurchaseFinished(BillingResult result,
                                       Purchase purchase) {

            if (billingHelper == null)
                return;

            // A failed flow reports the result text and hides the spinner shown by launchPurchase.
            if (result.isFailure()) {
                showMessage("Purchase", "Purchase fail. " + result);
                progressDialog.dismiss();
                return;
            }
            // Rejects a purchase whose developer payload differs from the one sent by
            // launchPurchase.
            if (!verifyPurchase(purchase)) {
                showMessage(getString(R.string.app_name),
                        "Error purchasing. Authenticity verification failed.");
                progressDialog.dismiss();
                return;
            }
            // Only the remove-ads product updates the preference; as in the query listener, the
            // flag is stored before the adapter is rebuilt.
            if (purchase.getSku().equals(sku)) {
                showInfoDialog("Purchase", "Purchase successfully!");
                AppPrefs.getInstance(MoreActivity.this).setAdsRemoved();
                progressDialog.dismiss();

                listView.setAdapter(new MoreAdapter(MoreActivity.this, android.R.layout.simple_list_item_1));
            }
        }
    };

    /**
     * Header text for each section; index i pairs with itemTitles[i] and itemIcons[i].
     */
    private static final String[] sectionTitles = new String[]{
            "MORE OPTIONS",
            "OUR BEST APPS"
    };

    /**
     * Row titles per section. Adapter positions follow from these lengths: header 0, rows 1 to 5,
     * header 6, rows 7 to 14. The switch in setupListeners and the position-1 check in getView
     * rely on them, so adding or reordering an item shifts those positions.
     */
    private static final String[][] itemTitles = new String[][]{
            new String[]{
                    "Remove Ads",
                    "Send Feedback",
                    "Rating this App",
                    "Share this App",
                    "About Us"
            },
            new String[]{
                    "Live Premier League",
                    "Live Scores Laliga",
                    "Sex Positions",
                    "Guide for Pokemon GO",
                    "Horoscope 2016",
                    "Biorhythm Chart",
                    "Vietnamese Foods",
                    "More Apps"
            }
    };

    /**
     * Must have the same shape as itemTitles: populate indexes both arrays with the same section
     * and item numbers, so a shorter inner array throws ArrayIndexOutOfBoundsException.
     */
    private static final int[][] itemIcons = new int[][]{
            new int[]{R.drawable.more_close_ads, R.drawable.more_2_0, R.drawable.more_2_1, R.drawable.more_2_2, R.drawable.more_2_3},
            new int[]{R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4, R.drawable.more_2_4}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Binding has to follow setContentView so the views exist, and has to precede the setup
        // calls that use titleView and listView.
        ButterKnife.bind(this);

        // Read before any billing call, since launchPurchase, verifyPurchase and the inventory
        // listener all use sku and payload.
        sku = getString(R.string.item_id);
        payload = getString(R.string.play_load);

        // setupHeader also creates progressDialog, which the billing listeners later dismiss.
        setupHeader();
        setupList();
        setupListeners();
        setupTitleFont();


        // Create the helper, passing it our context and the public key to verify signatures with
        billingHelper = new BillingHelper(this, getString(R.string.public_key));
        // Enable debug logging (for a production application, you should set this to false).
        billingHelper.enableDebugLogging(false);

        // Start setup. The specified listener will be called once setup completes.
        billingHelper.startSetup(new BillingHelper.SetupListener() {
            @Override
            public void onSetupFinished(BillingResult result) {
                // Oh noes, there was a problem.
                if (!result.isSuccess()) {
                    // When setup fails it stops here: no receiver is registered and billingHelper
                    // stays set.
                    showMessage(getString(R.string.app_name),
                            "Problem setting up in-app billing: " + result);
                    return;
                }
                // Have we been disposed of in the meantime? If so, quit.
                if (billingHelper == null)
                    return;
                // Dynamically register for broadcast messages about updated purchases.
                broadcastReceiver = new IabBroadcastReceiver(MoreActivity.this);
                // The receiver is given this activity as its BroadcastListener and only hears the
                // purchases-updated action.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(broadcastReceiver, broadcastFilter);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
        refreshOnResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a successful billing setup, so it may still be null here.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (billingHelper != null) {
            // Clearing the field after dispose is what the listeners' null checks detect.
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    private void createProgressDialog() {
        // Not cancelable by the back key or by an outside touch, so the cancel listener below only
        // runs if cancel() is called directly.
        progressDialog = new Dialog(this,
                R.style.FullHeightDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        progressDialog.setContentView(R.layout.layout_dialog_progress);
        // A transparent window background, so only the layout's own drawing shows, at full width
        // and content height.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FontHelper.applyTypeface(this, 12, (TextView) progressDialog.findViewById(R.id.dialogTxt));

    }

    private void setupHeader() {
        setupHeader(R.drawable.btn_back, "MORE", 0);

        // Creating the progress dialog here, during onCreate, means it exists before any purchase
        // can start.
        createProgressDialog();
    }

    private void setupListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position is the adapter position, headers included. Positions 0 and 6 are headers and
                // fall through to default. See itemTitles.
                switch (position) {
                    // Example: the third row of the second section is at position 6 + 3 = 9, the
                    // case that opens the third listing.
                    case 1:
                        showRemoveAdsDialog();
                        break;
                    case 2: // Send feedback
                        Mailer mailer = new Mailer(MoreActivity.this);
                        mailer.sendEmail("[Android] [Travel] - Feedback", "", getString(R.string.mail));
                        break;
                    case 3: // rate this app
                        rateThisApp();
                        break;
                    case 4: // share this app
                        shareApp();
                        break;
                    case 5: // about us
                        openUrl(getString(R.string.url_home));
                        break;
                    case 7:
                        // Each case from 7 to 13 opens one store listing by package id through
                        // openAppPage.
                        openAppPage("com.mobile510.android.premierleagueen");
                        break;
                    case 8:
                        openAppPage("com.mobile510.android.laligaen");
                        break;
                    case 9:
                        openAppPage("com.mobile510.android.sexpositions");
                        break;
                    case 10:
                        openAppPage("com.mobile510.android.pokemonguideen");
                        break;
                    case 11:
                        openAppPage("vn.net.zalnenor.android.horoscope");
                        break;
                    case 12:
                        openAppPage("vn.net.zalnenor.android.biorhythmen");
                        break;
                    case 13:
                        openAppPage("com.mobile510.android.vietnamesefood");
                        break;
                    case 14:
                        // The last row opens a publisher search rather than a single listing.
                        openDeveloperPage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupList() {
        listView.setFastScrollAlwaysVisible(false);
        listView.setShadowVisible(true);
        // The adapter fills itself in its constructor, so the list is complete as soon as it is
        // set.
        listView.setAdapter(new MoreAdapter(this, android.R.layout.simple_list_item_1));
    }

    private void setupTitleFont() {
        FontHelper.applyTypeface(this, 12, titleView);
    }

    /**
     * Tries the market: scheme first, which needs an app that can handle it; if none resolves it,
     * ActivityNotFoundException sends the same publisher search to the store website.
     */
    protected void openDeveloperPage() {
        String authorName = getString(R.string.author);
        try {
            marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri
                    .parse("market://search?q=pub:" + authorName));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/search?q=pub:"
                            + authorName)));
        }
    }

    /**
     * Same market-then-web fallback as openDeveloperPage, using this app's own package name.
     */
    @Override
    protected void rateThisApp() {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Opens another app's listing by package name, with the same fallback to the web page.
     */
    protected void openAppPage(String packageName) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The chooser lets the user pick the target app; the text and subject come from string
     * resources.
     */
    private void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.content_share));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Builds a non-cancelable dialog with Purchase, Restore and Close buttons; each button
     * dismisses it, so the user must pick one.
     */
    protected void showRemoveAdsDialog() {
        final Dialog dialog = new Dialog(MoreActivity.this,
                R.style.FullHeightDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dialog_remove_ads);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogBtnPurchase));
        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogBtnRestorePurchase));
        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogBtnClose));

        dialog.findViewById(R.id.dialogBtnPurchase).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // launchPurchase shows the progress dialog before this dialog is
                        // dismissed.
                        launchPurchase();
                        dialog.dismiss();
                    }
                });

        dialog.findViewById(R.id.dialogBtnRestorePurchase).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // try to restore current purchase
                        try {
                            // When the helper reports another async operation in progress, for
                            // example a purchase flow still running, the user gets an error and no
                            // query starts.
                            billingHelper.queryInventoryAsync(queryListener);
                        } catch (BillingHelper.AsyncInProgressException e) {
                            showMessage(getString(R.string.app_name),
                                    "Error querying inventory. Another async operation in progress.");
                        }
                        dialog.dismiss();
                    }
                });

        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Used by the billing paths for errors and results; it forwards its arguments unchanged to
     * showInfoDialog.
     */
    void showMessage(String title, String content) {
        showInfoDialog(title, content);
    }

    void showInfoDialog(String title, String content) {
        final Dialog dialog = new Dialog(MoreActivity.this,
                R.style.FullHeightDialog);
        // Unlike the other dialogs, this one stays cancelable by the back key; only outside
        // touches are ignored.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog_title_content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogContent)).setText(content);
        ((TextView) dialog.findViewById(R.id.dialogBtnClose)).setText("OK");

        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogTitle));
        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogContent));
        FontHelper.applyTypeface(this, 12, (TextView) dialog.findViewById(R.id.dialogBtnClose));


        dialog.findViewById(R.id.dialogBtnClose).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * Re-queries the inventory so a purchase made outside this screen reaches queryListener, which
     * then also shows its restore messages.
     */
    @Override
    public void onBroadcastReceived() {
        try {
            billingHelper.queryInventoryAsync(queryListener);
        } catch (BillingHelper.AsyncInProgressException e) {
            showMessage(
                    getString(R.string.app_name),
                    "Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * Calling equals on the stored payload means a null purchase payload returns false instead of
     * throwing; payload itself is set in onCreate. Example: a purchase carrying any other payload
     * string counts as not owned.
     */
    boolean verifyPurchase(Purchase purchase) {
        return payload.equals(purchase.getPayload());
    }

    public void launchPurchase() {
        // Shown first; the catch below dismisses it when the flow cannot start, and otherwise the
        // purchase listener does.
        progressDialog.show();

        try {
            // The flow's result comes back through onActivityResult, which hands it to the helper.
            billingHelper.launchPurchaseFlow(this, sku, 10001,
                    purchaseListener, payload);
        } catch (BillingHelper.AsyncInProgressException e) {
            showMessage(
                    getString(R.string.app_name),
                    "Error launching purchase flow. Another async operation in progress.");
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (billingHelper != null) {
            // handleActivityResult returns false for results it does not own, and those go to the
            // superclass.
            if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the helper
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * One list entry: type 1 is a section header and type 0 a tappable row; populate sets section
     * to its section index and row to its absolute adapter position.
     */
    static class MoreItem {

        public final int type;
        public final String title;
        public int icon;
        public boolean clickable;

        public int section;
        public int row;

        /**
         * Header constructor: icon is 0 and clickable keeps its default of false.
         */
        public MoreItem(int type, String title) {
            super();
            this.type = type;
            this.title = title;
            this.icon = 0;
        }

        public MoreItem(int type, String title, int icon, boolean clickable) {
            super();
            this.type = type;
            this.title = title;
            this.icon = icon;
            this.clickable = clickable;
        }
    }

    /**
     * Two view types drive the pinned-section list: isPinned reports headers, type 1, as pinned,
     * and rows as not.
     */
    static class MoreAdapter extends ArrayAdapter<MoreItem> implements PinnedSectionListView.PinnedSection {

        Context context;

        /**
         * getView inflates its own layouts, so the resource id only reaches ArrayAdapter. context
         * is assigned after populate, which does not use it.
         */
        public MoreAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            populate(false);

            this.context = context;
        }

        /**
         * Fills the list with each section header (type 1) followed by its items (type 0).
         *
         * @param clearList Should we clear list before adding new items.
         */
        public void populate(boolean clearList) {
            if (clearList) {
                clear();
            }

            // Example: with 2 sections of 5 and 8 items, 15 entries are added, with header rows at
            // 0 and 6.
            int sectionCounter = sectionTitles.length;
            setSectionCount(sectionCounter);

            for (int sectionNumber = 0, rowNumber = 0; sectionNumber < sectionCounter; sectionNumber++) {
                MoreItem section = new MoreItem(1, sectionTitles[sectionNumber]);
                section.section = sectionNumber;
                section.row = rowNumber;

                onItemAdded(section, sectionNumber);
                add(section);
                // Advances past the header, so the section's first item gets the header's row plus
                // 1.
                rowNumber++;

                int itemCounter = itemTitles[sectionNumber].length;
                // rowNumber is incremented together with itemNumber, so it stays equal to each
                // item's adapter position.
                for (int itemNumber = 0; itemNumber < itemCounter; itemNumber++, rowNumber++) {
                    MoreItem regularItem = new MoreItem(0, itemTitles[sectionNumber][itemNumber],
                            itemIcons[sectionNumber][itemNumber], true);
                    regularItem.section = sectionNumber;
                    regularItem.row = rowNumber;

                    add(regularItem);
                }
            }
        }

        /**
         * Empty here; populate calls this hook and onItemAdded, so a subclass that overrides them
         * sees the section count once and each header as it is added.
         */
        protected void setSectionCount(int count) {

        }

        protected void onItemAdded(MoreItem item, int section) {

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MoreItem item = getItem(position);

            // When ads are removed, position 1 (Remove Ads) stays in the list, but its llItemMore
            // content is set to GONE.
            if (AppPrefs.getInstance(context).isAdsRemoved() && position == 1) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);
                }

                LinearLayout llItemMore = (LinearLayout) convertView.findViewById(R.id.llItemMore);
                llItemMore.setVisibility(View.GONE);
            } else if (item.type == 0) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more, parent, false);
                }

                LinearLayout llItemMore = (LinearLayout) convertView.findViewById(R.id.llItemMore);
                llItemMore.setVisibility(View.VISIBLE);

                ((TextView) convertView.findViewById(R.id.txtName)).setText(item.title);

                ((ImageView) convertView.findViewById(R.id.imgThumb)).setImageResource(item.icon);

                // Rows use the regular font (12) and headers the medium one (10).
                FontHelper.applyTypefaceToViews(context, convertView.findViewById(R.id.llItemMore), 12);
            } else {
                // Headers use their own layout; getItemViewType keeps them from receiving a
                // recycled row view.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_more_header, parent, false);
                }

                ((TextView) convertView.findViewById(R.id.txtName)).setText(item.title);
                FontHelper.applyTypefaceToViews(context, convertView.findViewById(R.id.llItemMoreHeader), 10);
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Matches the MoreItem.type values 0 and 1; getItemViewType must return values below
            // this count.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public boolean isPinned(int viewType) {
            return viewType == 1;
        }
    }
}
