/*
 * Base activity that registers itself with the default EventBus for its whole lifetime and loads
 * banner ads into one or two containers. A shared static timestamp throttles the banners, so all
 * AdActivity screens together load them at most once per interval. Subclasses call showBanners
 * with their containers and may override onAdClosed. An AdCloseEvent reaches onAdClosed only in
 * the activity whose class name is stored in lastAdClass, and that name is then cleared so the
 * callback fires once.
 */
package reader.something.novel.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reader.something.novel.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    protected boolean dialogShowing = false;

    public static boolean showAdPrompt = true;
    /**
     * The minimum gap between banner loads is 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    public static long adIntervalMillis = 60 * 60 * 1000;
    public static long lastLoadTime = 0;
    public static long lastShowTime = 0;

    /**
     * Fully qualified class name of the screen waiting for the current ad. AdFragment also writes
     * and clears it, so activities and fragments share this one owner slot.
     */
    public static String lastAdClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe handlers below receive events only while the activity is registered. This
        // call is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void preloadAd() {
    }

    private void loadBanner(ViewGroup container) {
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadBannerAd(container);
    }

    protected void showBanners(ViewGroup containerBottom, ViewGroup containerTop) {
        if (!AdConfig.adsSuppressed) {
            // With lastShowTime at 0 and the default interval, the first call passes. A call 30
            // minutes later sees 1,800,000 < 3,600,000 and loads nothing. The timestamp is set
            // before loading, so the wait starts even if a load then fails.
            if (System.currentTimeMillis() - lastShowTime >= adIntervalMillis) {
                lastShowTime = System.currentTimeMillis();
                preloadAd();

                // The top container gets a banner only when adMode is nonzero. The bottom
                // container gets one on every call that passes the checks above.
                if (AdConfig.adMode != 0) {
                    loadBanner(containerTop);
                }
                loadBanner(containerBottom);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (getClass().getName().equals(lastAdClass)) {
            lastAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (dialogShowing) {
            dialogShowing = false;
        }
    }

    protected void onAdClosed() {
    }

}
