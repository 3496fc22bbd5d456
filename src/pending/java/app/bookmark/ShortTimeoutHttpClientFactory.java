package app.bookmark;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import app.issues2.AppPreferences;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ShortTimeoutHttpClientFactory {
    public final ClientHolderCallFactory callFactory = new ClientHolderCallFactory();

    public static OkHttpClient buildHttpClient(ContextWrapper context, AppPreferences prefs) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        boolean isDebuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        OkHttpClient baseClient = new OkHttpClient();
        Builder builder = baseClient.newBuilder();
        // Sets x, y and z to 3, 10 and 3 seconds, the shortest of the three factories.
        builder.x = ir.g_2.b(3L, TimeUnit.SECONDS);
        builder.y = ir.g_2.b(10L, TimeUnit.SECONDS);
        builder.z = ir.g_2.b(3L, TimeUnit.SECONDS);
        // Sized 10 * 1024 * 1024 = 10,485,760 bytes in the cache directory.
        builder.l = new okhttp3.Cache(Objects.requireNonNull(context.getCacheDir()), 10 * 1024 * 1024);

        // Add logging interceptor with HTTP log if debuggable or logging enabled
        if (isDebuggable || prefs.isDeviceLogActive()) {
            builder.e = new xf.i_2(4);
            xr.b_2 loggingInterceptor = new xr.b_2(
                    new xf.i_2(5)
            );
            loggingInterceptor.b = xr.a_2.BODY;
            builder.c.add(loggingInterceptor);
        }

        // Unlike the medium-timeout factory, this adds no AuthInterceptor, so requests go out
        // without it.
        return new OkHttpClient(builder);
    }
}
