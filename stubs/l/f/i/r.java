// Stand-in for RxHttp's request base: parameters, and the response as an RxJava Observable of a class.
package l.f.i;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import l.e_2;
import l.f.b.b;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class r {

    private static final String TAG = "RxHttp";
    private static final Gson gson = new Gson();

    static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    r(String url) {
        this.url = url;
    }

    // Adds a parameter (sent in the query string).
    public r d(String key, Object value) {
        params.put(key, value);
        return this;
    }

    // GET on an io thread; the body is parsed as JSON into the class.
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> gson.fromJson(fetch(), type)).subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        HttpUrl httpUrl = builder.build();
        boolean useCache = e_2.cacheMode() == b.REQUEST_NETWORK_FAILED_READ_CACHE;
        try {
            String body = request(httpUrl);
            if (useCache) e_2.writeCache(httpUrl, body);
            return body;
        } catch (IOException e) {
            String cached = useCache ? e_2.readCache(httpUrl) : null;
            if (cached == null) throw e;
            log("network failed (" + e + "), from cache: " + httpUrl + "\n" + cached);
            return cached;
        }
    }

    private String request(HttpUrl httpUrl) throws IOException {
        if (client == null) client = new OkHttpClient();
        log("--> GET " + httpUrl);
        try (Response response = client.newCall(new Request.Builder().url(httpUrl).build()).execute()) {
            String body = response.body().string();
            log("<-- " + response.code() + " " + httpUrl + "\n" + body);
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + httpUrl);
            return body;
        }
    }

    // Log cuts long messages, so with segmentPrint they go out in pieces.
    private static void log(String msg) {
        if (!debug) return;
        if (!segmentPrint) {
            Log.d(TAG, msg);
            return;
        }
        for (int i = 0; i < msg.length(); i += 3000) {
            Log.d(TAG, msg.substring(i, Math.min(msg.length(), i + 3000)));
        }
    }
}
