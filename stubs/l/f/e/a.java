// Stand-in for RxHttp's file cookie store: an OkHttp CookieJar kept in one file, one cookie a line.
package l.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final File file;
    private final List<Cookie> cookies = new ArrayList<>();

    public a(File file) {
        this.file = file;
        load();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.removeIf(c -> c.name().equals(cookie.name()) && c.domain().equals(cookie.domain())
                    && c.path().equals(cookie.path()));
            cookies.add(cookie);
        }
        dropExpired();
        save();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        dropExpired();
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : cookies) {
            if (c.matches(url)) result.add(c);
        }
        return result;
    }

    private void dropExpired() {
        long now = System.currentTimeMillis();
        cookies.removeIf(c -> c.expiresAt() < now);
    }

    // Line: name, value, expiresAt, domain, path, secure, httpOnly, hostOnly, tab-separated.
    private void load() {
        if (!file.isFile()) return;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t", -1);
                if (f.length < 8) continue;
                Cookie.Builder builder = new Cookie.Builder()
                        .name(f[0]).value(f[1]).expiresAt(Long.parseLong(f[2])).path(f[4]);
                if (Boolean.parseBoolean(f[7])) builder.hostOnlyDomain(f[3]);
                else builder.domain(f[3]);
                if (Boolean.parseBoolean(f[5])) builder.secure();
                if (Boolean.parseBoolean(f[6])) builder.httpOnly();
                cookies.add(builder.build());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        dropExpired();
    }

    private void save() {
        List<String> lines = new ArrayList<>();
        for (Cookie c : cookies) {
            lines.add(c.name() + "\t" + c.value() + "\t" + c.expiresAt() + "\t" + c.domain() + "\t" + c.path()
                    + "\t" + c.secure() + "\t" + c.httpOnly() + "\t" + c.hostOnly());
        }
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
