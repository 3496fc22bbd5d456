package app.bookmark;

import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class MediumTimeoutHttpClientFactory {
    public final ClientHolderCallFactory callFactory = new ClientHolderCallFactory();

    public static OkHttpClient buildHttpClient(ContextWrapper context, AppPreferences prefs, AssetsHelper assetsHelper) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        boolean isDebuggable = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        OkHttpClient baseClient = new OkHttpClient();
        Builder builder = baseClient.newBuilder();
        // Sets x, y and z to 10, 30 and 30 seconds. The sibling factories use 3/10/3 and 10/10/10.
        builder.x = ir.g_2.b(10L, TimeUnit.SECONDS);
        builder.y = ir.g_2.b(30L, TimeUnit.SECONDS);
        builder.z = ir.g_2.b(30L, TimeUnit.SECONDS);
        // Sized 10 * 1024 * 1024 = 10,485,760 bytes in the cache directory. Throws if
        // getCacheDir() returns null.
        builder.l = new okhttp3.Cache(Objects.requireNonNull(context.getCacheDir()), 10 * 1024 * 1024);

        // Add logging interceptor with HTTP log if debuggable or logging enabled
        if (isDebuggable || prefs.isDeviceLogActive()) {
            builder.e = new xf.i_2(8);
            xr.b_2 loggingInterceptor = new xr.b_2(
                    new xf.i_2(9)
            );
            loggingInterceptor.b = xr.a_2.BODY;
            builder.c.add(loggingInterceptor);
        }

        // Put auth interceptor at the end
        AuthInterceptor authInterceptor = new AuthInterceptor(assetsHelper, prefs);
        // Added after the optional logging interceptor, so it is always the last entry in c.
        builder.c.add(authInterceptor);

        // Builds a fresh client from the builder. baseClient only provided the starting builder.
        return new OkHttpClient(builder);
    }
}
