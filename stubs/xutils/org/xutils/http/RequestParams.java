// Stand-in for xUtils3's RequestParams, written for this project.
package org.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(String url) {
        this.url = url;
    }

    public void addBodyParameter(String name, String value) {
        params.put(name, value);
    }

    /** The parameters url-encoded in UTF-8 as name=value pairs joined by '&'; a null value is sent empty. */
    String encode() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = e.getValue() == null ? "" : e.getValue();
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }
}
