/*
 * Decides where this launch leads: it asks MyApplication for the last recorded activity and starts
 * SplashActivity only when that value is empty. With a recorded value it just finishes.
 */
package vn.net.zalnenor.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vn.net.zalnenor.base.MyApplication;
import vn.net.zalnenor.base.utility.Logger;
import vn.net.zalnenor.base.utility.StringUtils;

public class NotificationActivity extends Activity {

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lastActivity = ((MyApplication) getApplication()).getLastActivity();

        Logger.logTest("lastActivity: " + lastActivity);

        if (StringUtils.isEmpty(lastActivity)) {
            startActivity(new Intent(this, SplashActivity.class));
        }
        // finish runs on both paths, so this activity never stays on screen.
        finish();
    }
}
