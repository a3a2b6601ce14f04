/*
 * The running app processes, asked of the application's ActivityManager.
 */
package com;

import android.app.ActivityManager;
import android.content.Context;

import com.beldaza.MainApplication;

import java.util.List;

public class Stack {
    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        ActivityManager activityManager = (ActivityManager) MainApplication.getInstance().getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningAppProcesses();
    }
}
