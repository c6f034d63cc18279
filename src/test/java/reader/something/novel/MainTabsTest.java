/*
 * Drives MainActivity's four tabs through the QMUITabSegment and the pager's fragments. It checks
 * each tab's fragment type, the home cover and dice, and the novel grid's items, clicks and
 * spacing. It also checks that pages the pager rebuilt still respond. setUp switches ads off so
 * that clicks lead straight to their screens, and only the first test turns the banners back on.
 */
package reader.something.novel;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import reader.something.novel.activty.AddLocalBookActivity;
import reader.something.novel.activty.ArticleDetailActivity;
import reader.something.novel.activty.BookActivity;
import reader.something.novel.activty.DatiActivity;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.entity.DataModel;
import reader.something.novel.fragment.HomeFragment;
import reader.something.novel.fragment.SettingFragment;
import reader.something.novel.fragment.Tab2Fragment;
import reader.something.novel.fragment.Tab3Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Puts back the shared static ad state an earlier test may have changed, with ads
        // suppressed and mode 0.
        AdConfig.adsSuppressed = true;
        AdConfig.adMode = 0;
        AdActivity.lastAdClass = null;
        AdActivity.lastShowTime = 0;
    }

    private void open() throws Exception {
        main = AppRun.start(MainActivity.class, new Intent());
        // Waits until the fragment manager holds more than one fragment, so the pager's first
        // pages exist.
        AppRun.waitFor(() -> main.getSupportFragmentManager().getFragments().size() > 1);
    }

    private Fragment page(int tab) throws Exception {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(tab);
        // A selected page may be built later, so the wait covers both the fragment and its view.
        // The pager marks only its current page menu-visible, so isMenuVisible proves the selected
        // page is in front.
        AppRun.waitFor(() -> frag(tab) != null && frag(tab).getView() != null);
        assertTrue(frag(tab).isMenuVisible());
        return frag(tab);
    }

    private Fragment frag(int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus the pager id and the
        // position; null means that page has no fragment right now.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so each call yields the intent of
        // a newer launch.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void fourTabsShowTheirFragmentsAndBanners() throws Exception {
        AdConfig.adsSuppressed = false;
        AdConfig.adMode = 1;
        open();
        // Banners fill asynchronously, hence the wait; the second banner is checked by its "广告"
        // label.
        AppRun.waitFor(() -> ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount() > 0);
        assertTrue(AppRun.find(main.findViewById(R.id.bannerView2), "广告") != null);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        String[] names = {"首页", "添加小说", "小说题目", "我的"};
        Class<?>[] kinds = {HomeFragment.class, Tab2Fragment.class, Tab3Fragment.class, SettingFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            assertEquals(kinds[i], page(i).getClass());
        }
    }

    private String coverTitle(View home) {
        home.findViewById(R.id.cover).performClick();
        // The cover's click passes the book as the serializable "model" extra, and its title must
        // be one of the four home titles.
        DataModel model = (DataModel) started().getSerializableExtra("model");
        assertTrue(List.of("九州风云录", "城南旧事新编", "无尽书海", "时光客栈").contains(model.title));
        return model.title;
    }

    @Test
    public void homeCoverOpensArticleAndDiceRollsAnother() throws Exception {
        open();
        View home = page(0).getView();
        ImageView dice = home.findViewById(R.id.dice);
        String first = coverTitle(home), now = first;
        // Rolls up to 30 times until the cover title changes. Each roll swaps in an animated GIF
        // that arrives asynchronously, so the inner loop idles the looper with 10 ms sleeps, up to
        // 500 tries, until the GIF shows. Then it waits for the GIF to be replaced.
        for (int i = 0; i < 30 && now.equals(first); i++) {
            dice.performClick();
            for (int t = 0; t < 500 && !(dice.getDrawable() instanceof GifDrawable); t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(dice.getDrawable() instanceof GifDrawable);
            AppRun.waitFor(() -> !(dice.getDrawable() instanceof GifDrawable));
            now = coverTitle(home);
        }
        assertNotEquals(first, now);
    }

    private RecyclerView grid() throws Exception {
        open();
        RecyclerView grid = page(1).getView().findViewById(R.id.recyclerView);
        // Five children means all five novels are bound.
        AppRun.waitFor(() -> grid.getChildCount() == 5);
        return grid;
    }

    private Intent clickAndOpen(View view, Class<?> type) {
        view.performClick();
        // Idling runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void novelGridOpensArticleAddBookAndShelf() throws Exception {
        RecyclerView grid = grid();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // texts returns labels in layout order, so this also fixes the item order.
        assertEquals(List.of("星河剑尊", "都市夜行人", "古宅回声", "重回大唐做县令", "灵山问道"), AppRun.texts(grid));
        // Child 1 is the second item, and its model must be "都市夜行人".
        Intent article = clickAndOpen(grid.getChildAt(1), ArticleDetailActivity.class);
        assertEquals("都市夜行人", ((DataModel) article.getSerializableExtra("model")).title);
        View tab = page(1).getView();
        clickAndOpen(tab.findViewById(R.id.addBook), AddLocalBookActivity.class);
        clickAndOpen(tab.findViewById(R.id.book), BookActivity.class);
    }

    @Test
    public void pagesRebuiltByThePagerStillWork() throws Exception {
        open();
        // Going to the last tab first lets the pager drop the first pages, so the steps after it
        // act on rebuilt fragments.
        page(3);
        coverTitle(page(0).getView());
        RecyclerView grid = page(1).getView().findViewById(R.id.recyclerView);
        AppRun.waitFor(() -> grid.getChildCount() == 5);
        clickAndOpen(grid.getChildAt(1), ArticleDetailActivity.class);
        // The quiz entry's click goes through showAd, and with ads suppressed it still ends in
        // DatiActivity.
        AppRun.click(page(2).getView(), "玄幻小说");
        assertEquals(DatiActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void gridSpacingByColumnAndRow() throws Exception {
        RecyclerView grid = grid();
        // Each row is {left, top, right} for items 0–4 in the 3-column grid. Left is 0, 4, 8 and
        // right is 8, 4, 0 by column, so every item gets 8 in all and the outer edges get none.
        // Top is 0 in the first row and 20 after it, and bottom is always 0.
        int[][] want = {{0, 0, 8}, {4, 0, 4}, {8, 0, 0}, {0, 20, 8}, {4, 20, 4}};
        for (int i = 0; i < 5; i++) {
            Rect r = new Rect();
            grid.getLayoutManager().calculateItemDecorationsForChild(grid.getChildAt(i), r);
            assertEquals(List.of(want[i][0], want[i][1], want[i][2], 0), List.of(r.left, r.top, r.right, r.bottom));
        }
    }
}
