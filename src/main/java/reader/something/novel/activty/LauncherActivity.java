/*
 * Splash screen that decides whether to show an opening ad and then hands off to MainActivity.
 * initViewsAndData resets AdActivity's static ad state and then fetches config from the server. If
 * an app id and splash slot id are already known, it fetches only the ad flags (loadAdConfig);
 * otherwise it fetches the ad ids plus the flags (loadAppConfig). Both write into static AdConfig
 * and AdActivity fields and end in proceedAfterConfig, which waits 500 ms before startAdFlow.
 * startAdFlow either goes straight to the main screen or starts analytics and the ad SDK, then
 * loads the splash ad and leaves once it fails or closes.
 */
package reader.something.novel.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import io.reactivex.rxjava3.observers.DefaultObserver;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import l.f.i.p;

import reader.something.novel.MainActivity;
import reader.something.novel.R;
import reader.something.novel.ad.AdActivity;
import reader.something.novel.ad.AdConfig;
import reader.something.novel.ad.AdSdkHelper;
import reader.something.novel.ad.ScreenUtils;
import reader.something.novel.base.BaseActivity;
import reader.something.novel.entity.AdConfigModel;
import reader.something.novel.entity.ApiConfig;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Attempt counter shared by loadAdConfig and loadAppConfig. Starting at 1, the first two
     * errors raise it to 2 and then 3 with a retry each time, so the third failed attempt gives up
     * and proceeds.
     */
    private int retryCount=1;
    /**
     * Holds the 500 ms delayed call to startAdFlow, so onDestroy can drop it.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViewsAndData() {
        // A launcher brought back to the front of an existing task closes at once instead of
        // running the splash flow again.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        }
        // Resets the static ad timing and prompt state in AdActivity before any config is fetched.
        AdActivity.lastLoadTime=0;
        AdActivity.lastShowTime=0;
        AdActivity.showAdPrompt=true;
        // With an app id other than "1" and a non-empty splash slot id, only the flags are
        // refreshed; otherwise the ids themselves are fetched first.
        if(!"1".equals(AdConfig.getAppId())&&!TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            loadAdConfig();
        }else{
            loadAppConfig();
        }
    }
    private void goToMain() {
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        this.finish();
    }

    /**
     * Asks for the config stored under the current app id and turns the reply into AdConfig flags;
     * every reply and the final failed retry lead to proceedAfterConfig.
     */
    private void loadAdConfig() {
        p request = p.n(ApiConfig.queryConfigByKey);
        request.d("key", AdConfig.getAppId());
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> adsMap = adConfigModel.getObj();
                    if(adsMap!=null) {
                        String status = adsMap.get("status");
                        // Ads are switched off when status is "0" and the map entry named by this
                        // build's channel string equals "1.5", ignoring case.
                        if("0".equals(status) && "1.5".equalsIgnoreCase(adsMap.get(getString(R.string.channel)))){
                            AdConfig.adsSuppressed =true;
                        }
                        if(adConfigModel.getCloseAd()==1) {
                            AdConfig.adsSuppressed =true;
                        }
                        // adMode starts from the server's vacation value, becomes 0 when status is
                        // "0", and is overridden last by an adMode entry of "1" or "2"; e.g.
                        // vacation 2, status "0", adMode "1" ends as 1.
                        AdConfig.adMode=adConfigModel.getVacation();
                        if("0".equals(status))
                            AdConfig.adMode=0;
                        String adMode=adsMap.get("adMode");
                        if("1".equals(adMode))
                            AdConfig.adMode=1;
                        else if("2".equals(adMode))
                            AdConfig.adMode=2;
                        // adDelay is in minutes: "5" becomes 5*60*1000 = 300000 ms. A value that
                        // is not a number is logged and the previous interval kept.
                        String adDelay=adsMap.get("adDelay");
                        if(!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay)*60*1000;
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // Here and on a non-success code the flag is assigned outright, so a
                        // closeAd other than 1 turns suppression off, while the map branch above
                        // can only turn it on.
                        AdConfig.adsSuppressed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsSuppressed=adConfigModel.getCloseAd()==1;
                }
                proceedAfterConfig();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Following retryCount, the error arriving with the count at 3 proceeds with
                // whatever flags are already set.
                if(retryCount>2)
                    proceedAfterConfig();
                else{
                    retryCount++;
                    loadAdConfig();
                }
            }
        });
    }

    /**
     * Analytics is started only from startAdFlow's ads-allowed path, tagged with the build's
     * channel string.
     */
    private void initUmeng(){
        UMConfigure.init(this, AdConfig.sdkKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Goes to the main screen when ads are suppressed. Otherwise it loads the splash ad directly
     * if the ad SDK is already initialised, or initialises the SDK first.
     */
    private void startAdFlow(){
        if(!AdConfig.adsSuppressed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            if(TTAdSdk.isInitSuccess()){
                Log.i("广告TAG", "初始化成功1");
                showSplashAd();
            }else
                AdSdkHelper.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        showSplashAd();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init also marks ads suppressed in the static config before
                        // leaving.
                        AdConfig.adsSuppressed =true;
                        goToMain();
                    }

                });
        }else {
            goToMain();
        }
    }
    /**
     * 创建开屏广告请求参数AdSlot并加载开屏广告
     */
    private void showSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The express view size is given in dp and the image size in pixels, both spanning the
        // full screen.
        int widthPx=ScreenUtils.getScreenWidth(this);
        int heightPx=ScreenUtils.getScreenHeight(this);
        float widthDp=ScreenUtils.getScreenWidthDp(this);
        float heightDp=ScreenUtils.pxToDp(this,heightPx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId()) //广告位id
                .setExpressViewAcceptedSize(widthDp, heightDp) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(widthPx, heightPx)
                .build();
        //加载开屏广告
        TTAdNative ttAdNative = AdSdkHelper.getAdManager().createAdNative(this);
        // Nothing is shown on load success; the ad is placed only once rendered, and a load or
        // render failure goes straight to the main screen.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                //广告渲染成功回调
                if (csjSplashAd == null) {
                    return;
                }
                // The container is revealed and handed to the ad, and closing the ad with any
                // close type is what moves on to the main screen.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        goToMain();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                //广告渲染失败回调
                goToMain();
            }
        }, 3500);
    }

    /**
     * Fetches the config stored under the app's package name, which supplies the ad ids.
     * AdConfig's app id, splash, full-screen and banner slot ids, SDK key and token come from
     * fixed map keys, and then the flag rules of loadAdConfig run.
     */
    private void loadAppConfig() {
        p request = p.n(ApiConfig.queryConfigByKey);
        request.d("key", "reader.something.novel");
        request.b(AdConfigModel.class).to(h_2.c(this)).a(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> adsMap = adConfigModel.getObj();
                    if(adsMap!=null) {
                        AdConfig.setAppId(adsMap.get("appName"));
                        AdConfig.setSplashCodeId(adsMap.get("huawei"));
                        AdConfig.setFullScreenCodeId(adsMap.get("vivo"));
                        AdConfig.setSdkKey(adsMap.get("xiaomi"));
                        AdConfig.setBannerCodeId(adsMap.get("oppo"));
                        AdConfig.setSdkToken(adsMap.get("three"));
                        // Unlike loadAdConfig there is no channel check; closeAd of 1 is the only
                        // reason to suppress on this branch.
                        if(adConfigModel.getCloseAd() == 1) {
                            AdConfig.adsSuppressed =true;
                        }
                        AdConfig.adMode=adConfigModel.getVacation();
                        if("0".equals(adsMap.get("status")))
                            AdConfig.adMode=0;
                        String adMode=adsMap.get("adMode");
                        if("1".equals(adMode))
                            AdConfig.adMode=1;
                        else if("2".equals(adMode))
                            AdConfig.adMode=2;
                        String adDelay=adsMap.get("adDelay");
                        if(!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adIntervalMillis = Integer.parseInt(adDelay)*60*1000;
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                            }
                        }
                    }else {
                        AdConfig.adsSuppressed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adsSuppressed=adConfigModel.getCloseAd()==1;
                }
                proceedAfterConfig();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // Counts against the same retryCount as loadAdConfig.
                if(retryCount>2)
                    proceedAfterConfig();
                else{
                    retryCount++;
                    loadAppConfig();
                }
            }
        });
    }

    /**
     * A missing splash slot id turns ads off whatever the server said; the 500 ms post lets
     * startAdFlow run after the current callback has returned.
     */
    private void proceedAfterConfig(){
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId()))
            AdConfig.adsSuppressed =true;
        handler.postDelayed(this::startAdFlow,500);
    }

    @Override
    protected void onDestroy() {
        // A launcher left before the delay ends starts no ad flow and no main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero enter and exit animations make leaving the splash screen, including the
        // brought-to-front early exit, happen without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so the no-title and
        // full-screen flags come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
