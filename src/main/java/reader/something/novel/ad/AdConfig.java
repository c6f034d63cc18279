/*
 * Process-wide static settings for the ad code. They hold the app id and the per-format code ids
 * passed to the SDK builders, plus flags that AdManager, AdActivity, AdFragment and AdSdkHelper
 * read before loading or showing anything. appId is read only when AdSdkHelper first builds the
 * SDK config, while the code ids are read on each load.
 */
package reader.something.novel.ad;

public class AdConfig {

    public static String sdkKey = "YOUR_SDK_KEY";
    public static void setSdkKey(String sdkKey) {
        AdConfig.sdkKey = sdkKey;
    }

    public static void setSdkToken(String sdkToken) {
    }

    public static void setSdkOption(String option) {
    }

    private static String appId = "1";
    private static String splashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";
    /**
     * adEnabled gates both banner loading and the reward dialog in AdManager. adsSuppressed also
     * skips AdActivity banners and makes AdFragment.showAd finish at once.
     */
    public static boolean adEnabled = true;

    public static boolean adsSuppressed;
    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }

    /**
     * With 0, only the bottom banner loads, and any nonzero value adds the top one. The value 2
     * also makes AdFragment.showAd offer the reward dialog and makes AdSdkHelper choose its other
     * config branch.
     */
    public static int adMode = 0;

    public static void setAppId(String appId) {
        AdConfig.appId = appId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    public static void setFullScreenCodeId(String fullScreenCodeId) {
        AdConfig.fullScreenCodeId = fullScreenCodeId;
    }
}
