package download;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttp client of the issue downloader from its settings: the read, write and connect
 * timeouts are all 30 in the settings' time unit, and redirects (plain and HTTPS) are followed.
 */
public final class DownloadHttpClients {

    private DownloadHttpClients() {
    }

    public static OkHttpClient createHttpClient(DownloadSettings settings) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(30L, settings.timeUnit);
        builder.connectTimeout(30L, settings.timeUnit);
        builder.writeTimeout(30L, settings.timeUnit);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        return builder.build();
    }
}
