/*
 * Book tab that lists articles from DatabaseHelper in a three-column grid and offers add-book and
 * book buttons, with an ad in front of each navigation. Each click records its target in
 * selectedItem or clickedView and then calls showAd. onAdFinished then opens the matching screen
 * and clears both fields. View lookups go through a per-fragment cache that onDestroyView empties.
 */
package reader.something.novel.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

import reader.something.novel.R;
import reader.something.novel.ViewIds;
import reader.something.novel.activty.AddLocalBookActivity;
import reader.something.novel.activty.ArticleDetailActivity;
import reader.something.novel.activty.BookActivity;
import reader.something.novel.ad.AdFragment;
import reader.something.novel.adapter.HomeAdapter;
import reader.something.novel.decoration.GridSpacingItemDecoration;
import reader.something.novel.quiz.DatabaseHelper;
import reader.something.novel.entity.DataModel;

public final class Tab2Fragment extends AdFragment {
    private HashMap<Integer, View> viewCache;
    /**
     * Remembers which button started the ad, so onAdFinished can tell add-book from book by
     * comparing identity with the cached views.
     */
    private View clickedView;
    /**
     * Set from a grid tap and checked before clickedView, so an item pick wins if both happen to
     * be set.
     */
    private DataModel selectedItem;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final void setupRecycler() {
        final HomeAdapter adapter = new HomeAdapter();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Three columns to match the GridLayoutManager; the two spacings are given in dp and
        // converted to pixels for the device.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 12)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
                selectedItem = adapter.getItem(position);
                showAd();
            }
        });
        // Requests 50 rows from DatabaseHelper. getItem(position) in the listener reads back from
        // this list, so a tapped cell maps to the article shown there.
        adapter.setList(DatabaseHelper.getLimitedDataModels(50));
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns a cached view, or else looks it up in the root view and caches it. While getView is
     * null, it returns null without caching.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this.viewCache.put(id, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        super.initData();
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).setTitle("首页");
        setupRecycler();
        ((QMUIAlphaImageButton) findCachedViewById(ViewIds.addBook)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                clickedView = view;
                showAd();
            }
        });
        ((QMUIRadiusImageView2) findCachedViewById(ViewIds.book)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                clickedView = view;
                showAd();
            }
        });
    }

    /**
     * Posting through the top bar runs the navigation on the main thread after onAdFinished has
     * returned, rather than inside the ad callback.
     */
    @Override
    protected void onAdFinished() {
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Open whatever was picked before the ad, then forget the pick
                if (selectedItem != null) {
                    ArticleDetailActivity.start(Tab2Fragment.this.getContext(), selectedItem);
                } else if (clickedView != null) {
                    // Identity checks against the cached views. If the view has been recreated
                    // since the tap, the stored old view matches neither, and nothing opens.
                    if (clickedView == Tab2Fragment.this.findCachedViewById(ViewIds.addBook)) {
                        AnkoInternals.internalStartActivity(Tab2Fragment.this.requireActivity(), AddLocalBookActivity.class, new Pair[0]);
                    } else if (clickedView == Tab2Fragment.this.findCachedViewById(ViewIds.book)) {
                        AnkoInternals.internalStartActivity(Tab2Fragment.this.requireActivity(), BookActivity.class, new Pair[0]);
                    }
                }
                // Both fields are reset even when nothing opened, so a later ad finishing never
                // replays an earlier pick.
                selectedItem = null;
                clickedView = null;
            }
        });
    }
}
