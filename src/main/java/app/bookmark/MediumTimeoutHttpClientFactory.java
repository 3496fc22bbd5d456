package app.bookmark;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MediumTimeoutHttpClientFactory {
    public final ClientHolderCallFactory callFactory = new ClientHolderCallFactory();

    public static OkHttpClient buildHttpClient(ContextWrapper context, AppPreferences prefs, AssetsHelper assetsHelper) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        boolean isDebuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        OkHttpClient baseClient = new OkHttpClient();
        Builder builder = baseClient.newBuilder();
        // Sets the connect, read and write timeouts to 10, 30 and 30 seconds. The sibling factories use 3/10/3 and 10/10/10.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.writeTimeout(30L, TimeUnit.SECONDS);
        // Sized 10 * 1024 * 1024 = 10,485,760 bytes in the cache directory. Throws if
        // getCacheDir() returns null.
        builder.cache(new okhttp3.Cache(Objects.requireNonNull(context.getCacheDir()), 10 * 1024 * 1024));

        // Add logging interceptor with HTTP log if debuggable or logging enabled
        if (isDebuggable || prefs.isDeviceLogActive()) {
            builder.eventListenerFactory(new NetworkEventListenerFactory());
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                    new HttpLogger()
            );
            loggingInterceptor.level(isDebuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
            loggingInterceptor.redactHeader("Authorization");
            builder.interceptors().add(loggingInterceptor);
        }

        // Put auth interceptor at the end
        AuthInterceptor authInterceptor = new AuthInterceptor(assetsHelper, prefs);
        // Added after the optional logging interceptor, so it is always the last entry in c.
        builder.interceptors().add(authInterceptor);

        // Builds a fresh client from the builder. baseClient only provided the starting builder.
        return new OkHttpClient(builder);
    }
    /**
     * The medium-timeout client for the application: the DI graph's name for
     * {@link #buildHttpClient}.
     */
    public static OkHttpClient createClient(android.app.Application application, AppPreferences prefs, AssetsHelper assetsHelper) {
        return buildHttpClient(application, prefs, assetsHelper);
    }
}
