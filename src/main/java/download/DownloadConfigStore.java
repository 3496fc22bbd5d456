package download;

import app.gi.ConfigStore;

import hr.g0_2;

public final class DownloadConfigStore extends ConfigStore {
    public final g0_2 client;

    public DownloadConfigStore() {
        super(8);
        // Casts the inherited delegate; any other type throws ClassCastException here.
        this.client = ConfigStore.createHttpClient((DownloadSettings) delegate);
    }
}
