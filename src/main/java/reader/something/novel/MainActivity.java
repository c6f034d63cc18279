/*
 * Hosts the four-page main screen: a pager that cannot be swiped, driven by a bottom tab segment,
 * plus ad banners and an optional full-screen ad. getLayoutId names the layout, and
 * initViewsAndData, both overrides of AdActivity, builds the tabs, then the fragments and adapter,
 * then the ads. Tabs and pages are paired only by index, so the order of the addTab calls must
 * match the order of the fragments in the list.
 */
package reader.something.novel;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import reader.something.novel.ad.AdActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.ad.AdManager;
import reader.something.novel.base.BaseFragment;
import reader.something.novel.fragment.HomeFragment;
import reader.something.novel.fragment.SettingFragment;
import reader.something.novel.fragment.Tab2Fragment;
import reader.something.novel.fragment.Tab3Fragment;

public class MainActivity extends AdActivity {

    /**
     * Package-private rather than private because MainActivity_ViewBinding assigns these three
     * fields directly.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private ArrayList<BaseFragment> fragments;//底部的4个fragment

    private HashMap<String, Boolean> map = new HashMap<>();
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Fragment());
        fragments.add(new SettingFragment());

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // With swiping off, pages change only when a tab is tapped.
        viewPager.setSwipeable(false);
        // Passing false means tab titles are not taken from the adapter, which defines no page
        // titles, so the four tabs added in initTabs are the ones shown; tab i selects
        // fragments.get(i).
        tabSegment.setupWithViewPager(viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs, so the typeface, icon scale and 13sp text size
        // set here carry into every build; only the drawables and text change per tab.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));

        // Icons switch between separate normal and selected drawables instead of being recolored,
        // so each tab needs both of its mipmaps.
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("添加小说");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("小说题目");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);


        tabSegment.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViewsAndData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡入淡出效果

        // initTabs must run before initFragments so the tabs already exist when setupWithViewPager
        // links the segment to the pager.
        initTabs();
        initFragments();
        initAd();
    }

    private void initAd() {
        // Suppression skips both the full-screen ad and the banners; banners are shown for any
        // other adMode value, while the full-screen ad loads only when adMode is 2.
        if (AdConfig.adsSuppressed)
            return;
        if (AdConfig.adMode == 2) {
            // The shared AdManager is pointed at this activity before it starts loading.
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenAd(false);
        }

        // bannerView2 is looked up by id here rather than bound, and both containers are handed to
        // AdActivity's showBanners.
        showBanners(bannerView, findViewById(R.id.bannerView2));
    }

    /**
     * Serves the pre-built fragment instances by position: getItem returns the list entry and
     * never creates a new fragment, and getCount is the list size, four here.
     */
    private class FragmentTabAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentTabAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
