/*
 * Tests two static helpers of the Unity activity in this package. The expansion file path exists
 * only while external storage is mounted, and Restart sets a relaunch alarm and exits. Each test
 * first starts the version-checker activity, which sets UnityPlayer.currentActivity.
 */
package com.elnera.underworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Environment;

import com.beldaza.TestSupport.ExitTrap;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpersTest {
    @Test
    public void expansionPathMadeOnlyWhenMounted() {
        Robolectric.setupActivity(com.elnera.versionchecker.MainActivity.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The path is expected to be the external storage root plus /Android/obb/ plus the package
        // name, and it is created as a directory.
        String path = MainActivity.GetExpansionFilePath();
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/Android/obb/com.elnera.wdjtest", path);
        assertTrue(new File(path).isDirectory());
        // GetObbMainPath returns its argument when that file exists and null when it does not.
        assertEquals(path, MainActivity.GetObbMainPath(path));
        assertNull(MainActivity.GetObbMainPath(path + "/missing.obb"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(MainActivity.GetExpansionFilePath());
    }

    @Test
    public void restartSetsRelaunchAlarmThenExits() {
        Robolectric.setupActivity(com.elnera.versionchecker.MainActivity.class);
        // ExitTrap records the exit status, and the finally removes it even if Restart throws.
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            MainActivity.Restart();
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), trap.status);
        AlarmManager alarms = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The next scheduled alarm's saved intent must start the version-checker MainActivity.
        assertEquals("com.elnera.versionchecker.MainActivity",
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
