package app.bookmark;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import app.issues2.AppPreferences;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ShortTimeoutHttpClientFactory {
    public final ClientHolderCallFactory callFactory = new ClientHolderCallFactory();

    public static OkHttpClient buildHttpClient(ContextWrapper context, AppPreferences prefs) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        boolean isDebuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        OkHttpClient baseClient = new OkHttpClient();
        Builder builder = baseClient.newBuilder();
        // Sets the connect, read and write timeouts to 3, 10 and 3 seconds, the shortest of the three factories.
        builder.connectTimeout(3L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(3L, TimeUnit.SECONDS);
        // Sized 10 * 1024 * 1024 = 10,485,760 bytes in the cache directory.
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

        // Unlike the medium-timeout factory, this adds no AuthInterceptor, so requests go out
        // without it.
        return new OkHttpClient(builder);
    }
    /**
     * The short-timeout client for the application: the DI graph's name for
     * {@link #buildHttpClient}.
     */
    public static OkHttpClient createClient(android.app.Application application, AppPreferences prefs) {
        return buildHttpClient(application, prefs);
    }
}
