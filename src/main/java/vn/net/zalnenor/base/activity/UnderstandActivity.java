/*
 * Shows one travel guide's HTML content in a WebView, with an optional horizontal strip of related
 * guides below it that switches which guide is shown. onCreate runs in a fixed order:
 * initFromIntent reads the mode id, loads the matching guide and builds the HTML wrapper;
 * setupHeader picks the strip's list and the first selectedGuide; loadContent renders
 * selectedGuide; the strip listener then renders again on each tap. Guide text passes through
 * KeyedStringConverter with the session value, and is shown unchanged if that throws. Banner and
 * native ads are added unless the user has removed ads.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.mobile510.travel.dalat.R;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.TravelQueries;
import vn.net.zalnenor.base.dbmanager.model.TravelGuide;
import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.AppSession;
import vn.net.zalnenor.base.utility.FontHelper;
import vn.net.zalnenor.base.utility.codec.KeyedStringConverter;
import vn.net.zalnenor.base.view.HorizontalListView;
import vn.net.zalnenor.base.view.fragment.FacebookNativeAdFragment;

public class UnderstandActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleView;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.layoutBottomSub)
    RelativeLayout bottomSubLayout;
    @Bind(R.id.listviewSub)
    HorizontalListView subListView;
    @Bind(R.id.scrollViewMain)
    ScrollView mainScrollView;

    /**
     * Guide id taken from the intent's EXTRA_MODE. It stays 0 when the extra is missing, because
     * Bundle.getInt defaults to 0.
     */
    int mode;
    /**
     * Guide whose id equals mode; it sets the header title and decides which list the strip shows.
     */
    TravelGuide modeGuide;
    /**
     * Guide currently rendered; loadContent reads it, so it must be set before each call.
     */
    TravelGuide selectedGuide;

    /**
     * Fixed HTML opening and closing that loadContent wraps around each guide's content; both are
     * built once in initFromIntent.
     */
    String htmlHeader;
    String htmlFooter;
    String contentHtml;

    /**
     * The adapter and list are created only when the strip is shown. The click listener reads
     * guides at the same position the adapter displays, because both use the same list.
     */
    private SubGuideAdapter subAdapter;
    private List<TravelGuide> guides;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_understand);
        ButterKnife.bind(this);

        // initFromIntent must run first: setupHeader needs mode and modeGuide, and loadContent
        // needs the HTML wrapper plus the selectedGuide that setupHeader sets.
        initFromIntent();
        setupHeader();
        loadContent();
        setupSubListListener();
        applyTitleStyle();

        setupAds();

        // The native ad fragment replaces whatever is in fragment_ads, and only for users who have
        // not removed ads.
        if (!AppPrefs.getInstance(this).isAdsRemoved()) {
            FacebookNativeAdFragment adFragment = FacebookNativeAdFragment.newInstance();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_ads, adFragment).commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setupHeader() {
        // The default title is the guide's name in upper case; the mode 12/13 branch overwrites
        // it.
        setupHeader(R.drawable.btn_back, modeGuide.guideName.toUpperCase(), 0);

        // Alpha 1 out of 255 makes the WebView background nearly transparent, so the layout behind
        // it shows through.
        webView.setBackgroundColor(Color.argb(0x01, 0, 0, 0));
        // Modes 12 and 13 use a fixed title and fill the strip with featured guides instead of the
        // guide's children. The first featured guide is selected, so the query is expected to
        // return at least one.
        if (13 == mode || 12 == mode) {
            setupHeader(R.drawable.btn_back, "COPE & CONTACT", 0);
            bottomSubLayout.setVisibility(View.VISIBLE);
            guides = TravelQueries.getFeaturedGuides();
            subAdapter = new SubGuideAdapter(this, guides);
            subAdapter.setSelectedIndex(0);
            subListView.setAdapter(subAdapter);
            selectedGuide = guides.get(0);
        } else {
            // A guide with superId 0 is shown directly with the strip hidden. Otherwise the strip
            // lists the guides whose superId is this guide's id, and the first of them is shown.
            if (0 == modeGuide.superId) {
                selectedGuide = modeGuide;
                bottomSubLayout.setVisibility(View.GONE);
            } else {
                bottomSubLayout.setVisibility(View.VISIBLE);
                guides = TravelQueries.getGuidesBySuperId(modeGuide.guideId);
                subAdapter = new SubGuideAdapter(this, guides);
                subAdapter.setSelectedIndex(0);
                subListView.setAdapter(subAdapter);
                selectedGuide = guides.get(0);
            }
        }
    }

    private void setupSubListListener() {
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight moves to the tapped item, and notifyDataSetChanged makes getView
                // redraw the tile colours.
                subAdapter.setSelectedIndex(position);
                subAdapter.notifyDataSetChanged();

                selectedGuide = guides.get(position);
                loadContent();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadContent() {
        try {
            // Content is converted with the session value as key; if conversion throws, the stored
            // text is used unchanged. Formatting with %s turns a null into the text "null".
            contentHtml = String.format("%s", KeyedStringConverter.convert(selectedGuide.guideContent, AppSession.getInstance(this).getSessionValue()));
        } catch (Exception e) {
            contentHtml = String.format("%s", selectedGuide.guideContent);
        }

        String pageHtml = String.format("%s%s%s", htmlHeader, contentHtml, htmlFooter);
        // The base URL points at the TravelApp asset folder, so relative references in guide HTML
        // resolve against the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/TravelApp/", pageHtml, "text/html", "UTF-8", null);

        // A new client is installed on each render. When the page finishes it scrolls the outer
        // ScrollView to the top, so switching guides starts at the top of the new text.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mainScrollView.scrollTo(0, 0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true and loading nothing means taps on links never navigate away from
                // the guide page.
                return true;
            }
        });
    }

    private void initFromIntent() {
        Bundle intentObject = getIntent().getExtras();
        if (intentObject != null) {
            mode = intentObject.getInt("EXTRA_MODE");
            modeGuide = TravelQueries.getGuideById(mode);
        }

        // The header declares regular and bold fonts from the app assets, turns off text selection
        // and justifies light grey body text. The body tag is left open for the content and closed
        // by htmlFooter.
        htmlHeader = "<html><head><style type=\"text/css\">@font-face{font-family:MyFont;src:url(\"file:///android_asset/fonts/UTM_Dax.ttf\");}"
                + "@font-face{font-family:MyFontBold;src:url(\"file:///android_asset/fonts/UTM_DaxBold.ttf\");}"
                + "*{-webkit-user-select:none}body{font-family:MyFont;text-align:justify;padding:3px 5px;color:#d6dad6;} "
                + "b{font-family:MyFontBold;}"
                + "</style></head><body>";
        htmlFooter = "</body></html>";

        // Turns off caching, takes the text zoom percentage from a resource, and uses
        // single-column layout so text wraps to the screen width.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextZoom(getResources().getInteger(R.integer.tuvi_webview_text_zoom));
        webView.setHapticFeedbackEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void applyTitleStyle() {
        FontHelper.applyTypeface(this, 12,
                titleView);
    }

    @Override
    protected void setupAds() {
        // The smart banner starts hidden with the strip pinned to the bottom of the screen. Both
        // ad callbacks then change this same LayoutParams object in place.
        final LinearLayout layoutAd = (LinearLayout) findViewById(R.id.layadDisplay);
        final FrameLayout layoutSmartBanner = (FrameLayout) findViewById(R.id.layad);

        layoutSmartBanner.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottomSubLayout.getLayoutParams();
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomSubLayout.setLayoutParams(param);

        if (!AppPrefs.getInstance(this).isAdsRemoved()) {
            AdManager.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    layoutSmartBanner.setVisibility(View.VISIBLE);
                    // Passing 0 as the anchor removes the ALIGN_PARENT_BOTTOM rule, so while the
                    // banner is visible the strip is placed by its other layout rules.
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    bottomSubLayout.setLayoutParams(param);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the starting state returns: the banner is hidden and the strip is
                    // pinned to the bottom again.
                    layoutSmartBanner.setVisibility(View.GONE);
                    param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bottomSubLayout.setLayoutParams(param);
                }
            });
            AdManager.attachTo(layoutAd);
        }
    }

    /**
     * Tiles of the guide strip: the tile at selectedIndex is green and the rest are orange.
     */
    public class SubGuideAdapter extends ArrayAdapter<TravelGuide> {
        private List<TravelGuide> items;
        private Context context;
        /**
         * -1 matches no position, so no tile is highlighted until setSelectedIndex is called.
         */
        private int selectedIndex = -1;

        public SubGuideAdapter(Context context, List<TravelGuide> items) {
            super(context, 0, items);
            this.items = items;
            this.context = context;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TravelGuide item = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_sub, parent, false);
            }

            TextView title = (TextView) convertView.findViewById(R.id.txtTitle);
            title.setText(item.guideName);
            FontHelper.applyTypeface(context, 12, title);

            LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);

            // Tile width is the screen width minus 20 pixels, then divided. With two items each
            // tile gets half: a 1080 px screen gives (1080-20)/2 = 530. Any other count divides by
            // 2.5, giving 424, so about two and a half tiles show and the rest scroll into view.
            if (items.size() == 2) {
                DisplayMetrics metrics = new DisplayMetrics();
                // getWindowManager belongs to the enclosing activity, which this inner class can
                // reach because it is not static.
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                itemLayout.getLayoutParams().width = (width - 20) / 2;
            } else {
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                itemLayout.getLayoutParams().width = (int) ((width - 20) / 2.5);
            }

            if (selectedIndex == position) {
                itemLayout.setBackgroundColor(Color.parseColor("#009400"));
            } else {
                itemLayout.setBackgroundColor(Color.parseColor("#f39c12"));
            }
            return convertView;
        }
    }
}
