/*
 * Sets up the app's shared services once per process and keeps a static handle to itself. onCreate
 * stores that handle first, then starts the ActiveAndroid database, the image loader and the
 * banner, and screens record the front screen's class name here.
 */
package vn.net.zalnenor.base;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import vn.net.zalnenor.base.activity.AdManager;

public class MyApplication extends Application {
	/**
	 * Null until onCreate has run.
	 */
	private static MyApplication instance;

	/**
	 * Class name of the screen that came to the front last; null once the app has exited.
	 */
	private String lastActivity;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ActiveAndroid.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		AdManager.init(this);
	}

	public String getLastActivity() {
		return lastActivity;
	}

	public void setLastActivity(String lastActivity) {
		this.lastActivity = lastActivity;
	}
}
