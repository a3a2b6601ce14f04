package com.beldaza;

import static org.junit.Assert.assertNotNull;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;

/** Reads what the game is told through the Unity stand-in's log, and traps System.exit. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The last message sent to the game's method, or fails. */
    public static JSONObject lastToGame(String method) throws JSONException {
        String prefix = "SdkObject " + method + " ";
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) {
                message = item.msg.substring(prefix.length());
            }
        }
        assertNotNull("game not told " + method, message);
        return new JSONObject(message);
    }

    public static boolean logged(String tag, String text) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Turns System.exit into a SecurityException and keeps the last status. */
    public static class ExitTrap extends SecurityManager {
        public volatile Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission permission) {
        }
    }
}
