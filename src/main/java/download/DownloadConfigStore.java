package download;

import okhttp3.OkHttpClient;

/**
 * The download settings (kind 8 of the merged base this class was built on) and the HTTP client
 * built from them.
 */
public final class DownloadConfigStore {
    /** 30 s read, write and connect timeouts, redirects followed (see {@link DownloadSettings}). */
    public final DownloadSettings delegate = new DownloadSettings();

    public final OkHttpClient client;

    public DownloadConfigStore() {
        // Built once, from the settings above.
        this.client = DownloadHttpClients.createHttpClient(delegate);
    }
}
