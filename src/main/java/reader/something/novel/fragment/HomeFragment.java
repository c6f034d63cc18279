package reader.something.novel.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.List;

import reader.something.novel.R;
import reader.something.novel.ViewIds;
import reader.something.novel.activty.ArticleDetailActivity;
import reader.something.novel.ad.AdFragment;
import reader.something.novel.quiz.DatabaseHelper;
import reader.something.novel.quiz.RandomUtil;
import reader.something.novel.entity.DataModel;

/**
 * Home tab showing one random bookmarked item as a cover. Tapping the cover shows an ad first, and
 * the item's detail opens only after the ad finishes.
 */
public final class HomeFragment extends AdFragment {
    private HashMap _$_findViewCache;
    private DataModel selectedItem;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so a recreated view hierarchy does not get views from the destroyed
        // one.
        _$_clearFindViewByIdCache();
    }

    public static final void access$onCoverClick(HomeFragment homeFragment) {
        homeFragment.showAd();
    }

    public static final void access$refreshRandomCover(HomeFragment homeFragment) {
        homeFragment.loadRandomCover();
    }

    private final void loadRandomCover() {
        List<DataModel> bookmarkModels = DatabaseHelper.getBookmarkModels();
        // The upper bound is size(), so the index must stay below it for get to succeed. An empty
        // bookmark list has no valid index at all.
        this.selectedItem = bookmarkModels.get(RandomUtil.nextIntInRange(0, bookmarkModels.size()));
        RequestManager requestManager = Glide.with(requireActivity());
        DataModel model = this.selectedItem;
        // A null selection passes null to load instead of throwing.
        requestManager.load(model != null ? model.img : null).error(R.mipmap.ic_launcher)
                .into((QMUIRadiusImageView2) _$_findCachedViewById(ViewIds.cover));
        ImageView imageView = (ImageView) _$_findCachedViewById(ViewIds.dice);
        // Resets the dice from the animated drawable back to the still image once the new cover is
        // set.
        imageView.setImageResource(R.mipmap.home_dice);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks up each view once and caches it by id. Returns null when the fragment has no view yet
     * or no longer has one. An id that is not found is cached as null, so it is searched again on
     * the next call.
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
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initData() {
        super.initData();
        ((QMUITopBarLayout) _$_findCachedViewById(ViewIds.topbar)).setTitle("首页");
        loadRandomCover();
        ((ImageView) _$_findCachedViewById(ViewIds.dice)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Play the dice animation, then pick a new random cover
                Glide.with(HomeFragment.this.requireActivity()).asGif().load(R.raw.dice).into((ImageView) HomeFragment.this._$_findCachedViewById(ViewIds.dice));
                ((QMUITopBarLayout) HomeFragment.this._$_findCachedViewById(ViewIds.topbar)).postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        // Runs 500 ms after the tap, which leaves the dice animation time to show
                        // before the cover changes.
                        HomeFragment.access$refreshRandomCover(HomeFragment.this);
                    }
                }, 500L);
            }
        });
        ((QMUIRadiusImageView2) _$_findCachedViewById(ViewIds.cover)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // Only shows the ad; the detail page opens from onAdFinished.
                HomeFragment.access$onCoverClick(HomeFragment.this);
            }
        });
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Skips navigation when no cover was chosen. The selection is not cleared, so the same
        // item opens again after the next ad unless the dice is rolled.
        if (this.selectedItem != null) {
            ArticleDetailActivity.start2(getContext(), this.selectedItem);
        }
    }
}
