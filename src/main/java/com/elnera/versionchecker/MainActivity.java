/*
 * Activity that, after the SDK base activity's onCreate, clears old app data when the bundled
 * version is newer.
 */
package com.elnera.versionchecker;

import android.os.Bundle;

import com.beldaza.sdk.GameSdkObject;

public class MainActivity extends GameSdkObject {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionChecker.DeleteOldFilesWhenReInstall(getAssets(), this);
    }

}
