/*
 * Gives every screen the same header wiring, navigation helpers, toasts, keyboard hiding and
 * banner handling. onResume records the screen's class name in the application and exitApp clears
 * it. setupAds hands the shared banner to this screen's layout.
 */
package vn.net.zalnenor.base.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.mobile510.travel.dalat.R;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.AppPrefs;

/**
 * Shared header, navigation, messages and banner of the app's screens.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ((MyApplication) getApplication()).setLastActivity(getClass().getName());
    }

    /**
     * Sets the title and the header's buttons; an icon of 0 hides its button. The left button
     * closes the screen and the right one saves the photo.
     */
    protected void setupHeader(int leftIcon, String title, int rightIcon) {
        ((TextView) findViewById(R.id.lblTitle)).setText(title);
        setupHeaderButton(R.id.btnHeaderLeft, leftIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupHeaderButton(R.id.btnHeaderRight, rightIcon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    private void setupHeaderButton(int id, int icon, View.OnClickListener listener) {
        ImageView button = (ImageView) findViewById(id);
        // The listener is attached only when the button shows; a hidden button keeps whatever
        // listener it had.
        if (icon == 0) {
            button.setVisibility(View.GONE);
        } else {
            button.setImageResource(icon);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    protected void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    protected void exitApp() {
        ((MyApplication) getApplication()).setLastActivity(null);
        finish();
    }

    protected void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the banner in the ad area once an ad loads, unless ads are removed.
     */
    protected void setupAds() {
        // Checked first, so with ads removed the shared banner is neither moved nor asked for an
        // ad.
        if (AppPrefs.getInstance(this).isAdsRemoved()) {
            return;
        }
        final FrameLayout adArea = (FrameLayout) findViewById(R.id.layad);
        // The banner is shared, so this replaces the listener an earlier screen set, and only the
        // latest screen's ad area reacts to load results.
        AdManager.getAdView().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adArea.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adArea.setVisibility(View.GONE);
            }
        });
        // Each call moves the banner out of the previous screen and requests a fresh ad.
        AdManager.attachTo((LinearLayout) findViewById(R.id.layadDisplay));
    }

    protected void hideKeyboard() {
        View focused = getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focused != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    /**
     * Hooks that only subclasses fill.
     */
    protected void refreshOnResume() {
    }

    protected void savePhoto() {
    }

    protected void rateThisApp() {
    }
}
