/*
 * Sets up networking when the application starts. It builds an OkHttpClient that keeps cookies in
 * an RxHttpCookie file under the external cache folder and has 10 second connect, read and write
 * timeouts. The client goes to p.m and the flags to p.p. An RxHttpCache folder, the limit 100000
 * and a cache mode go to l.e_2.h, and the name "time" to l.e_2.j.
 */
package reader.something.novel.quiz;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpConfig {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initHttp(Application application) {
        File cookieFile = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new l.f.e.a(cookieFile))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        p.m(client);

        p.p(true, true);

        //缓存
        File httpCacheDirectory = new File(application.getExternalCacheDir(), "RxHttpCache");
        l.e_2.h(httpCacheDirectory, 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }


}
