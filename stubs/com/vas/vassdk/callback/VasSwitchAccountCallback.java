/* Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here). */
package com.vas.vassdk.callback;

import com.vas.vassdk.bean.VasUserInfo;

public interface VasSwitchAccountCallback {
    void onSuccess(VasUserInfo userInfo);

    void onFailed(String msg, String trace);

    void onCancel();
}
