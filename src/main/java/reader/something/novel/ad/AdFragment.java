/*
 * Fragment counterpart of AdActivity that places an optional full-screen ad before a step. showAd
 * records this fragment's class name as the ad owner and, in adMode 2, hands off to AdManager's
 * reward dialog. In any other mode, or when ads are suppressed, onAdFinished runs immediately. The
 * fragment stays registered with EventBus from onCreate to onDestroy, so the AdCloseEvent posted
 * when the ad ends reaches adClose.
 */
package reader.something.novel.ad;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reader.something.novel.base.BaseFragment;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;

    protected void onAdFinished() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only a fragment or activity whose class name is stored reacts. The first matching
        // subscriber clears the name, so later subscribers skip the event.
        if (getClass().getName().equals(AdActivity.lastAdClass)) {
            AdActivity.lastAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void showAd() {
        if (AdConfig.adsSuppressed) {
            onAdFinished();
            return;
        }

        // The owner must be set before AdManager runs, because showRewardDialog may post
        // AdCloseEvent straight away and adClose matches on this name.
        AdActivity.lastAdClass = getClass().getName();

        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(requireActivity());
            adManager.showRewardDialog();
        } else {
            onAdFinished();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
