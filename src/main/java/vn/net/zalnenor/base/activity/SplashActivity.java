/*
 * Opens the app. A static block tries to load the native library "base". onCreate stores a code in
 * preferences if none is saved yet, marks the session inactive, and after two seconds starts
 * MainActivity and finishes itself. The delayed start is posted through handler so that onDestroy
 * can cancel it.
 */
package vn.net.zalnenor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.mobile510.travel.dalat.R;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.Codec;
import vn.net.zalnenor.base.utility.StringUtils;

public class SplashActivity extends BaseActivity {
    static {
        try {
            // A failed load is only logged, so the activity still starts.
            System.loadLibrary("base");
        } catch (UnsatisfiedLinkError e) {
            Log.e("SplashActivity", "WARNING: Could not load native library: "
                    + e.getMessage());
        }
    }

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        restoreSettings();
        AppPrefs.getInstance(getBaseContext()).setSessionActive(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this,
                        MainActivity.class);
                // Marks the intent with its origin for MainActivity.
                intent.putExtra("FROM_ACTIVITY", "SplashActivity");
                startActivity(intent);
                // Finishing takes the splash off the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        // Leaving during the delay (back) cancels the pending start of MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public native String getString();

    private void restoreSettings() {
        // The native code is fetched and stored only while the stored code is empty, such as on
        // the first run.
        if (StringUtils.isEmpty(AppPrefs.getInstance(this)
                .getCode())) {
            String nativeCode = getString();
            AppPrefs.getInstance(this).setCode(
                    Codec.encode(StringUtils.normalizeCode(nativeCode)));
        }
    }
}
