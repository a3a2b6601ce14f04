/*
 * Bridges the framework's proxy application callbacks to the VasSDK application base class,
 * forwarding base-context attach, configuration changes and creation to the inherited
 * implementations so VasSDK's application setup runs when the proxy fires.
 */
package com.beldaza.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.beldaza.IApplicationListener;

public class VasApplication extends com.vas.vassdk.VasApplication implements IApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Application application,
			Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onProxyConfigurationChanged(Application application,
			Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onProxyCreate(Application application) {
		super.onCreate();

		
	}
}
