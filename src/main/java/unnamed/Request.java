package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A GET request with query parameters (the activation-code call), run by RequestQueue. A
 * responseType of 4 delivers the body as a JSONObject, any other as text.
 */
public final class Request {
    public static final int RESPONSE_JSON_OBJECT = 4;

    public final String url;
    public final Map<String, List<String>> queryParameters;
    public final int priority;
    public int responseType;
    public Listener responseListener;

    public Request(Builder builder) {
        this.url = builder.url;
        this.queryParameters = builder.queryParameters;
        this.priority = builder.priority;
    }

    /** The URL with every parameter value appended, URL-encoded. */
    public final String fullUrl() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, List<String>> entry : queryParameters.entrySet()) {
            for (String value : entry.getValue()) {
                sb.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
                separator = '&';
            }
        }
        return sb.toString();
    }

    public static final class Builder {
        public final String url;
        public final HashMap<String, List<String>> queryParameters = new HashMap<>();
        public int priority;

        public Builder(String url) {
            this.url = url;
        }
    }

    /** Gets the answer on the main thread. */
    public interface Listener {
        void onResponse(Object response);

        void onError(Exception error);
    }
}
