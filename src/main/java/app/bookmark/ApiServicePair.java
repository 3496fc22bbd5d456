package app.bookmark;

import download.DownloadConfigStore;

/**
 * Pairs a service with its DownloadConfig. Both fields are fixed at construction.
 */
public final class ApiServicePair {

    public final app.util3.FileHelper service;
    public final DownloadConfigStore store;

    public ApiServicePair(app.util3.FileHelper service, DownloadConfigStore store) {
        this.service = service;
        this.store = store;
    }
}
