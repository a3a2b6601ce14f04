/*
 * The framework's proxy application, named in the manifest. It hands attach, configuration change
 * and create on to the channel's application listener, then installs the crash reporter and
 * initialises the voice SDK.
 */
package com.beldaza;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.beldaza.plugin.ZQBInternalAnalytics;
import com.beldaza.sdk.VasApplication;
import com.beldaza.utils.CrashReporter;
import com.elnera.wdj.WdjYY;

public class MainApplication extends Application {
	private static MainApplication instance;
	private IApplicationListener listener;

	public static MainApplication getInstance() {
		return instance;
	}

	public Application getApplication() {
		return this;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
		listener = new VasApplication();
		listener.onProxyAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		listener.onProxyConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		listener.onProxyCreate(this);
		CrashReporter.getInstance().init(this);
		WdjYY.Init();
	}

	public void uploadErrorData(String data, ZQBInternalAnalytics.InternalAnalyticsCallback callback) {
		ZQBInternalAnalytics.getInstance().uploadErrorData(data, callback);
	}
}
