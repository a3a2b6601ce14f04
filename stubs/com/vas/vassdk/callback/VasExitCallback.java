/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk.callback;

public interface VasExitCallback {
    void onSuccess();

    void onFailed(String msg, String trace);
}
