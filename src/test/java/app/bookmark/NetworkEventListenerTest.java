/*
 * Tests that NetworkEventListener logs one timing summary per call through Timber, for both a
 * finished and a failed request. Each test plants a Timber tree that records every message, runs
 * one call through an OkHttpClient whose interceptor answers or throws without network access,
 * then filters the recorded lines down to the summaries. The finished call checks the summary's
 * header and event order. The failed call checks that a summary is still written and that the
 * cause is logged last.
 */
package app.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** A request's timing summary is logged once the call ends, also when it fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkEventListenerTest {

    private static final String URL = "https://publisher.example/api/issues";

    private final List<String> lines = new ArrayList<>();
    /**
     * Collects only the message text, so assertions work on exactly what the listener formatted.
     */
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            lines.add(message);
        }
    };

    @Before
    public void plant() {
        Timber.plant(tree);
    }

    @After
    public void uproot() {
        // Removing the tree after each test stops later tests from adding lines to this instance's
        // list.
        Timber.uproot(tree);
    }

    /** A client whose only interceptor answers (or fails) without touching the network. */
    private static OkHttpClient client(NetworkEventListener listener, boolean fail) {
        return new OkHttpClient.Builder()
                .eventListener(listener)
                .addInterceptor(chain -> {
                    // The IOException surfaces from execute(), which drives the listener's failure
                    // path instead of a response.
                    if (fail) {
                        throw new IOException("offline");
                    }
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create("[]", MediaType.get("application/json")))
                            .build();
                })
                .build();
    }

    private List<String> summaries() {
        List<String> found = new ArrayList<>();
        for (String line : lines) {
            // Other log lines from the listener are skipped, so the size checks count summaries
            // alone.
            if (line.startsWith("Network request duration: ")) {
                found.add(line);
            }
        }
        return found;
    }

    @Test
    public void finishedCallLogsMethodUrlAndEventsInOrder() throws IOException {
        NetworkEventListener listener = new NetworkEventListener(URL, "GET");

        client(listener, false).newCall(new Request.Builder().url(URL).build()).execute().close();

        List<String> summaries = summaries();
        assertEquals(1, summaries.size());
        String summary = summaries.get(0);
        // The header line carries the method and URL in brackets, separated by a space and ending
        // in a newline.
        assertTrue(summary, summary.startsWith("Network request duration: (GET) (" + URL + ") \n"));
        // The test expects callStart's offset to be 0ms.
        assertTrue(summary, summary.contains("callStart: 0ms\n"));
        assertTrue(summary, summary.indexOf("callStart") < summary.indexOf("callEnd"));
    }

    @Test
    public void failedCallStillLogsItsSummaryAndTheCause() {
        NetworkEventListener listener = new NetworkEventListener(URL, "POST");
        try {
            client(listener, true).newCall(new Request.Builder().url(URL).build()).execute();
            fail("the interceptor fails the call");
        } catch (IOException expected) {
            // offline
        }

        List<String> summaries = summaries();
        assertEquals(1, summaries.size());
        assertTrue(summaries.get(0), summaries.get(0).contains("callFailed: "));
        // The cause must be the final logged line, written after the summary.
        assertTrue(lines.toString(), lines.get(lines.size() - 1).contains("callFailed -> exception: java.io.IOException: offline"));
    }
}
