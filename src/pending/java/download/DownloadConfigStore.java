package download;

import app.gi.ConfigStore;

import okhttp3.OkHttpClient;

public final class DownloadConfigStore extends ConfigStore {
    public final OkHttpClient client;

    public DownloadConfigStore() {
        super(8);
        // Casts the inherited delegate; any other type throws ClassCastException here.
        this.client = ConfigStore.createHttpClient((DownloadSettings) delegate);
    }
}
