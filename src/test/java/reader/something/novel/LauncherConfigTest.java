/*
 * Runs a local HTTP server on the loopback address. It answers the config query with the status
 * and body each test sets through answer, and records every query string. Each test starts
 * LauncherActivity and waits on the main looper until the splash skip label shows or the next
 * screen starts. Then it checks which query was sent and what AdConfig and AdActivity took from
 * the answer.
 */
package reader.something.novel;

import android.app.Activity;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import reader.something.novel.activty.LauncherActivity;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.ad.AdConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * LauncherActivity's config rules and its error path, against a server whose answer each test
 * sets.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherConfigTest {
    private static HttpServer server;
    private static final List<String> queries = new ArrayList<>();
    /**
     * volatile, because the server's handler thread reads these while the test thread sets them.
     */
    private static volatile int status;
    private static volatile String body;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the config.server.port system property with 18321 as default, as in
        // MineTest; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("config.server.port", 18321)), 0);
        server.createContext("/m/api/queryConfigByKey", exchange -> {
            // Locked, since the handler runs off the test thread while the tests read the list.
            synchronized (queries) {
                queries.add(exchange.getRequestURI().getQuery());
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // The app id of a new install, for the test classes after this one.
        AdConfig.setAppId("1");
    }

    @Before
    public void reset() {
        queries.clear();
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 0;
        AdActivity.adIntervalMillis = 60 * 60 * 1000;
        AdConfig.setSplashCodeId("887000001");
    }

    private static Activity launch() {
        return AppRun.start(LauncherActivity.class, new Intent());
    }

    private static void answer(int code, String json) {
        status = code;
        body = json;
    }

    @Test
    public void appConfigSetsIdsModeAndInterval() throws Exception {
        // With app id "1", the key sent is the package name; the next test shows that a real id is
        // sent as the key itself.
        AdConfig.setAppId("1");
        answer(200, "{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"appName\":\"5011111\",\"huawei\":\"s1\","
                + "\"vivo\":\"f1\",\"xiaomi\":\"k1\",\"oppo\":\"b1\",\"three\":\"t1\",\"status\":\"1\",\"adMode\":\"2\","
                + "\"adDelay\":\"3\"}}");
        Activity launcher = launch();
        // Waiting for the splash's skip label gives the config request time to be answered and
        // applied.
        AppRun.waitFor(() -> AppRun.find(launcher.getWindow().getDecorView(), "跳过") != null);

        assertEquals("key=reader.something.novel", queries.get(0));
        // appName becomes the app id, huawei the splash code, vivo the full-screen code, xiaomi
        // the SDK key and oppo the banner code; three is not checked.
        assertEquals("5011111", AdConfig.getAppId());
        assertEquals("s1", AdConfig.getSplashCodeId());
        assertEquals("f1", AdConfig.getFullScreenCodeId());
        assertEquals("k1", AdConfig.sdkKey);
        assertEquals("b1", AdConfig.getBannerCodeId());
        assertEquals(2, AdConfig.adMode);
        // adDelay counts minutes: "3" becomes 3 × 60 × 1000 = 180000 ms.
        assertEquals(3 * 60 * 1000, AdActivity.adIntervalMillis);
        assertFalse(AdConfig.adsSuppressed);
    }

    @Test
    public void adConfigRulesSuppressAdsAndGoStraightToMain() throws Exception {
        AdConfig.setAppId("5011111");
        // status 0 with this build's channel at version 1.5 turns ads off and the mode to 0
        answer(200, "{\"code\":200,\"closeAd\":0,\"vacation\":2,\"obj\":{\"status\":\"0\",\"vivo\":\"1.5\"}}");
        Activity launcher = launch();
        // With ads off, no splash appears, so the test waits for the next started activity; peek
        // leaves that intent for the check below.
        AppRun.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals("key=5011111", queries.get(0));
        assertTrue(AdConfig.adsSuppressed);
        assertEquals(0, AdConfig.adMode);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // a failure code takes only closeAd
        AdConfig.adsSuppressed = false;
        // adsSuppressed was cleared just above, so only this answer's closeAd can set it again.
        answer(200, "{\"code\":0,\"closeAd\":1,\"obj\":null}");
        Activity second = launch();
        AppRun.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertTrue(AdConfig.adsSuppressed);
    }

    @Test
    public void serverErrorsRetryTwiceThenGoOn() throws Exception {
        AdConfig.setAppId("5011111");
        // Every try gets a 500 with an empty body.
        answer(500, "");
        Activity launcher = launch();
        AppRun.waitFor(() -> AppRun.find(launcher.getWindow().getDecorView(), "跳过") != null);
        // Three queries mean the first try plus two retries, after which the splash still comes
        // up.
        assertEquals(3, queries.size());
        AppRun.click(launcher.getWindow().getDecorView(), "跳过");
        // Skipping the splash starts a further screen; next opens it, and it would be null only if
        // nothing had been started.
        assertNotNull(AppRun.next(launcher));
    }
}
