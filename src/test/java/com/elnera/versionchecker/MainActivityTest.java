/*
 * Tests app start and the version-checker activity. It covers the application, crash handler and
 * voice SDK set up by MainApplication, the SDK's init report, clearing of stored files when the
 * bundled version is newer, the back key, toasts and the double-click guard.
 */
package com.elnera.versionchecker;

import static com.beldaza.TestSupport.lastToGame;
import static com.beldaza.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.beldaza.MainApplication;
import com.beldaza.sdk.GameSdkObject;
import com.beldaza.utils.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * This is the relative path of the app's files directory under Robolectric. Version_.txt
     * inside it holds the version stored by the last launch.
     */
    private static final File FILES = new File("data/data/com.elnera.wdjtest/files");
    private static final File STORED_VERSION = new File(FILES, "wdj/Version_.txt");

    private MainActivity launch() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void appStartSetsUpApplicationCrashHandlerAndVoiceSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.getInstance().getApplication());
        // MainApplication.onCreate runs CrashReporter.init, which the test expects to install it
        // as the default uncaught-exception handler.
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(logged("YvLoginInit", "init com.elnera.wdjtest appId=YOUR_YUNVA_APP_ID"));
    }

    @Test
    public void launchInitialisesSdkAndTellsGame() throws Exception {
        MainActivity activity = launch();
        assertSame(activity.getApplication(), MainApplication.getInstance());
        // AppId comes from config.properties in the assets, through getPropertiesByKey.
        assertEquals("10001", activity.getPropertiesByKey("AppId"));
        // A successful init reaches the game as code 1.
        assertEquals(1, lastToGame("OnInitComplete").getInt("code"));
    }

    @Test
    public void newerBundledVersionClearsOldFiles() throws Exception {
        // The stored version 1 is older than the bundled 2, so launch deletes the other files and
        // stores 2.
        File old = writeStored("1");
        launch();
        assertFalse(old.exists());
        assertEquals("2", new String(Files.readAllBytes(STORED_VERSION.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void sameBundledVersionLeavesFiles() throws Exception {
        // When the versions are equal, the files are left alone.
        File kept = writeStored("2");
        launch();
        assertTrue(kept.exists());
    }

    /**
     * Writes the stored version plus a save.dat beside it. Whether save.dat survives shows whether
     * launch cleared the files.
     */
    private File writeStored(String version) throws Exception {
        STORED_VERSION.getParentFile().mkdirs();
        Files.write(STORED_VERSION.toPath(), version.getBytes(StandardCharsets.UTF_8));
        File other = new File(FILES, "save.dat");
        Files.write(other.toPath(), new byte[] {1});
        return other;
    }

    @Test
    public void backKeyTellsGameToExit() throws Exception {
        launch().onKeyBack();
        assertEquals(0, lastToGame("OnExitApp").getInt("code"));
    }

    @Test
    public void toastShowsText() {
        launch().toastMakeText("bad request");
        assertEquals("bad request", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doubleClickGuardAcceptsThenRefuses() throws InterruptedException {
        // Two calls 20 ms apart: the first passes and the second is refused as too fast.
        assertFalse(GameSdkObject.MyUtils.isFastDoubleClick());
        Thread.sleep(20);
        assertTrue(GameSdkObject.MyUtils.isFastDoubleClick());
    }
}
