/*
 * Tests ArticleDetailActivity, which shows a DataModel's title in its top bar and loads its
 * content as HTML into a WebView. open() starts the activity with the model as an extra, waits for
 * the WebView's loadDataWithBaseURL call and parses the loaded HTML with Jsoup. The tests then
 * check how the content is cleaned: links lose their href, reply-read elements are dropped, and
 * images are made full width with no inline style.
 */
package reader.something.novel.activty;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reader.something.novel.AppRun;
import reader.something.novel.R;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.entity.DataModel;
import reader.something.novel.quiz.DatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {
    /**
     * Kept by open() so the tests can reach the page's views after loading.
     */
    private Activity page;

    @Before
    public void setUp() {
        AdConfig.adsSuppressed = true;
    }

    private Document open(DataModel model) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        page = AppRun.start(ArticleDetailActivity.class, intent.putExtra("model", model));
        WebView web = page.findViewById(R.id.webView);
        // Loading is asynchronous, so the test waits until Robolectric has recorded a
        // loadDataWithBaseURL call.
        AppRun.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return Jsoup.parse(shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void showsTitleAndCleanedHtml() throws Exception {
        // Uses the first stored article, whose title is expected in both the top bar and the
        // page's h2.
        DataModel model = DatabaseHelper.getLimitedDataModels(1).get(0);
        Document doc = open(model);
        assertNotNull(AppRun.find(page.findViewById(R.id.topbar), "星河剑尊"));
        assertEquals("星河剑尊", doc.select(".single-content h2").text());
        assertEquals("100%", doc.select("img").attr("width"));
        // After cleaning, no reply-read element, no href and no inline style may remain in this
        // article.
        assertEquals(0, doc.select(".reply-read, [href], [style]").size());
        assertFalse(AppRun.latestDialog().isShowing());
    }

    @Test
    public void cleaningRules() throws Exception {
        DataModel model = new DataModel();
        model.title = "t";
        // Content that exercises each rule: a styled paragraph with a link, two images (one with
        // size and style), a block and a span marked reply-read, and a named anchor.
        model.content = "<p style='color:red'>a<a href='x' class='k'>b</a></p><img src='i.png' style='width:9px'"
                + " width='9' height='5'><img src='j.png'><div class='box reply-read'><p>c</p></div>"
                + "<span class='reply-read'>d</span><a name='n'>e</a>";
        Document doc = open(model);
        // "ab e": a and b come from the paragraph and its link, c and d go with the reply-read
        // elements, and e comes from the named anchor.
        assertEquals("ab e", doc.body().text());
        // The paragraph keeps its style attribute; the link keeps class k but loses its href.
        assertEquals(1, doc.select("p[style] a.k:not([href])").size());
        // Both images keep src, lose style, and get width 100% and height auto, so width 9 and
        // height 5 are replaced.
        assertEquals(2, doc.select("img[src][width=100%][height=auto]:not([style])").size());
        assertEquals(0, doc.select("[href]").size());
    }
}
