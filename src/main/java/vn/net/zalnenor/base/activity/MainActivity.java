/*
 * Drives the home menu screen. It inflates the main layout, binds its views, sets the header title
 * and applies a typeface to the title label. Each menu tap then opens another screen. Most
 * handlers start UnderstandActivity with an integer EXTRA_MODE extra that differs per item, while
 * photos, videos, maps, travel apps and more info go through openActivity to their own activity
 * classes. Back press leaves through exitApp.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobile510.travel.dalat.R;

import vn.net.zalnenor.base.utility.FontHelper;
import vn.net.zalnenor.base.view.AutoResizeTextView;

public class MainActivity extends BaseActivity {

    /**
     * Null until ButterKnife.bind runs; filled by MainActivity$$ViewBinder and set back to null by
     * its unbind.
     */
    @Bind(R.id.lblTitle)
    AutoResizeTextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before binding, because the binder searches this activity's
        // content for required ids and throws when one is absent.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Both calls come after bind, since applyTitleStyle reads titleView, which is null before
        // binding.
        setupTitle();
        applyTitleStyle();
    }

    /**
     * Setup title
     */
    private void setupTitle() {
        // The title text comes from the main_title string resource; the two zero arguments go to
        // the inherited header setup unchanged.
        setupHeader(0, getString(R.string.main_title), 0);
    }

    /**
     * Apply custom typeface to components
     */
    private void applyTitleStyle() {
        FontHelper.applyTypeface(this, 12, titleView);
    }

    /**
     * Understand
     */
    @OnClick(R.id.menu_understand)
    public void menu_understand(View sender) {
        // Every handler that opens UnderstandActivity uses the same EXTRA_MODE key and differs
        // only in the integer; this one passes 1.
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 1);
        startActivity(intent);
    }

    /**
     * Photos
     */
    @OnClick(R.id.menu_photos)
    public void menu_photos(View sender) {
        // openActivity from BaseActivity is used here with no extras, unlike the handlers that
        // target UnderstandActivity.
        openActivity(PhotoActivity.class);
    }

    /**
     * Hotels
     */
    @OnClick(R.id.menu_hotels)
    public void menu_hotels(View sender) {
        // No other menu handler passes 10, so each menu item sends a distinct mode value.
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 10);
        startActivity(intent);
    }

    /**
     * Video
     */
    @OnClick(R.id.menu_videos)
    public void menu_videos(View sender) {
        // Opens VideoActivity through the same no-extras path as photos.
        openActivity(VideoActivity.class);
    }

    /**
     * Weather
     */
    @OnClick(R.id.menu_weather)
    public void menu_weather(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 2);
        startActivity(intent);
    }

    /**
     * Eating
     */
    @OnClick(R.id.menu_eating)
    public void menu_eating(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 8);
        startActivity(intent);
    }

    /**
     * Maps
     */
    @OnClick(R.id.menu_maps)
    public void menu_maps(View sender) {
        // Opens MapActivity, which sets up its own GPS lookup when created.
        openActivity(MapActivity.class);
    }

    /**
     * Buying
     */
    @OnClick(R.id.menu_buying)
    public void menu_buying(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 6);
        startActivity(intent);
    }

    /**
     * Get out
     */
    @OnClick(R.id.menu_getout)
    public void menu_getout(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 14);
        // The mode values in this class run from 1 to 12 plus 14; this handler passes 14.
        startActivity(intent);
    }

    /**
     * Get around
     */
    @OnClick(R.id.menu_getaround)
    public void menu_getaround(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 4);
        startActivity(intent);
    }

    /**
     * Get in
     */
    @OnClick(R.id.menu_getin)
    public void menu_getin(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 3);
        startActivity(intent);
    }

    /**
     * Doing
     */
    @OnClick(R.id.menu_doing)
    public void menu_doing(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 7);
        startActivity(intent);
    }

    /**
     * Seeing
     */
    @OnClick(R.id.menu_seeing)
    public void menu_seeing(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 5);
        startActivity(intent);
    }

    /**
     * Drinking
     */
    @OnClick(R.id.menu_drinking)
    public void menu_drinking(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 9);
        startActivity(intent);
    }

    /**
     * Stay safe
     */
    @OnClick(R.id.menu_staysafe)
    public void menu_staysafe(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 11);
        startActivity(intent);
    }

    /**
     * Cope
     */
    @OnClick(R.id.menu_cope)
    public void menu_cope(View sender) {
        Intent intent = new Intent(this, UnderstandActivity.class);
        intent.putExtra("EXTRA_MODE", 12);
        startActivity(intent);
    }

    /**
     * Travel Apps
     */
    @OnClick(R.id.menu_travelapps)
    public void menu_travelapps(View sender) {
        // Opens TravelAppActivity with no extras.
        openActivity(TravelAppActivity.class);
    }

    /**
     * More info
     */
    @OnClick(R.id.menu_moreinfo)
    public void menu_moreinfo(View sender) {
        openActivity(MoreActivity.class);
    }

    /**
     * Back calls exitApp in place of the default behaviour, which would only finish this activity.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }
}
