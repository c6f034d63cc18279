/*
 * Displays one article whose DataModel arrives in the Intent extra written by start. The title
 * goes to the top bar, and the HTML content is rewritten on a background thread before the web
 * view loads it. A progress dialog covers the gap between starting that thread and the posted
 * callback that loads the page.
 */
package reader.something.novel.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import reader.something.novel.R;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.entity.DataModel;
import reader.something.novel.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViewsAndData() {


        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Expects the "model" extra as put by start.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);
        loadHtmlContent(model.content);

    }
    /**
     * Passes the model as a Serializable extra under "model", the key initViewsAndData reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    /**
     * 清理 HTML 内容后在网页视图中显示
     *
     * @param content HTML 内容
     */
    private void loadHtmlContent(final String content) {
        showProgressDialog("加载中...");
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Images lose inline styles and are set to full width with automatic height; links
                // lose their href so they cannot be followed; elements with class reply-read are
                // removed.
                Document doc = Jsoup.parse(content);
                doc.getElementsByClass("single-content");
                Elements imgs = doc.getElementsByTag("img");
                for (Element img : imgs) {
                    img.removeAttr("style");
                    img.attr("width", "100%");
                    img.attr("height", "auto");
                }
                Elements as = doc.getElementsByTag("a");
                for (Element element : as) {
                    element.removeAttr("href");
                }
                Elements more = doc.getElementsByClass("reply-read");
                if (more != null) {
                    more.remove();
                }

                // The cleaned document is serialized here and handed to the UI thread through
                // topBar.post, because the WebView and the dialog must be touched on the main
                // thread.
                final String url = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // With a null base URL the page loads against about:blank, so relative
                        // image and link paths in the HTML have no site to resolve against.
                        webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
                    }
                });
            }
        };
        thread.start();
    }
}
