/*
 * Robolectric walk-through of a first app start against a local config server: consent on
 * StartActivity, the config request and splash on LauncherActivity, then MainActivity with its
 * tabs and cover prompt. The server is shared by every test in the class; it starts once before
 * them and stops after them. Before each test, the static flags that other test classes leave set
 * are put back as a new process would have them. Each screen's texts are printed as it is reached.
 */
package reader.something.novel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.umeng.commonsdk.UMConfigure;

import configserver.ConfigServer;

import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import reader.something.novel.activty.LauncherActivity;
import reader.something.novel.activty.StartActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.ad.AdSdkHelper;
import reader.something.novel.fragment.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start job, as README's start command runs it: first open, consent, the launcher's config
 * and splash, the main screen. Prints every screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the config.server.port system property and falls back to 18321.
        server = ConfigServer.start(Integer.getInteger("config.server.port", 18321));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() throws Exception {
        // Other test classes in this JVM leave ads off and the ad SDK started; a new process has neither.
        AdConfig.adsSuppressed = false;
        // Clears the ad helper's and the ad SDK's started flags, so this run goes through their
        // start-up again.
        notStarted(AdSdkHelper.class, "sInit");
        notStarted(TTAdSdk.class, "initSuccess");
    }

    /**
     * Sets a private static boolean field to false by reflection; a renamed field throws
     * NoSuchFieldException.
     */
    private static void notStarted(Class<?> type, String flag) throws Exception {
        Field field = type.getDeclaredField(flag);
        field.setAccessible(true);
        // The target is null because the field is static.
        field.set(null, false);
    }

    @Test
    public void firstOpenAgreeReachesMainScreen() throws Exception {
        // On a first open the app must land on StartActivity, which shows the consent dialog.
        Activity start = AppRun.launch();
        assertTrue(start instanceof StartActivity);
        print(start);
        Dialog consent = AppRun.latestDialog();
        System.out.println("  dialog: " + AppRun.texts(consent.getWindow().getDecorView()));
        // Agreeing must finish StartActivity before the launcher is taken as the next screen.
        AppRun.click(consent.getWindow().getDecorView(), "同意");
        assertTrue(start.isFinishing());

        Activity launcher = AppRun.next(start);
        assertTrue(launcher instanceof LauncherActivity);
        View decor = launcher.getWindow().getDecorView();
        // Waits until the splash has shown its skip control, by which point the config request has
        // been made.
        AppRun.waitFor(() -> AppRun.find(decor, "跳过") != null);
        print(launcher);
        // A new install asks by the package key; the answer's ids start analytics and the ad SDK.
        String asked = ShadowLog.getLogsForTag("RxHttp").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("--> GET") && msg.contains("queryConfigByKey")).findFirst().get();
        // asked is the first GET to queryConfigByKey in the RxHttp log; findFirst().get() throws
        // NoSuchElementException if no such request was logged.
        System.out.println("  config: " + asked);
        // The query key is the app's package name.
        assertTrue(asked.endsWith("api/queryConfigByKey?key=reader.something.novel"));
        // The ad app id, the analytics key and ad mode 2 must all come from the config server's
        // answer.
        assertEquals("5011111", TTAdSdk.getConfig().getAppId());
        assertEquals("6407f92d05ce2b79efa5fc13", UMConfigure.appKey);
        assertEquals(2, AdConfig.adMode);
        // Skipping the splash moves on to MainActivity.
        AppRun.click(decor, "跳过");

        Activity main = AppRun.next(launcher);
        assertTrue(main instanceof MainActivity);
        AppRun.waitFor(() -> AppRun.find(main.getWindow().getDecorView(), "首页") != null);
        print(main);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        // The main screen has four tabs, and all four labels are printed.
        assertEquals(4, tabs.getTabCount());
        System.out.println("  tabs: " + tabs.getTab(0).getText() + ", " + tabs.getTab(1).getText() + ", "
                + tabs.getTab(2).getText() + ", " + tabs.getTab(3).getText());
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // With ads on and ad mode 2, tapping the cover raises a prompt dialog rather than opening
        // the article.
        main.findViewById(R.id.cover).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        System.out.println("  cover tap: " + AppRun.texts(prompt.getWindow().getDecorView()));
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": "
                + AppRun.texts(activity.getWindow().getDecorView()));
    }
}
