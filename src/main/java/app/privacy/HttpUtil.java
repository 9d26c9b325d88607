package app.privacy;

import k.b0;
import k.d0;
import k.g_2;

/**
 * A new b0 is created on every call and never reused.
 */
public class HttpUtil {
    public static void get(String url, g_2 callback) {
        b0 client = new b0();
        d0.a requestBuilder = new d0.a()
                .b(url);
        d0 request = requestBuilder.a();
        client.a(request).a(callback);
    }
}
