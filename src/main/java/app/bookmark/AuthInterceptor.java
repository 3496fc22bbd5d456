package app.bookmark;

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

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The backend's base URL is the BACKEND_URL setting (default: the one the DeviceApi names),
        // read per request, so a changed setting takes effect at once.
        HttpUrl backend = HttpUrl.parse(prefs.prefs.getString("BACKEND_URL", "https://backend.example"));
        if (backend != null && request.url().host().equals("backend.example")) {
            request = request.newBuilder().url(request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build();
        }
        String token = prefs.prefs.getString("BACKEND_AUTH_TOKEN", "");
        if (token == null || token.isEmpty()) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer " + token).build());
    }
}
