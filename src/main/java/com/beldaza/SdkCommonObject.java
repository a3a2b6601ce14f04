/*
 * The framework's activity base class. The game calls its public methods (login, pay, ...), and
 * the on...Request notifications tell the game each result through UnityPlayer.UnitySendMessage:
 * one game object, one method per notification, and a JSON message with the status code and data.
 */
package com.beldaza;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * Subclasses implement the channel operations declared below. Results go back to the game only
 * through the on...Request methods, and each of those ends in sendToGame.
 */
public abstract class SdkCommonObject extends Activity {
	private final static String TAG = SdkCommonObject.class.getSimpleName();
	/**
	 * This is the receiver of every message sent to the game. TestSupport.lastToGame builds its
	 * log prefix from the same name, so renaming it breaks that reader.
	 */
	private final static String GAME_OBJECT = "SdkObject";
	/**
	 * The file is opened from the app's assets on every getPropertiesByKey call, and nothing is
	 * cached.
	 */
	private final static String PROPERTIES_FILE = "config.properties";

	/**
	 * This is null until onActivityCreate runs, and onCreate sets it to this activity.
	 */
	private Activity parentActivity;

	public abstract void login();

	public abstract void logout();

	public abstract void pay(PayData data);

	public abstract void changeAccount();

	public abstract void createRole(PlayerData playerData);

	public abstract void enterGame(PlayerData playerData);

	public abstract void userUpLevel(PlayerData playerData);

	public abstract SdkBase.LoginCode getLoginCode();

	public abstract void showToolBar();

	public abstract void destroyToolBar();

	public abstract void showUserCenter();

	public abstract void setRestartWhenSwitchAccount(boolean restartWhenSwitchAccount);

	public abstract void onKeyBack();

	public abstract void onGameFade();

	public abstract void onGameResume();

	public abstract void onActivityDestroy();

	public abstract void onApplicationStart(Application application);

	public abstract void onApplicationTerminate();

	/**
	 * It also publishes the activity as the static UnityPlayer.currentActivity. Calling it with a
	 * different activity moves both references together.
	 */
	public void onActivityCreate(Activity activity) {
		parentActivity = activity;
		UnityPlayer.currentActivity = activity;
	}

	public Activity getParentActivity() {
		return parentActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onActivityCreate(this);
	}

	/**
	 * These lifecycle overrides only call super. Declaring them public widens Activity's protected
	 * methods, so code outside the subclass can call them.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the key from the properties file in the assets; null when the file or key is missing.
	 */
	public String getPropertiesByKey(String key) {
		// The whole file is loaded on each call. If opening or reading fails, the error is logged
		// and the empty Properties makes the lookup return null, the same as a missing key.
		Properties properties = new Properties();
		try (InputStream in = getAssets().open(PROPERTIES_FILE)) {
			properties.load(in);
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + PROPERTIES_FILE, e);
		}
		return properties.getProperty(key);
	}

	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		// getRunningAppProcesses may return null, and that case counts as not in the foreground.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only a process named exactly as the package counts, so a secondary process such as
			// "pkg:remote" never matches.
			if (process.processName.equals(getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** The exit used when the channel SDK has no exit dialog of its own. */
	public void defaultOnkeyBack() {
		// This only reports code 0 to OnExitApp and does not finish the activity.
		onExitAppRequest();
	}

	public void onInitComplete(int code, String message) {
		sendToGame("OnInitComplete", code, "message", message);
	}

	public void onLoginedRequest(LoginData data, int code) {
		sendToGame("OnLogined", code, "sessionId", data.getSessionId(), "userId", data.getUserId());
	}

	public void onLogoutRequest(int code) {
		sendToGame("OnLogout", code);
	}

	public void onPaidRequest(PayData data, int code) {
		// The reply carries the game's own order id, so the game can match it to the order it
		// placed.
		sendToGame("OnPaid", code, "orderId", data.getMyOrderId(), "productId", data.getProductId());
	}

	public void onChangeAccountRequest(LoginData data, int code) {
		sendToGame("OnChangeAccount", code, "sessionId", data.getSessionId(), "userId", data.getUserId());
	}

	public void onExitAppRequest() {
		sendToGame("OnExitApp", 0);
	}

	/** Sends {"code": code, key: value, ...} to the game's method. */
	private void sendToGame(String method, int code, String... keysAndValues) {
		JSONObject message = new JSONObject();
		try {
			message.put("code", code);
			// The bound i + 1 < length drops an odd trailing key instead of reading past the
			// array; with three strings, only the first pair is put.
			for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
				// org.json does not keep a key whose value is null, so a null id is absent from
				// the message rather than sent as null.
				message.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			// A failed put, such as one with a null key, is logged, and the partly built message
			// is still sent below.
			Log.e(TAG, "cannot build the message for " + method, e);
		}
		UnityPlayer.UnitySendMessage(GAME_OBJECT, method, message.toString());
	}
}
