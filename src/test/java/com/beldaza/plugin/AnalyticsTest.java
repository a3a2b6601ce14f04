/*
 * Tests that analytics events and crash reports reach a local server, which decodes each Base64
 * body and records it as path and text. Each test starts that server on a free loopback port and
 * points the analytics.host property at it. The crash tests install ExitTrap to see whether the
 * reporter ends the process, and teardown removes it.
 */
package com.beldaza.plugin;

import static com.beldaza.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsServer;

import com.beldaza.TestSupport.ExitTrap;
import com.beldaza.utils.CrashReporter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * The server's thread fills this queue, and next drains it with a timeout.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ExitTrap trap;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the host property.
        server = AnalyticsServer.start(0, received::add);
        System.setProperty("analytics.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        if (trap != null) {
            System.setSecurityManager(null);
        }
        System.clearProperty("analytics.host");
        server.stop(0);
    }

    private String next() throws InterruptedException {
        String record = received.poll(10, TimeUnit.SECONDS);
        // On timeout this returns fixed text, so assertEquals reports a readable mismatch instead
        // of comparing with null.
        return record == null ? "nothing received" : record;
    }

    @Test
    public void eventsReachServerDecoded() throws Exception {
        ZQBInternalAnalytics.getInstance().activation("a=1");
        assertEquals("/ZqActivation a=1", next());
        // 112 bytes encode to 152 Base64 characters, longer than the 76-character lines of
        // Android's Base64.DEFAULT. This checks that a long body still decodes whole.
        String longText = "uid=7&event=" + "x".repeat(100);
        ZQBInternalAnalytics.getInstance().uploadCustomData(longText);
        assertEquals("/SdkUserDefine " + longText, next());
    }

    @Test
    public void serverRefusesBodyThatDoesNotDecode() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty("analytics.host") + "/ZqPay").openConnection();
        connection.setDoOutput(true);
        // '*' is outside the Base64 alphabet, so the server answers 400 with an explanatory body,
        // which is read from the error stream.
        connection.getOutputStream().write("not*base64".getBytes());
        assertEquals(400, connection.getResponseCode());
        assertTrue(connection.getErrorStream().readAllBytes().length > 0);
    }

    @Test
    public void crashPostsTraceAndEndsProcessOnEmptyReply() throws Exception {
        trap = new ExitTrap();
        System.setSecurityManager(trap);
        CrashReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String record = next();
        assertTrue(record, record.startsWith("/SdkError java.lang.IllegalStateException: boom"));
        // Polls up to 100 times at 50 ms, five seconds in all, for the exit that follows the empty
        // reply.
        for (int i = 0; i < 100 && trap.status == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(10), trap.status);
    }

    @Test
    public void crashCallbackSkippedOnNonEmptyReply() throws Exception {
        server.stop(0);
        // Binds the same address, so analytics.host stays valid, with a server that answers the
        // two bytes "ok" to every request.
        server = HttpServer.create(server.getAddress(), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        trap = new ExitTrap();
        System.setSecurityManager(trap);
        CrashReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        for (int i = 0; i < 100 && !logged("ZQBInternalAnalytics", "result:ok"); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged("ZQBInternalAnalytics", "result:ok"));
        // Waits 200 ms more, so an exit following the reply would have had time to be recorded.
        Thread.sleep(200);
        assertNull(trap.status);
    }
}
