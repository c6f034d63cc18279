// Stand-in for RxHttp's global settings (the response cache): one file per cache key in a folder.
package l;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import l.f.b.b;
import okhttp3.HttpUrl;
import okio.ByteString;

public class e_2 {

    private static File cacheDir;
    private static long cacheMaxSize;
    private static b cacheMode = b.ONLY_NETWORK;
    private static final Set<String> excludedKeys = new HashSet<>();

    // Sets the cache folder, its largest total size in bytes and the mode requests use.
    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    // Parameters left out of the cache key (e.g. a time stamp).
    public static void j(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    public static b cacheMode() {
        return cacheDir == null ? b.ONLY_NETWORK : cacheMode;
    }

    // The cached body for this request, or null.
    public static String readCache(HttpUrl url) {
        File file = cacheFile(url);
        if (!file.isFile()) return null;
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeCache(HttpUrl url, String body) {
        File file = cacheFile(url);
        try {
            cacheDir.mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        trim();
    }

    // Key: md5 of the url with its parameters, minus the excluded ones.
    private static File cacheFile(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String key : excludedKeys) {
            builder.removeAllQueryParameters(key);
        }
        return new File(cacheDir, ByteString.encodeUtf8(builder.build().toString()).md5().hex());
    }

    // Drops the oldest files while the folder is over its size.
    private static void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length - 1 && total > cacheMaxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
