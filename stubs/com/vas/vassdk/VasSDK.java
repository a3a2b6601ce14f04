/*
 * Stand-in for the VasSDK channel SDK (a sign-in and billing service that can't be had here).
 * It signs in the account of the setting vassdk.account ("uid:userName") with a token issued
 * fresh at each sign-in; a login while signed in is the channel's account switch. As a billing
 * stand-in it answers every payment unpaid. The ids come from vassdk.platformId and
 * vassdk.subPlatformId (0 when unset). It has no exit dialog of its own.
 */
package com.vas.vassdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vas.vassdk.bean.VasOrderInfo;
import com.vas.vassdk.bean.VasRoleInfo;
import com.vas.vassdk.bean.VasUserInfo;
import com.vas.vassdk.callback.VasExitCallback;
import com.vas.vassdk.callback.VasInitCallback;
import com.vas.vassdk.callback.VasLoginCallback;
import com.vas.vassdk.callback.VasLogoutCallback;
import com.vas.vassdk.callback.VasPayCallback;
import com.vas.vassdk.callback.VasSwitchAccountCallback;

import java.util.UUID;

public class VasSDK {
    private static final String TAG = "VasSDK";
    private static final VasSDK instance = new VasSDK();

    private VasInitCallback initCallback;
    private VasLoginCallback loginCallback;
    private VasLogoutCallback logoutCallback;
    private VasPayCallback payCallback;
    private VasSwitchAccountCallback switchAccountCallback;
    private VasExitCallback exitCallback;
    private VasUserInfo signedIn;
    /** Never set by the stand-in: billing answers unpaid. */
    private boolean paid;

    public static VasSDK getInstance() {
        return instance;
    }

    public void setVasInitCallback(VasInitCallback callback) {
        initCallback = callback;
    }

    public void setVasLoginCallback(VasLoginCallback callback) {
        loginCallback = callback;
    }

    public void setVasLogoutCallback(VasLogoutCallback callback) {
        logoutCallback = callback;
    }

    public void setVasPayCallback(VasPayCallback callback) {
        payCallback = callback;
    }

    public void setVasSwitchAccountCallback(VasSwitchAccountCallback callback) {
        switchAccountCallback = callback;
    }

    public void setVasExitCallback(VasExitCallback callback) {
        exitCallback = callback;
    }

    public void init(Activity activity) {
        if (activity == null) {
            initCallback.onFailed("no activity", "init");
        } else {
            initCallback.onSuccess();
        }
    }

    /** Signs in the account of the setting; while signed in, switches to it. */
    public void login() {
        String account = System.getProperty("vassdk.account");
        boolean switching = signedIn != null;
        if (account == null || !account.contains(":")) {
            if (switching) {
                switchAccountCallback.onFailed("no account to switch to", "login");
            } else {
                loginCallback.onFailed("no account", "login");
            }
            return;
        }
        int colon = account.indexOf(':');
        signedIn = new VasUserInfo(account.substring(0, colon), account.substring(colon + 1),
                UUID.randomUUID().toString(), "");
        Log.i(TAG, (switching ? "switched to " : "signed in ") + signedIn.getUid());
        if (switching) {
            switchAccountCallback.onSuccess(signedIn);
        } else {
            loginCallback.onSuccess(signedIn);
        }
    }

    public void logout() {
        if (signedIn == null) {
            logoutCallback.onFailed("nobody signed in", "logout");
        } else {
            signedIn = null;
            logoutCallback.onSuccess();
        }
    }

    public int getPlatformId() {
        return Integer.getInteger("vassdk.platformId", 0);
    }

    public int getSubPlatformId() {
        return Integer.getInteger("vassdk.subPlatformId", 0);
    }

    public void pay(VasOrderInfo order, VasRoleInfo role) {
        Log.i(TAG, "pay " + order + " role " + role);
        if (paid) {
            payCallback.onSuccess("paid", order.getCpOrderId(), UUID.randomUUID().toString());
        } else {
            payCallback.onFailed("unpaid", "pay", order.getCpOrderId());
        }
    }

    public void setRoleInfo(Activity activity, VasRoleInfo role, boolean isCreatedRole) {
        Log.i(TAG, "role " + role + " created=" + isCreatedRole);
    }

    /** True: the stand-in has no exit dialog, so the caller's default exit runs. */
    public boolean onBackPressed() {
        return true;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setIsLandScape(boolean isLandScape) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
