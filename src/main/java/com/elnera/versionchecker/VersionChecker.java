/*
 * Clears the app's saved files and shared preferences when the version bundled in the assets is
 * newer than the one last stored on disk, then records the bundled version. getDeleteFlag must run
 * first. It sets pkName, which every path depends on, and iSVersion, which is written afterwards.
 * Both versions are read as whole-file text and parsed as integers.
 */
package com.elnera.versionchecker;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class VersionChecker {
    public static AssetManager assMgr;
    private static Context mContext;
    private static final String TAG = "unity";
    private static String pkName = "";
    private static int iSVersion = 1;

    public static void DeleteOldFilesWhenReInstall(AssetManager _assMgr, Context context) {
        assMgr = _assMgr;
        mContext = context;
        if (getDeleteFlag(mContext)) {
            Log.v(TAG, "Start delete old files.");
            // Removes the internal and external files and shared_prefs trees; the internal files
            // tree holds the stored version file, so that file is rewritten below.
            File fileDir = new File("data/data/" + pkName + "/files");
            File sdDir = new File("/sdcard/Android/data/" + pkName + "/files");
            File spDir = new File("/data/data/" + pkName + "/shared_prefs");
            File sspDir = new File("/sdcard/Android/data/" + pkName + "/shared_prefs");
            try {
                deleteFile(fileDir);
                deleteFile(sdDir);
                deleteFile(spDir);
                deleteFile(sspDir);

            } catch (Exception e) {
                Log.v(TAG, e.getMessage());
            }
            // Writes the bundled version, so the next launch compares equal and skips deleting.
            WriteVersionFile(iSVersion + "");
        }
    }

    /**
     * Reads the whole file as UTF-8 text; a missing or unreadable file yields "0", so a first
     * install counts as version 0.
     */
    private static String LoadVersionFromPersistent(String path) {
        String result = "0";
        try {
            FileInputStream fis = new FileInputStream(path);
            int lenght = fis.available();
            byte[] buffer = new byte[lenght];
            fis.read(buffer);
            result = new String(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            Log.v(TAG, e.getMessage());
        }
        Log.v(TAG, "LoadVersionFromPersistent path: " + path + " success:" + result);
        return result;
    }

    /**
     * Works like the persistent reader but reads from the APK assets via assMgr; an IOException
     * yields "0".
     */
    private static String LoadVersionFromStreaming(String path) {
        String result = "0";
        try {
            InputStream is = assMgr.open(path);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            result = new String(buffer, "UTF-8");
            is.close();
        } catch (IOException e) {
            Log.v(TAG, e.getMessage());
        }
        Log.v(TAG, "LoadVersionFromStreaming success:" + result);
        return result;
    }

    private static void WriteVersionFile(String version) {
        String path = "data/data/" + pkName + "/files/" + "wdj";
        String filename = path + "/Version_.txt";
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opens in append mode; once the files tree has been deleted, the file starts empty
            // and holds just this version.
            FileWriter filerWriter = new FileWriter(filename, true);
            BufferedWriter bufWriter = new BufferedWriter(filerWriter);
            bufWriter.write(version);
            bufWriter.flush();
            bufWriter.close();
            filerWriter.close();
        } catch (Exception e) {
            Log.v(TAG, e.getMessage());
        }
        Log.v(TAG, "write version to " + filename + ",version code is " + version);
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory.
     */
    private static void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.v("TAG", "文件不存在！" + "\n");
        }
    }

    private static Boolean getDeleteFlag(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // pkName becomes the process name of the first running app process.
        pkName = am.getRunningAppProcesses().get(0).processName;
        String iPversion = LoadVersionFromPersistent("data/data/" + pkName + "/files/" + "wdj/Version_.txt");
        String iSversion = LoadVersionFromStreaming("Android/Version_.txt");
        int iPv = 0;
        try {
            iPv = Integer.parseInt(iPversion);
        } catch (Exception e) {
            Log.v(TAG, "parse iPversion failed:" + e.getMessage());
        }
        try {
            // On a parse failure, iSVersion keeps its previous value, initially 1.
            iSVersion = Integer.parseInt(iSversion);
        } catch (Exception e) {
            Log.v(TAG, "parse iSversion failed:" + e.getMessage());
        }

        Log.v(TAG, "iSversion is " + iSVersion + ",iPversion is " + iPv);
        // A bundled version of 0 is raised to 1, so it still beats a missing stored version.
        if (iSVersion == 0) {
            iSVersion = 1;
        }
        // E.g. assets "3" and stored "2" give true; stored "3" gives false, leaving data alone.
        if (iSVersion > iPv) {
            return true;
        }
        return false;
    }
}
