/*
 * The channel's application hooks: the proxy application hands its base-context attach,
 * configuration changes and creation on to them.
 */
package com.beldaza;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	void onProxyAttachBaseContext(Application application, Context base);

	void onProxyConfigurationChanged(Application application, Configuration newConfig);

	void onProxyCreate(Application application);
}
