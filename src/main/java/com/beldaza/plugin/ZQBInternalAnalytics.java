/*
 * Posts analytics events to the analytics host on a pooled background thread, with one public
 * method per event kind. Each public method picks an endpoint path and passes it, with its own
 * string argument, to a sender. The sender appends the path to the host, Base64-encodes the
 * argument as the request body, posts it and logs the reply. Only the error upload takes a
 * callback, which runs on the worker thread after the post returns.
 */
package com.beldaza.plugin;

import android.util.Base64;
import android.util.Log;

import com.beldaza.utils.HttpUtil;
import com.beldaza.utils.ThreadPoolManager;

public class ZQBInternalAnalytics {
	private static ZQBInternalAnalytics instance = null;

	private String tag = "ZQBInternalAnalytics";
	private String pendingCallbackUrl = null;

	private ZQBInternalAnalytics() {

	}

	public interface InternalAnalyticsCallback {
		public void callback();
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ZQBInternalAnalytics getInstance() {
		if (instance == null) {
			instance = new ZQBInternalAnalytics();
		}

		return instance;
	}

	public void init() {
		Log.d("ZQSDK PLUGIN", "ZQBInternalAnalytics init()");
	}

	public void activation(String data) {
		String path = "/ZqActivation";

		sendRequest(path, data);
	}

	public void login(String data) {
		String path = "/ZqLogin";

		sendRequest(path, data);
	}

	public void pay(String data) {
		String path = "/ZqPay";

		sendRequest(path, data);
	}

	public void createRole(String data) {
		String path = "/ZqCreateRole";

		sendRequest(path, data);
	}

	public void uploadErrorData(String data, InternalAnalyticsCallback callback) {
		String path = "/SdkError";

		sendRequestWithCallback(path, data, callback);
	}

	public void uploadCustomData(String data) {
		String path = "/SdkUserDefine";

		sendRequest(path, data);
	}

	/**
	 * The first parameter receives the endpoint path and the second the caller's string. For
	 * example, activation("a=1") posts the Base64 form of "a=1" to the host plus /ZqActivation.
	 * Any exception from encoding or posting is printed and dropped, so callers get no failure
	 * signal.
	 */
	private void sendRequest(String path, String data) {
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d(tag, "url:" + path);
					Log.d(tag, "data:" + data);

					String realUrl = System.getProperty("analytics.host", "http://analytics.example") + path;
					String realData = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);

					Log.d(tag, "request url:" + realUrl);

					String result = HttpUtil.post(realUrl, realData);
					Log.d(tag, "result:" + result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void sendRequestWithCallback(String path, String data, InternalAnalyticsCallback callback) {
		ThreadPoolManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d(tag, "url:" + path);
					Log.d(tag, "data:" + data);

					String realUrl = System.getProperty("analytics.host", "http://analytics.example") + path;
					String realData = Base64.encodeToString(data.getBytes(), Base64.DEFAULT);

					Log.d(tag, "request url:" + realUrl);

					String result = HttpUtil.post(realUrl, realData);
					Log.d(tag, "result:" + result);

					// The callback runs only when the post returns an empty string; any other
					// reply, or an exception thrown earlier, skips it.
					if ("".equals(result)) {
						callback.callback();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
