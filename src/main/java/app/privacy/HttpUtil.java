package app.privacy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;

/**
 * A new OkHttpClient is created on every call and never reused.
 */
public class HttpUtil {
    public static void get(String url, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        // With the fund.api property (e.g. http://127.0.0.1:8080) set, the request keeps its path
        // and query but goes to that scheme, host and port.
        String api = System.getProperty("fund.api");
        Request.Builder requestBuilder = new Request.Builder()
                .url(api == null ? url : api + url.replaceFirst("^\\w+://[^/]+", ""));
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(callback);
    }
}
