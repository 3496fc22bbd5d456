package at.apa.pdfwlclient.ui.search;

import android.content.Context;

import app.di.ApiJson;
import app.di.AppComponent2;
import app.download.IssueParser;
import app.errors.LoadableItem;
import app.model2.IssueDetailsResponseWrapper;
import app.util3.AppUtils;
import at.apa.pdfwlclient.APAWlApp;
import backend.BackendStandIn;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * An issue of the stand-in stored as the app stores it after its download: the stand-in's
 * issueDetails answer mapped to items by DataManager.mapArchiveItems, each package fetched from its
 * url, unzipped into the issue's folder (IssueLoader's unzipTo) and read by the app's IssueParser.
 */
public final class DownloadedIssue {
    /**
     * Holds static helpers only.
     */
    private DownloadedIssue() {
    }

    /**
     * The context's application must be APAWlApp, otherwise the cast throws ClassCastException.
     * issueId names both the details path and the folder the items go to.
     */
    public static void store(Context context, BackendStandIn server, String issueId) throws Exception {
        AppComponent2 component = (AppComponent2) ((APAWlApp) context.getApplicationContext()).getComponent();
        String details = post(server.url() + "/device/rest/api/issue/" + issueId + "/issueDetails");
        IssueDetailsResponseWrapper wrapper = ApiJson.INSTANCE.create()
                .decodeFromString(IssueDetailsResponseWrapper.Companion.serializer(), details);
        IssueParser parser = new IssueParser(component.dataManagerProvider.get(), component.deviceHelperProvider.get(),
                component.xmlParserProvider.get());
        // All items unzip into this same folder, so each item adds to what the previous ones left.
        File unzipTo = component.fileHelperProvider.get().getFile(issueId);
        for (LoadableItem item : component.dataManagerProvider.get().mapArchiveItems(wrapper, true).getItems()) {
            // createTempFile already creates an empty file. Without REPLACE_EXISTING, Files.copy
            // would throw FileAlreadyExistsException.
            File zip = File.createTempFile("item", ".zip");
            try (InputStream in = new URL(item.url).openStream()) {
                Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            AppUtils.unzip(zip, unzipTo);
            // runBlocking waits for the suspending parseItem, so the next item starts only after
            // this one is parsed.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> parser.parseItem(item, unzipTo, continuation));
        }
    }

    /**
     * Sends "{}" as the body; setDoOutput(true) is what allows a body to be written. The whole
     * response is read as UTF-8. On an HTTP error status, getInputStream throws an IOException,
     * which fails the caller.
     */
    private static String post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
