/*
 * Home screen that shows one randomly picked cover from DatabaseHelper's bookmark list and lets
 * the user reroll it with a dice button. A dice tap plays a GIF and then picks a new cover. A
 * cover tap runs the inherited ad flow, and the chosen item opens in ArticleDetailActivity only
 * from onAdFinished. Views are found through a per-fragment cache that onDestroyView empties.
 */
package reader.something.novel.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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

public final class HomeFragment extends AdFragment {
    private HashMap<Integer, View> viewCache;
    private DataModel selectedItem;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final void loadRandomCover() {
        List<DataModel> bookmarkModels = DatabaseHelper.getBookmarkModels();
        // Keeps the pick in selectedItem, so the cover tap later opens the same article that is
        // shown after the ad.
        this.selectedItem = bookmarkModels.get(RandomUtil.nextIntInRange(0, bookmarkModels.size()));
        Glide.with(requireActivity()).load(selectedItem != null ? selectedItem.img : null).error(R.mipmap.ic_launcher)
                .into((QMUIRadiusImageView2) findCachedViewById(ViewIds.cover));
        ImageView imageView = (ImageView) findCachedViewById(ViewIds.dice);
        imageView.setImageResource(R.mipmap.home_dice);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view for id, or else searches the fragment's root view and caches the
     * result. Before the view exists or after it is destroyed, getView is null, and this returns
     * null without caching.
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
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initData() {
        super.initData();
        ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).setTitle("首页");
        loadRandomCover();
        ((ImageView) findCachedViewById(ViewIds.dice)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Play the dice animation, then pick a new random cover
                Glide.with(HomeFragment.this.requireActivity()).asGif().load(R.raw.dice).into((ImageView) HomeFragment.this.findCachedViewById(ViewIds.dice));
                ((QMUITopBarLayout) HomeFragment.this.findCachedViewById(ViewIds.topbar)).postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        // Runs 500 ms after the tap, so the GIF shows before this swaps the dice
                        // back to its static icon and sets a new cover.
                        loadRandomCover();
                    }
                }, 500L);
            }
        });
        ((QMUIRadiusImageView2) findCachedViewById(ViewIds.cover)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                showAd();
            }
        });
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // selectedItem is not cleared here, so tapping the cover again reopens the same article
        // until the dice picks another.
        if (this.selectedItem != null) {
            ArticleDetailActivity.start(getContext(), this.selectedItem);
        }
    }
}
