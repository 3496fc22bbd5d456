package app.util3

import android.content.Context
import android.content.pm.ApplicationInfo
import app.bookmark.HttpLogger
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The interceptor of the feed parsers' one-off OkHttp clients (news ticker, podcast feeds): like
 * the app's API clients, it logs requests and responses with their bodies through [HttpLogger]
 * in a debuggable build, and logs nothing otherwise.
 */
object FeedHttpLogging {

    @JvmStatic
    fun interceptor(context: Context): Interceptor {
        val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        return HttpLoggingInterceptor(HttpLogger()).apply {
            level = if (isDebuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }
}
