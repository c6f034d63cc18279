/*
 * Application subclass that keeps itself in a static field and, on creation, turns logging on,
 * initializes LitePal and the HTTP configuration, and pre-initializes UMConfigure with the ad SDK
 * key and the channel string resource.
 */
package reader.something.novel;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.e_2;
import com.umeng.commonsdk.UMConfigure;

import lib.logging.util.LogUtils;

import org.litepal.LitePal;

import reader.something.novel.ad.AdConfig;
import reader.something.novel.quiz.HttpConfig;

public class App extends Application {

    private static App instance;
    public static App getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so that classes in secondary dex files can be loaded before
        // onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.setEnabled(true);
        LitePal.initialize(this);
        e_2.d(this);
        HttpConfig.initHttp(this);
        UMConfigure.preInit(this, AdConfig.sdkKey, getString(R.string.channel));

    }
}
