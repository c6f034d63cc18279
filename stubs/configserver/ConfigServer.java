// Stand-in for the app's remote config server: answers api/queryConfigByKey, api/getPolicyInfo and the
// policy pages under /m/ on the loopback address, from the data files beside it (config.json, policy.json, pages/).
package configserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConfigServer {

    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    // key → AdConfigModel-shaped answer
    private final JsonObject configs;
    // umengid → PolicyInfoModel-shaped answer
    private final JsonObject policies;
    // the pages the policies point at
    private final Set<String> pages = new HashSet<>();

    private ConfigServer(HttpServer server) throws IOException {
        this.server = server;
        configs = JsonParser.parseString(new String(resource("config.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        policies = JsonParser.parseString(new String(resource("policy.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : policies.entrySet()) {
            pages.add(e.getValue().getAsJsonObject().getAsJsonObject("obj").get("pageUrl").getAsString());
        }
    }

    // Listens on the loopback address; port 0 picks a free one (see port()).
    public static ConfigServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ConfigServer configServer = new ConfigServer(server);
        server.createContext("/m/", configServer::handle);
        server.start();
        return configServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // Runs until killed: java configserver.ConfigServer <port>
    public static void main(String[] args) throws IOException {
        ConfigServer configServer = start(Integer.parseInt(args[0]));
        System.out.println("config server: http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + configServer.port() + "/m/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/m/".length());
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        if (path.equals("api/queryConfigByKey")) {
            JsonElement answer = configs.get(params.getOrDefault("key", ""));
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(answer != null ? answer : miss("未找到该配置", true)));
        } else if (path.equals("api/getPolicyInfo")) {
            JsonElement answer = policies.get(params.getOrDefault("umengid", ""));
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(answer != null ? answer : miss("未找到该协议", false)));
        } else if (pages.contains(path)) {
            send(exchange, 200, "text/html; charset=utf-8", new String(resource(path), StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "404 Not Found");
        }
    }

    // The answer for an unknown key: code 0 and no obj.
    private static JsonObject miss(String msg, boolean withCloseAd) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        if (withCloseAd) answer.addProperty("closeAd", 0);
        answer.addProperty("msg", msg);
        answer.add("obj", JsonNull.INSTANCE);
        return answer;
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = ConfigServer.class.getResourceAsStream("/configserver/" + name)) {
            if (in == null) throw new IOException("missing resource /configserver/" + name);
            return in.readAllBytes();
        }
    }
}
