/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk.callback;

public interface VasPayCallback {
    void onSuccess(String msg, String partOrderId, String xiuOrderId);

    void onFailed(String msg, String trace, String partOrderId);

    void onCancel(String msg);
}
