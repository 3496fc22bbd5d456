/*
 * Downloads a request with an HTTP client built from the inherited settings, logs each call and
 * turns I/O failures into DownloadFailedException. That checked exception leaves download2 through
 * sneakyThrow, so callers must catch it by type even though the signature declares none.
 */
package download;

import app.gi.ConfigStore;

import app.util3.AppUtils;

import hr.g0_2;
import hr.i0_2;
import hr.n0_2;

import java.io.IOException;

import lr.m;

import logging.AppLog;
import logging.Logger2;

public final class OkHttpDownloader extends ConfigStore {
    public final n0_2 download2(i0_2 request) {
        try {
            Logger2 logger2 = AppLog.logger;
            // delegate is inherited from ConfigStore; any value that is not a DownloadSettings
            // fails here with ClassCastException.
            DownloadSettings downloadSettings = (DownloadSettings) delegate;
            AppUtils.logDebug(logger2, "# download() with request: " + request + " and setting " + downloadSettings);

            try {
                // Keeps the IOException handler valid even if the call declares no checked exception
                if (false) {
                    throw (IOException) null;
                }
                // A new client is created from the settings on every call.
                g0_2 createHttpClient = ConfigStore.createHttpClient(downloadSettings);
                return new m(createHttpClient, request).e();
            } catch (IOException e) {
                logger2.error(e, "OkHttp url download failed. Throwing DownloadFailedException: %s", e.getMessage());
                throw new DownloadFailedException("OkHttp url download failed.", e);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public OkHttpDownloader(int i) {
        super(i);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
