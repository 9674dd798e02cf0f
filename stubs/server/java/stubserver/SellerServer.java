// Stand-in for the seller API backend, which can't be had here: serves the app's API calls under
// /index.php/api/v1/, the record pages under /pages/ and placeholder images under /img/, on 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SellerServer {
    private static final String API = "/index.php/api/v1/";
    private static final String COOKIE = "SESSID";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String seed;
    private volatile SellerState state;

    private SellerServer(HttpServer http, String seed) {
        this.http = http;
        this.seed = seed;
        reset();
    }

    /** Binds 127.0.0.1:port (0 = any free port); seedFile null = the classpath seed /stubserver/seed.json. */
    public static SellerServer start(int port, String seedFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String seed = seedFile == null ? new String(resource("seed.json"), UTF_8) : Files.readString(Path.of(seedFile), UTF_8);
            seed = seed.replace("{base}", "http://127.0.0.1:" + http.getAddress().getPort());
            SellerServer server = new SellerServer(http, seed);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        http.stop(0);
    }

    /** Goes back to the seed's state, with no seller logged in. */
    public void reset() {
        state = new SellerState(JsonParser.parseString(seed).getAsJsonObject());
    }

    /** The code index/getVerifyCode last issued for this phone and not yet used (null if none). */
    public String lastVerifyCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: SellerServer port [seed.json]");
            System.exit(2);
        }
        SellerServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
        System.out.println("Seller API stand-in running at " + server.apiUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String lower = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            Map<String, String> p = params(ex);
            if (lower.startsWith(API)) {
                SellerState.Reply r;
                synchronized (state) {
                    r = state.call(lower.substring(API.length()), p, session(ex));
                }
                int code = r == null ? 404 : 200;
                if (r == null) {
                    r = new SellerState.Reply("接口不存在", new JsonArray(), null);
                }
                if (r.cookie() != null) {
                    ex.getResponseHeaders().add("Set-Cookie", r.cookie().isEmpty()
                            ? COOKIE + "=; Path=/; Max-Age=0" : COOKIE + "=" + r.cookie() + "; Path=/; HttpOnly");
                }
                JsonObject body = new JsonObject();
                body.addProperty("msg", r.msg());
                body.add("data", r.data());
                send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
            } else if (lower.startsWith("/pages/")) {
                String html;
                synchronized (state) {
                    html = state.page(lower.substring(7), p.get("seller"));
                }
                if (html == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "页面不存在".getBytes(UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
                }
            } else if (lower.matches("/img/[a-z0-9_]+\\.png") && SellerServer.class.getResource("/stubserver" + lower) != null) {
                send(ex, 200, "image/png", resource(lower.substring(1)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"msg\":\"服务器错误\",\"data\":[]}".getBytes(UTF_8));
        }
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = SellerServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IOException("missing resource /stubserver/" + name);
            }
            return in.readAllBytes();
        }
    }

    /** Query string and url-encoded form body (UTF-8), the body winning on a repeated name. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), new String(ex.getRequestBody().readAllBytes(), UTF_8)}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            for (String kv : part.split("&")) {
                int i = kv.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return map;
    }

    private static String session(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                c = c.trim();
                if (c.startsWith(COOKIE + "=")) {
                    return c.substring(COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
