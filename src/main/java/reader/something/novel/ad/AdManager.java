/*
 * Lazily created singleton that wraps the SDK's TTAdNative. It loads banners into caller-supplied
 * containers and runs a full-screen video behind a confirmation dialog. Callers must call
 * setActivity before loading or showing, since dialogs and playback use that stored reference. An
 * AdCloseEvent is posted on the default EventBus in three cases: when a full-screen ad closes,
 * when its on-demand load fails, and when the prompt is skipped. AdActivity and AdFragment match
 * that event against lastAdClass. After a full-screen ad closes, another is preloaded into
 * fullScreenAd.
 */
package reader.something.novel.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import reader.something.novel.App;
import reader.something.novel.R;

public class AdManager {
    private static AdManager instance;

    /**
     * Holds the preloaded video that loadFullScreenAd(false) stores. A null value means none is
     * ready, and showFullScreenAd then loads one on demand.
     */
    private TTFullScreenVideoAd fullScreenAd;
    private TTAdNative adNative;
    /**
     * Host for dialogs and playback. Each setActivity call replaces it, and the reference is kept
     * until then.
     */
    private Activity activity;

    private AdManager() {
        // getInstance re-creates adNative whenever it is null, so a null result here is retried on
        // the next call.
        adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
    }

    private void postAdClose() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return instance;
    }

    private void showFullScreenAd() {
        // With no cached ad, one is loaded and shown as soon as it arrives, and the load callback
        // sets its listener.
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
            return;
        }
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
                Log.d("广告TAG", "Callback --> FullVideoAd bar click");
            }

            @Override
            public void onAdClose() {
                Log.d("广告TAG", "Callback --> FullVideoAd close");
                // The cached ad is cleared so it cannot be shown twice. The event is posted before
                // preloading so waiting screens resume without waiting for the next load.
                fullScreenAd = null;
                postAdClose();
                loadFullScreenAd(false);
            }

            @Override
            public void onVideoComplete() {
                Log.d("广告TAG", "Callback --> FullVideoAd complete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("广告TAG", "Callback --> FullVideoAd skipped");
            }

            @Override
            public void onAdShow() {
                Log.d("广告TAG", "Callback --> FullVideoAd show");
            }
        });

        fullScreenAd.showFullScreenVideoAd(activity);
    }

    /**
     * When showImmediately is true, a user is waiting: the ad is shown on load, and a load error
     * posts AdCloseEvent so the screen can still continue. When it is false, the ad is only cached
     * into fullScreenAd, and errors are just logged.
     */
    public void loadFullScreenAd(boolean showImmediately) {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (showImmediately) {
                    postAdClose();
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showImmediately) {
                    fullScreenAd = ad;
                } else {
                    // This listener matches the one in showFullScreenAd, except that fullScreenAd
                    // is not cleared, because this ad was never stored there.
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdClose();
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }
                    });

                    ad.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    /**
     * Returns this so that calls can be chained, as in getInstance().setActivity(a).
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void loadBannerAd(final ViewGroup container) {
        // If either flag blocks ads, no request is made and the container is left as it was.
        if (!AdConfig.adEnabled || AdConfig.adsSuppressed) return;
        // Asks for 3 ads at an accepted express size of 600 by 90. Only the first ad returned is
        // used below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list, an empty list or a null first ad is ignored, and the container
                // stays unchanged.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);

                // Slide interval of 3000 ms.
                ad.setSlideIntervalTime(3000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The rendered view replaces whatever the container held, so repeated
                        // loads do not stack banners.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }

                    }
                });

                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dislike dialog is attached only when the ad offers filter words.
                // Picking one clears the banner from the container.
                if (dislikeInfo != null
                        && dislikeInfo.getFilterWords() != null
                        && !dislikeInfo.getFilterWords().isEmpty()) {
                    final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                    dislikeDialog.setSelectListener(new DislikeDialog.SelectListener() {
                        @Override
                        public void onFilterSelected(FilterWord filterWord) {
                            container.removeAllViews();
                        }
                    });
                    dislikeDialog.setDismissListener(new DislikeDialog.DismissListener() {
                    });
                    ad.setDislikeDialog(dislikeDialog);
                }


                ad.render();  //开始渲染，结果回调到渲染监听
            }
        });
    }

    public void showRewardDialog() {
        // The prompt appears only when adNative exists, ads are enabled and not suppressed, and
        // showAdPrompt is still true. Otherwise AdCloseEvent is posted at once, so the caller
        // proceeds as if the ad had ended.
        if (!(adNative == null || !AdConfig.adEnabled || AdConfig.adsSuppressed || !AdActivity.showAdPrompt)) {
            new AlertDialog.Builder(activity)
                    .setTitle("提示")
                    .setMessage("观看广告可以解锁所有功能哦！")
                    .setIcon(R.mipmap.ic_launcher)
                    .setCancelable(false)
                    .setPositiveButton("观看广告", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // While this static flag stays false, later calls take the else branch
                            // and post AdCloseEvent without prompting.
                            AdActivity.showAdPrompt = false;
                            showFullScreenAd();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).create().show();
        } else {
            postAdClose();
        }
    }

}
