// Stand-in for RxHttp's entry class: new requests against ApiConfig.baseUrl, the OkHttp client, debug logging.
package l.f.i;

import okhttp3.OkHttpClient;
import reader.something.novel.entity.ApiConfig;

public class p extends r {

    private p(String url) {
        super(url);
    }

    // A new request for a path relative to the base URL.
    public static p n(String path) {
        return new p(ApiConfig.baseUrl + path);
    }

    // The client every request goes through.
    public static void m(OkHttpClient client) {
        r.client = client;
    }

    // Logs requests and responses with android.util.Log; segmentPrint splits long ones.
    public static void p(boolean debug, boolean segmentPrint) {
        r.debug = debug;
        r.segmentPrint = segmentPrint;
    }
}
