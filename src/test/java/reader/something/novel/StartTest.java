package reader.something.novel;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import reader.something.novel.activty.LauncherActivity;
import reader.something.novel.activty.StartActivity;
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
        server = ConfigServer.start(Integer.getInteger("config.server.port", 18321));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstOpenAgreeReachesMainScreen() throws Exception {
        Activity start = AppRun.launch();
        assertTrue(start instanceof StartActivity);
        print(start);
        Dialog consent = AppRun.latestDialog();
        System.out.println("  dialog: " + AppRun.texts(consent.getWindow().getDecorView()));
        AppRun.click(consent.getWindow().getDecorView(), "同意");
        assertTrue(start.isFinishing());

        Activity launcher = AppRun.next(start);
        assertTrue(launcher instanceof LauncherActivity);
        View decor = launcher.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.find(decor, "跳过") != null);
        print(launcher);
        AppRun.click(decor, "跳过");

        Activity main = AppRun.next(launcher);
        assertTrue(main instanceof MainActivity);
        AppRun.waitFor(() -> AppRun.find(main.getWindow().getDecorView(), "首页") != null);
        print(main);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        System.out.println("  tabs: " + tabs.getTab(0).getText() + ", " + tabs.getTab(1).getText() + ", "
                + tabs.getTab(2).getText() + ", " + tabs.getTab(3).getText());
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ": "
                + AppRun.texts(activity.getWindow().getDecorView()));
    }
}
