package app.bookmark;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import app.issues2.AppPreferences;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class UniformTimeoutHttpClientFactory {
    public final ClientHolderCallFactory callFactory = new ClientHolderCallFactory();

    public static OkHttpClient buildHttpClient(ContextWrapper context, AppPreferences prefs) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        boolean isDebuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        OkHttpClient baseClient = new OkHttpClient();
        Builder builder = baseClient.newBuilder();
        // Sets x, y and z to the same 10 seconds each.
        builder.x = ir.g_2.b(10L, TimeUnit.SECONDS);
        builder.y = ir.g_2.b(10L, TimeUnit.SECONDS);
        builder.z = ir.g_2.b(10L, TimeUnit.SECONDS);
        // Sized 10 * 1024 * 1024 = 10,485,760 bytes in the cache directory.
        builder.l = new okhttp3.Cache(Objects.requireNonNull(context.getCacheDir()), 10 * 1024 * 1024);

        // Add logging interceptor with HTTP log if debuggable or logging enabled
        if (isDebuggable || prefs.isDeviceLogActive()) {
            builder.e = new xf.i_2(6);
            xr.b_2 loggingInterceptor = new xr.b_2(
                    new xf.i_2(7)
            );
            loggingInterceptor.b = xr.a_2.BODY;
            builder.c.add(loggingInterceptor);
        }

        // Like the short-timeout factory, this adds no AuthInterceptor.
        return new OkHttpClient(builder);
    }
}
