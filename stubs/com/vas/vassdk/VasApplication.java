/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk;

import android.app.Application;

public class VasApplication extends Application {
}
