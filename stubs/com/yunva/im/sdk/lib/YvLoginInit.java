/*
 * Stand-in for the voice SDK's init: it logs the application's package and the app id it is given.
 */
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {
    public static void initApplicationOnCreate(Application application, String appId) {
        Log.i("YvLoginInit", "init " + application.getPackageName() + " appId=" + appId);
    }
}
