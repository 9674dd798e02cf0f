// Stand-in for xUtils3's HTTP client (x.http()), written for this project.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Runs each request on a small pool over HttpURLConnection and reports to the callback on the
 * main thread. Cookies (the seller's session) are kept in this class's own CookieManager.
 */
public final class HttpManager {
    private static final CookieManager COOKIES = new CookieManager();
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "xhttp");
        t.setDaemon(true);
        return t;
    });

    /**
     * Returns nothing, unlike xUtils3's get and post, which return a Callback.Cancelable; this
     * stub has no way to cancel and never calls onCancelled.
     */
    public <T> void get(RequestParams params, Callback.CommonCallback<T> callback) {
        request(false, params, callback);
    }

    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        request(true, params, callback);
    }

    private static <T> void request(boolean post, RequestParams params, Callback.CommonCallback<T> callback) {
        POOL.execute(() -> {
            Object result;
            try {
                String body = send(post, params);
                // Only JSONObject is parsed here; any other type argument is handed the raw
                // String, unlike xUtils3, which also loads types such as JSONArray, byte[] and
                // File.
                result = resultType(callback) == JSONObject.class ? new JSONObject(body) : body;
            } catch (Exception e) {
                result = e;
            }
            Object outcome = result;
            new Handler(Looper.getMainLooper()).post(() -> deliver(callback, outcome));
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Callback.CommonCallback<T> callback, Object outcome) {
        try {
            if (outcome instanceof Exception) {
                // isOnCallback is always false here; an exception thrown by onSuccess is not
                // passed to onError as in xUtils3, but reaches the main looper once onFinished has
                // run.
                callback.onError((Exception) outcome, false);
            } else {
                callback.onSuccess((T) outcome);
            }
        } finally {
            callback.onFinished();
        }
    }

    /** The type argument given to CommonCallback by the callback's class; String if none is found. */
    private static Type resultType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == Callback.CommonCallback.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return String.class;
    }

    private static String send(boolean post, RequestParams params) throws Exception {
        String query = params.encode();
        String url = params.url;
        if (!post && !query.isEmpty()) {
            url += (url.indexOf('?') < 0 ? "?" : "&") + query;
        }
        URI uri = new URI(url);
        HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            Map<String, List<String>> empty = Collections.emptyMap();
            for (Map.Entry<String, List<String>> h : COOKIES.get(uri, empty).entrySet()) {
                if (!h.getValue().isEmpty()) {
                    conn.setRequestProperty(h.getKey(), String.join("; ", h.getValue()));
                }
            }
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            COOKIES.put(uri, conn.getHeaderFields());
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
