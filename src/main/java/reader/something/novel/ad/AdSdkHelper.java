/*
 * Starts the ad SDK once per process and keeps its personalised-ad setting in step with a stored
 * user preference. initSdk builds a TTAdConfig from AdConfig and that preference and starts the
 * SDK. On any later call, initSdk only reports success to the callback. setAdNoticeOpen saves the
 * preference under the ADNotice shared preferences and pushes the new value to the SDK that is
 * already running.
 */
package reader.something.novel.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import reader.something.novel.App;

public class AdSdkHelper {
    private static boolean sInit;

    private static TTAdConfig buildConfig() {
        // In adMode 2 the builder omits directDownloadNetworkType, while the other modes include
        // it. Both branches take personalisation from the saved preference.
        if (AdConfig.adMode == 2) {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .data(buildPersonalAdsData(isAdNoticeOpen()))
                    .useTextureView(true)
                    .debug(false)
                    .allowShowNotify(true)
                    .supportMultiProcess(false)
                    .build();
        } else {
            return new TTAdConfig.Builder()
                    .appId(AdConfig.getAppId())
                    .directDownloadNetworkType()
                    .data(buildPersonalAdsData(isAdNoticeOpen()))
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(false)
                    .supportMultiProcess(false)
                    .build();
        }
    }

    private static void initSdk(TTAdSdk.InitCallback initCallback) {
        if (!sInit) {
            TTAdSdk.init(App.getInstance(), buildConfig(), initCallback);
            // The flag is set as soon as init is called, not in the callback. A second call made
            // while init is still running therefore gets success immediately.
            sInit = true;
        } else {
            if (initCallback != null) {
                initCallback.success();
            }
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Builds a one-element JSON array, so isOpen true gives
     * [{"name":"personal_ads_type","value":"1"}]. Any exception while building makes the method
     * return an empty string.
     */
    private static String buildPersonalAdsData(boolean isOpen) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject point = new JSONObject();
            point.put("name", "personal_ads_type");
            point.put("value", isOpen ? "1" : "0");
            jsonArray.put(point);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdNoticeOpen() {
        // Defaults to true when nothing has been stored, so personalised ads stay on until
        // setAdNoticeOpen(false) is called.
        return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true);
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        initSdk(initCallback);
    }

    public static void setAdNoticeOpen(boolean isOpen) {
        // The SDK update below uses the argument rather than the stored value, so it does not
        // depend on the asynchronous apply() finishing.
        App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE).edit().putBoolean("isOpen", isOpen).apply();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(buildPersonalAdsData(isOpen))
                .build());
    }
}
