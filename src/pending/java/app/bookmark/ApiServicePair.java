package app.bookmark;

import download.DownloadConfig;

/**
 * Pairs a service with its DownloadConfig. Both fields are fixed at construction.
 */
public final class ApiServicePair {

    public final app.util3.FileHelper service;
    public final DownloadConfig store;

    public ApiServicePair(app.util3.FileHelper service, DownloadConfig store) {
        this.service = service;
        this.store = store;
    }
}
