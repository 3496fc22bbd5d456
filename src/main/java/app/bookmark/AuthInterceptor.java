package app.bookmark;

import android.content.SharedPreferences;

import java.io.IOException;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the DeviceApi requests of the medium-timeout client with the backend auth token that
 * DataManager.checkForAuthTokenExpiration stores (BACKEND_AUTH_TOKEN) as a Bearer header. While no
 * token is stored (the token request itself, or before the first one), requests go out unchanged.
 */
public final class AuthInterceptor implements Interceptor {

    private final AppPreferences prefs;

    public AuthInterceptor(AssetsHelper assetsHelper, AppPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * url on the backend's host (backend.example, the one the DeviceApi names) moved to the
     * backend's base URL, the BACKEND_URL setting in prefs; any other url as it is.
     */
    public static HttpUrl onBackend(HttpUrl url, SharedPreferences prefs) {
        if (!url.host().equals("backend.example")) {
            return url;
        }
        HttpUrl backend = HttpUrl.parse(prefs.getString("BACKEND_URL", "https://backend.example"));
        if (backend == null) {
            return url;
        }
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read per request, so a changed setting takes effect at once.
        HttpUrl url = onBackend(request.url(), prefs.prefs);
        if (url != request.url()) {
            request = request.newBuilder().url(url).build();
        }
        String token = prefs.prefs.getString("BACKEND_AUTH_TOKEN", "");
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
