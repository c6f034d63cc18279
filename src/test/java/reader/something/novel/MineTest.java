/*
 * Exercises the settings tab and the screens it opens: the personalised-ads switch, the rows for
 * feedback, privacy, agreement and about, feedback checks, and how PrivacyActivity loads its
 * pages. A ConfigServer runs on the config port for the whole class. The Scripts shadow records
 * each script the WebView is given, so tests can check what was filled into a page. One test stops
 * the server to see the bundled pages used instead, then restarts it.
 */
package reader.something.novel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import configserver.ConfigServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import reader.something.novel.activty.AboutActivity;
import reader.something.novel.activty.FeedbackActivity;
import reader.something.novel.activty.PrivacyActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.entity.ApiConfig;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MineTest.Scripts.class)
public class MineTest {
    /**
     * Same property and default as the server in LauncherConfigTest.
     */
    private static final int PORT = Integer.getInteger("config.server.port", 18321);
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start(PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noAds() {
        AdConfig.adsSuppressed = true;
        // The script list is static, so it is emptied before each test.
        Scripts.run.clear();
    }

    @Test
    public void adSwitchFlipsSettingIconToastAndSdk() {
        ImageView sw = mine().findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, sw.getVisibility());
        // The switch starts open; getCreatedFromResId tells which mipmap the drawable was made
        // from.
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(sw.getDrawable()).getCreatedFromResId());
        // The first click turns the switch off and the second turns it back on; each click is
        // checked against icon, toast, stored flag and ad SDK data.
        for (boolean open : new boolean[]{false, true}) {
            sw.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(open ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close,
                    shadowOf(sw.getDrawable()).getCreatedFromResId());
            assertEquals(open ? "个性化推荐已开启" : "个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
            // The default is the opposite of the expected value, so a missing key fails the check.
            assertEquals(open, App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                    .getBoolean("isOpen", !open));
            // The SDK config carries personal_ads_type as "1" when open and "0" when closed.
            assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"" + (open ? 1 : 0) + "\"}]",
                    TTAdSdk.getConfig().getData());
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        Activity main = mine();
        String[] rows = {"建议反馈", "隐私政策", "用户协议", "关于我们"};
        Class<?>[] screens = {FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class, AboutActivity.class};
        for (int i = 0; i < 4; i++) {
            // Each row's intent is read back at once, and reading it clears it before the next row
            // is clicked.
            AppRun.click(main.getWindow().getDecorView(), rows[i]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the user agreement row sends type 1; the others send 0 or no extra, which also
            // reads as 0.
            assertEquals(i == 2 ? 1 : 0, intent.getIntExtra("type", 0));
        }
    }

    @Test
    public void feedbackSubmits() {
        Activity a = feedback("好看", "13800000000");
        // A successful submit shows "提交成功" and finishes the screen.
        assertTrue(AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()).contains("提交成功"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackNeedsBothFields() {
        // Leaving either field empty gives the same tip and keeps the screen open.
        for (Activity a : new Activity[]{feedback("好看", ""), feedback("", "13800000000")}) {
            assertTrue(AppRun.texts(AppRun.latestDialog().getWindow().getDecorView()).contains("请先填写意见或者联系方式"));
            assertFalse(a.isFinishing());
        }
        // a second tip within the second: both close when their time is up
        Activity a = feedback("", "");
        Dialog first = AppRun.latestDialog();
        AppRun.click(a.getWindow().getDecorView(), "提交");
        // A different dialog object proves the second submit showed a new tip rather than reusing
        // the first.
        assertNotSame(first, AppRun.latestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(first.isShowing() || AppRun.latestDialog().isShowing());
    }

    @Test
    public void privacyLoadsServerPageAndFillsNames() throws Exception {
        assertEquals(ApiConfig.baseUrl + "pages/privacy_policy.html", loaded(0, "隐私政策"));
        // The policy data request is checked through its RxHttp log line, with the package as
        // umengid and channel 9.
        String asked = "--> GET " + ApiConfig.baseUrl + "api/getPolicyInfo?umengid=reader.something.novel&channelId=9";
        assertTrue(ShadowLog.getLogsForTag("RxHttp").stream().anyMatch(log -> log.msg.equals(asked)));
        // Both scripts run from onPageFinished, which loaded calls by hand.
        assertEquals(List.of("setCompany('小说阅读科技有限公司')", "textModify('小说阅读')"), Scripts.run);
        assertEquals(ApiConfig.baseUrl + "pages/user_agreement.html", loaded(1, "用户协议"));
    }

    @Test
    public void privacyFallsBackToBundledPage() throws Exception {
        // With the server down, the screen uses the pages bundled as assets; the finally block
        // restarts the server on the same port for later tests.
        server.stop();
        try {
            assertEquals("file:///android_asset/privacy_policy.html", loaded(0, "隐私政策"));
            assertEquals("file:///android_asset/user_agreement.html", loaded(1, "用户协议"));
        } finally {
            server = ConfigServer.start(PORT);
        }
    }

    private static String loaded(int type, String title) throws Exception {
        Activity a = AppRun.start(PrivacyActivity.class, new Intent().putExtra("type", type));
        WebView web = a.findViewById(R.id.webView);
        // The load can wait on a network request, so the test waits for the URL instead of reading
        // it at once.
        AppRun.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertNotNull(AppRun.find(a.getWindow().getDecorView(), title));
        String url = shadowOf(web).getLastLoadedUrl();
        // ShadowWebView only records the URL, so onPageFinished is called directly to run what the
        // client does when a page ends.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        return url;
    }

    private static Activity mine() {
        // Index 3 is the "我的" tab; idling lets the pager build its page before the rows are looked
        // for.
        Activity main = AppRun.start(MainActivity.class, new Intent());
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Activity feedback(String content, String phone) {
        Activity a = AppRun.start(FeedbackActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.etContent)).setText(content);
        ((EditText) a.findViewById(R.id.etphonenum)).setText(phone);
        AppRun.click(a.getWindow().getDecorView(), "提交");
        return a;
    }

    @Test
    public void aboutShowsVersion() {
        Activity a = AppRun.start(AboutActivity.class, new Intent());
        assertTrue(AppRun.texts(a.getWindow().getDecorView()).containsAll(List.of("关于我们", "V1.5")));
    }

    /** Keeps every script the page is given (ShadowWebView keeps only the last). */
    @Implements(WebView.class)
    public static class Scripts extends ShadowWebView {
        /**
         * Static, so it gathers the scripts of every WebView in a test.
         */
        static final List<String> run = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            run.add(script);
            // Calling super keeps ShadowWebView's own record of the last script.
            super.evaluateJavascript(script, callback);
        }
    }
}
