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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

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

/**
 * Grid of items plus two buttons. Every tap first stores what was picked and shows an ad; the
 * actual navigation happens in onAdFinished.
 */
public final class Tab2Fragment extends AdFragment {
    private HashMap _$_findViewCache;
    private View clickedView;
    private DataModel selectedItem;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so a recreated view hierarchy does not get views from the destroyed
        // one.
        _$_clearFindViewByIdCache();
    }

    public static final View access$getClickedView$p(Tab2Fragment tab2Fragment) {
        return tab2Fragment.clickedView;
    }

    public static final DataModel access$getSelectedItem$p(Tab2Fragment tab2Fragment) {
        return tab2Fragment.selectedItem;
    }

    public static final void access$openDetailPage(Tab2Fragment tab2Fragment) {
        tab2Fragment.showAd();
    }

    public static final void access$setClickedView$p(Tab2Fragment tab2Fragment, View view) {
        tab2Fragment.clickedView = view;
    }

    public static final void access$setSelectedItem$p(Tab2Fragment tab2Fragment, DataModel dataModel) {
        tab2Fragment.selectedItem = dataModel;
    }

    private final void setupRecycler() {
        // Holder so the click listener can reach the adapter created in this method.
        final Ref.ObjectRef<HomeAdapter> adapterRef = new Ref.ObjectRef<>();
        adapterRef.element = new HomeAdapter();
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
        // Three columns; the spacing decoration must be given the same span count of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((RecyclerView) _$_findCachedViewById(ViewIds.recyclerView)).addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 20), QMUIDisplayHelper.dp2px(getContext(), 12)));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
        recyclerView2.setAdapter(adapterRef.element);
        adapterRef.element.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the tapped item before the ad. onAdFinished checks the item before the
                // clicked button, so the item wins if both are set.
                Tab2Fragment.access$setSelectedItem$p(Tab2Fragment.this, adapterRef.element.getItem(position));
                Tab2Fragment.access$openDetailPage(Tab2Fragment.this);
            }
        });
        adapterRef.element.setList(DatabaseHelper.getLimitedDataModels(50));
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Same per-id cache as in HomeFragment: null while the fragment has no view, and ids that are
     * not found are searched again on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initData() {
        super.initData();
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar)).setTitle("首页");
        setupRecycler();
        ((QMUIAlphaImageButton) _$_findCachedViewById(ViewIds.addBook)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Remembers which button was tapped so onAdFinished can pick the screen. This only
                // takes effect while selectedItem is null.
                Tab2Fragment.access$setClickedView$p(Tab2Fragment.this, view);
                Tab2Fragment.access$openDetailPage(Tab2Fragment.this);
            }
        });
        ((QMUIRadiusImageView2) _$_findCachedViewById(ViewIds.book)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Tab2Fragment.access$setClickedView$p(Tab2Fragment.this, view);
                Tab2Fragment.access$openDetailPage(Tab2Fragment.this);
            }
        });
    }

    /**
     * Navigation is posted to the top bar's queue rather than run inline, so it happens after the
     * current callback returns.
     */
    @Override
    protected void onAdFinished() {
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar)).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Open whatever was picked before the ad, then forget the pick
                if (Tab2Fragment.access$getSelectedItem$p(Tab2Fragment.this) != null) {
                    ArticleDetailActivity.start2(Tab2Fragment.this.getContext(), Tab2Fragment.access$getSelectedItem$p(Tab2Fragment.this));
                } else if (Tab2Fragment.access$getClickedView$p(Tab2Fragment.this) != null) {
                    View clicked = Tab2Fragment.access$getClickedView$p(Tab2Fragment.this);
                    // Compares the stored view with the cached buttons. A view kept from a
                    // destroyed hierarchy matches neither button, so nothing opens.
                    if (Intrinsics.areEqual(clicked, (QMUIAlphaImageButton) Tab2Fragment.this._$_findCachedViewById(ViewIds.addBook))) {
                        AnkoInternals.internalStartActivity(Tab2Fragment.this.requireActivity(), AddLocalBookActivity.class, new Pair[0]);
                    } else if (Intrinsics.areEqual(clicked, (QMUIRadiusImageView2) Tab2Fragment.this._$_findCachedViewById(ViewIds.book))) {
                        AnkoInternals.internalStartActivity(Tab2Fragment.this.requireActivity(), BookActivity.class, new Pair[0]);
                    }
                }
                // Both picks are cleared after every ad, even when nothing opened, so a later ad
                // cannot reopen an old choice.
                Tab2Fragment.access$setSelectedItem$p(Tab2Fragment.this, null);
                Tab2Fragment.access$setClickedView$p(Tab2Fragment.this, null);
            }
        });
    }
}
