/*
 * Static helpers for the Unity player: build and create the app's expansion-file directory on
 * external storage, check that a given path exists, and restart the app. GetExpansionFilePath and
 * Restart read UnityPlayer.currentActivity, so they need a running Unity activity. The path
 * helpers return null on failure instead of throwing.
 */
package com.elnera.underworld;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class MainActivity {
    /**
     * Returns <external storage>/Android/obb/<package name>, creating the directories if absent;
     * e.g. package a.b gives .../Android/obb/a.b. Returns null when storage is not mounted.
     */
    public static String GetExpansionFilePath() {
        String expPath = null;
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            System.out.println("----->getExternalStorageState = " + Environment.getExternalStorageState());
            return null;
        } else {
            state = Environment.getExternalStorageDirectory().getPath();
            expPath = state + "/" + "Android/obb" + "/" + UnityPlayer.currentActivity.getPackageName();

            File custTextFile = new File(expPath);
            if (!custTextFile.exists()) {
                System.out.println("----->create expPath = " + expPath);
                custTextFile.mkdirs();
            }

            System.out.println("----->expPath = " + expPath);
        }

        return expPath;
    }

    /**
     * Echoes the given path back only if a file or directory exists there, otherwise returns null.
     */
    public static String GetObbMainPath(String obbMainPath) {
        File custTextFile = new File(obbMainPath);
        if (!custTextFile.exists()) {
            System.out.println("----->obbMainPath = null");
            return null;
        } else {
            System.out.println("----->obbMainPath = " + obbMainPath);
        }

        return obbMainPath;
    }

    /**
     * Schedules a relaunch of the package's launch activity 100 ms ahead through AlarmManager,
     * then exits the process so the alarm starts it fresh.
     */
    public static void Restart() {
        try {
            // Each missing piece (activity, package manager, launch intent) is logged and the
            // method returns without exiting.
            if (UnityPlayer.currentActivity == null) {
                System.out.println("Was not able to restart application, Context null");
                return;
            }

            PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
            if (pm == null) {
                System.out.println("Was not able to restart application, PM null");
                return;
            }

            System.out.println("restart package name = " + UnityPlayer.currentActivity.getPackageName());
            Intent mStartActivity = pm.getLaunchIntentForPackage(UnityPlayer.currentActivity.getPackageName());
            if (mStartActivity == null) {
                System.out.println("Was not able to restart application, mStartActivity null");
            } else {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent mPendingIntent = PendingIntent.getActivity(UnityPlayer.currentActivity, 223344, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100L, mPendingIntent);
                // Exit comes after the alarm is set; exiting first would leave nothing to relaunch
                // the app.
                System.exit(0);
            }
        } catch (Exception e) {
            // Any exception is only logged, and the process keeps running.
            System.out.println("Was not able to restart application");
        }

    }

    public static void GetInstance() {
    }
}
