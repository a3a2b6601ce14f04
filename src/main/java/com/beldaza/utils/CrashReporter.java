/*
 * Catches uncaught exceptions process-wide, turns them into stack-trace text, and sends it through
 * MainApplication.uploadErrorData with itself as the callback. init must run first, because it
 * stores the application context and keeps the previously installed default handler. When the
 * upload calls back, the process is killed. If the exception cannot be handled, the earlier
 * handler gets it instead.
 */
package com.beldaza.utils;

import android.content.Context;
import android.util.Log;

import com.beldaza.MainApplication;
import com.beldaza.plugin.ZQBInternalAnalytics;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements ZQBInternalAnalytics.InternalAnalyticsCallback, Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Prints the throwable and then each cause in turn into one string; returns null for a null
     * throwable or if writing fails.
     */
    private String getStackTraceString(Throwable czThrowable) {
        String stackStr = null;
        try {
            if (czThrowable != null) {
                Throwable t = czThrowable;
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);
                while (t.getCause() != null) {
                    t = t.getCause();
                    t.printStackTrace(pw);
                }
                stackStr = sw.toString();
                pw.close();
                sw.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stackStr;
    }

    public void init(Context applicationContext) {
        context = applicationContext;
        // Keeps the prior handler before replacing it, so unhandled cases can still reach it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public boolean handleException(Throwable ex) {
        boolean shouldUploadData = false;
        // Without a context (init not called), nothing is uploaded and false is returned.
        if (ex != null && context != null) {
            shouldUploadData = true;
            Log.e("ZQBugUtils", "get error msg tostring:" + getStackTraceString(ex));
            MainApplication.getInstance().uploadErrorData(getStackTraceString(ex), this);
        }
        return shouldUploadData;
    }

    @Override
    public void callback() {
        Log.e("ZQBugUtils", "收到上传回调");
        // Invoked after the upload; kills this process and then exits with status 10.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.d("ZQBugUtils", "程序出错了");
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Log.d("ZQBugUtils", "程序错误处理了");
        }

    }


}
