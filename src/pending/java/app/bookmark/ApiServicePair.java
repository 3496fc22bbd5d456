package app.bookmark;

import download.DownloadClient;

/**
 * Pairs a service with its DownloadClient. Both fields are fixed at construction.
 */
public final class ApiServicePair {

    public final se.n_2 service;
    public final DownloadClient store;

    public ApiServicePair(se.n_2 service, DownloadClient store) {
        this.service = service;
        this.store = store;
    }
}
