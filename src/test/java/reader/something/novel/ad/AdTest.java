/*
 * Robolectric tests of MainActivity's ads: banners in both containers, limits by interval and
 * mode, the reward prompt before the cover opens, the cases that go straight on, and the dislike
 * dialog. Ad settings live in static fields of AdConfig and AdActivity, so setUp resets them
 * before every test. It also replaces the default EventBus. Every MainActivity is built through a
 * controller kept in started, so tearDown can destroy them all.
 */
package reader.something.novel.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reader.something.novel.AppRun;
import reader.something.novel.MainActivity;
import reader.something.novel.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Controllers for every MainActivity a test creates, so each one can be destroyed after the
     * test.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Screens other test classes left alive stay subscribed and would take AdCloseEvent: use a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // Clearing defaultInstance makes EventBus.getDefault() build a new bus on its next call.
        bus.setAccessible(true);
        bus.set(null, null);
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 1;
        // The interval is one hour, and the last show is set exactly one interval ago, so an ad is
        // due as soon as the test starts.
        AdActivity.adIntervalMillis = 3_600_000;
        AdActivity.lastShowTime = System.currentTimeMillis() - AdActivity.adIntervalMillis;
        // showAdPrompt set to true puts back the once-per-process reward prompt.
        AdActivity.showAdPrompt = true;
        AdActivity.lastAdClass = null;
    }

    @After
    public void tearDown() {
        started.forEach(ActivityController::destroy);
    }

    private MainActivity main() {
        // setup() moves the activity through create, start and resume, so its views and ad loads
        // exist.
        started.add(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        return started.get(started.size() - 1).get();
    }

    private static boolean banner(MainActivity main, int id) {
        // A container counts as showing a banner when it contains the text "广告".
        return AppRun.find(main.findViewById(id), "广告") != null;
    }

    private static String opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Consumes the next started intent and returns its short class name, relative to the
        // package, such as ".activty.ArticleDetailActivity"; returns null when nothing was
        // started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void bannersRenderIntoBothContainers() throws Exception {
        MainActivity main = main();
        AppRun.waitFor(() -> banner(main, R.id.bannerView) && banner(main, R.id.bannerView2));
    }

    @Test
    public void bannersLoadOncePerIntervalAndTopOnlyInNonZeroMode() throws Exception {
        // In mode 0 only the bottom banner loads, and a second screen within the interval gets no
        // banner at all.
        AdConfig.adMode = 0;
        MainActivity first = main();
        AppRun.waitFor(() -> banner(first, R.id.bannerView));
        assertFalse(banner(first, R.id.bannerView2));
        MainActivity second = main();
        AppRun.waitFor(() -> true);
        assertFalse(banner(second, R.id.bannerView));
    }

    @Test
    public void rewardPromptPlaysAdAndCoverOpensOnClose() throws Exception {
        AdConfig.adMode = 2;
        MainActivity main = main();
        main.findViewById(R.id.cover).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // Accepting the prompt plays the reward ad as a new dialog; the cover's article opens only
        // after that dialog is closed.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> AppRun.latestDialog() != prompt);
        assertNull(opened(main));
        AppRun.click(AppRun.latestDialog().getWindow().getDecorView(), "关闭");
        assertEquals(".activty.ArticleDetailActivity", opened(main));
        // The prompt shows once per process: the next tap goes on at once.
        main.findViewById(R.id.cover).performClick();
        // The latest alert dialog is still the first prompt, so no new prompt was shown.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(".activty.ArticleDetailActivity", opened(main));
    }

    @Test
    public void goesOnAtOnceWhenSuppressedOrNotMode2() throws Exception {
        AdConfig.adMode = 2;
        // Ads are suppressed while the mode is 2, so the quiz category opens without any prompt.
        AdConfig.adsSuppressed = true;
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        AppRun.waitFor(() -> AppRun.find(root, "玄幻小说") != null);
        AppRun.click(root, "都市小说");
        assertEquals(".activty.DatiActivity", opened(main));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With ads on but mode 1, the book button also opens its screen with no prompt.
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 1;
        main.findViewById(R.id.book).performClick();
        AppRun.waitFor(() -> true);
        assertEquals(".activty.BookActivity", opened(main));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void dislikePickRemovesBanner() throws Exception {
        MainActivity main = main();
        ViewGroup bottom = main.findViewById(R.id.bannerView);
        AppRun.waitFor(() -> banner(main, R.id.bannerView));
        // The banner's × control opens a DislikeDialog that lists four reasons.
        AppRun.click(bottom, "×");
        Dialog dialog = AppRun.latestDialog();
        assertTrue(dialog instanceof DislikeDialog);
        assertEquals(Arrays.asList("不感兴趣", "内容质量差", "屏蔽此类广告", "屏蔽该广告主"), names(dialog));
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        // Picking a reason closes the dialog and empties the banner container.
        shadowOf(list).performItemClick(2);
        assertFalse(dialog.isShowing());
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void dislikeDialogFlattensNestedWordsInOrder() {
        // Words with options are replaced by their leaves, depth first: A, then B's children B1
        // (giving B1a) and B2, then C, which gives A, B1a, B2, C.
        FilterWord b = new FilterWord("b", "B");
        FilterWord b1 = new FilterWord("b1", "B1");
        b1.addOption(new FilterWord("b1a", "B1a"));
        b.addOption(b1);
        b.addOption(new FilterWord("b2", "B2"));
        List<FilterWord> words = Arrays.asList(new FilterWord("a", "A"), b, new FilterWord("c", "C"));
        MainActivity main = main();
        assertEquals(Arrays.asList("A", "B1a", "B2", "C"), names(new DislikeDialog(main, new DislikeInfo(words))));
        // A null word list gives an empty list.
        assertEquals(Arrays.asList(), names(new DislikeDialog(main, new DislikeInfo(null))));
    }

    private static List<String> names(Dialog dialog) {
        // Showing the dialog first runs its creation, so the list view exists when it is looked
        // up.
        dialog.show();
        ListView list = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((FilterWord) list.getAdapter().getItem(i)).getName());
        }
        return out;
    }
}
