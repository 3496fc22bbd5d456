package app.bookmark;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The logger of the HTTP client factories' logging interceptor: every line the interceptor
 * writes goes to the app's log (Timber), like the network timings of {@link NetworkEventListener}.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        timber.log.Timber.Forest.d(message);
    }
}
