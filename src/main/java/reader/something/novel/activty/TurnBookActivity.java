/*
 * Reader screen for one book, opened by start with the file path, title and an id as extras.
 * initViewsAndData sets the title and back button, then builds a loader around the path and hands
 * it to the NurReaderView. It also registers this activity for page changes, and AdActivity's
 * showBanners fills two banner containers from the layout.
 */
package reader.something.novel.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import g.d.a.f.b;
import g.d.a.h.e_2;
import g.d.a.h.f_2;

import reader.something.novel.R;
import reader.something.novel.ad.AdActivity;

public class TurnBookActivity extends AdActivity implements g.d.a.g.a {
    @BindView(R.id.topbar)
     QMUITopBarLayout topbar;
    @BindView(R.id.nurReaderView)
     NurReaderView nurReaderView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    public static void start(Context context, String title,String path,long id){
        context.startActivity(new Intent(context,TurnBookActivity.class)
                .putExtra("path",path)
                .putExtra("title",title)
                .putExtra("id",id));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initViewsAndData() {
        String title=getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = getIntent().getStringExtra("path");
        // The loader is an anonymous subclass of b whose b() returns e_2.a applied to the path
        // extra and whose e() returns an empty string.
        b bookLoader = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }
        };
        bookLoader.g(new f_2(this));
        bookLoader.h(false);
        nurReaderView.h(bookLoader);
        nurReaderView.setmPageChangeListeners(this);
        // bannerView2 is looked up directly because it has no binding field.
        showBanners(bannerView,findViewById(R.id.bannerView2));
    }

    /**
     * Page-change callback registered above with setmPageChangeListeners; page, pages and progress
     * come from the reader view, and only the page is logged.
     */
    @Override
    public void c(int page, int pages, float progress) {
        Log.i("8899", "onChange: " + page);
        getIntent().getLongExtra("id",0L);
    }


}
