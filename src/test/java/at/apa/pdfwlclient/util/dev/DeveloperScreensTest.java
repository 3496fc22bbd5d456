/*
 * The tests take the Hilt component from the application and get the real helpers from its
 * providers: preferences, client settings and the repository. They write known data into those
 * helpers, build each developer activity with Robolectric and compare its text views with exact
 * strings. The data is written before the screen is built, so each screen shows what is stored at
 * creation. The debug info test also downloads issue 9003 from a local backend, marks it complete
 * and fetches the issue JSON itself. That JSON goes to the screen as an intent extra.
 */
package at.apa.pdfwlclient.util.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.data.AppRepository;
import app.data.DbTaskCoroutine;
import app.di.ApiJson;
import app.di.AppComponent2;
import app.issues2.AppPreferences;
import app.issues2.ClientSettingsHelper;
import app.model2.IssueResponse;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import backend.BackendStandIn;
import backend.StartApp;
import dagger.hilt.internal.GeneratedComponentManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The developer screens show the data they read, filtered or changed as the developer asks. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The cast to GeneratedComponentManager reaches the component's providers directly, without
     * any app-specific getter.
     */
    private final AppComponent2 component = (AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent();

    /**
     * Both overloads assume the id exists and is a TextView. Otherwise the call fails with a
     * NullPointerException or a ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The View overload reads inside a single block, such as one sub-issue row, rather than the
     * whole screen.
     */
    private static String text(View block, int id) {
        return ((TextView) block.findViewById(id)).getText().toString();
    }

    @Test
    public void thePreferencesScreenListsTheStoredEntriesAndFiltersThem() {
        AppPreferences preferences = component.preferencesHelperProvider.get();
        // clear() leaves exactly these three entries. commit() writes them synchronously, so they
        // are stored before the screen reads them.
        preferences.prefs.edit().clear().putBoolean("B_FLAG", true).putString("A_NAME", "Muster")
                .putLong("C_COUNT", 3L).commit();
        PreferencesTestActivity screen = Robolectric.buildActivity(PreferencesTestActivity.class).setup().get();
        // The entries were put as B, A, C but are listed as A_NAME, B_FLAG, C_COUNT, so the screen
        // sorts by key. Each entry is the key, its value and a blank line, after an "<n> entries"
        // header. The long 3 is shown as plain "3".
        assertEquals("3 entries\n\nA_NAME\nMuster\n\nB_FLAG\ntrue\n\nC_COUNT\n3\n\n", text(screen, R.id.preferencesText));

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("FLAG");
        // "FLAG" matches only B_FLAG, and the header counts the filtered entries. Setting the text
        // alone updates the list, with no idling in between.
        assertEquals("1 entries\n\nB_FLAG\ntrue\n\n", text(screen, R.id.preferencesText));
    }

    @Test
    public void theClientSettingsScreenShowsTheStoredSettings() {
        ClientSettingsHelper settings = component.clientSettingsHelperProvider.get();
        settings.getPrefs().edit().putString("client_settings", "{\"newsTickerUrl\":\"https://ticker.example/channels.xml\"}").commit();
        // The stored JSON is read back and set on the helper, so the helper holds the parsed
        // settings that the screen lists.
        settings.setClientSettings(settings.readClientSettings());
        ClientSettingsTestActivity screen = Robolectric.buildActivity(ClientSettingsTestActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("ticker.example");
        // "ticker.example" occurs only in the value, so the filter matches values as well as keys.
        assertEquals("1 entries\n\nnewsTickerUrl\nhttps://ticker.example/channels.xml\n\n", text(screen, R.id.clientSettingsText));
    }

    @Test
    public void clearingTheRefreshTokenInvalidatesTheAccessToken() {
        AppPreferences preferences = component.preferencesHelperProvider.get();
        preferences.setOauth2AccessToken("access-1");
        preferences.setOauth2RefreshToken("refresh-1");
        // A fixed expiry given in milliseconds since the epoch.
        preferences.setOauth2AccessTokenExpirationDate(new Date(2_000_000_000_000L));
        AuthenticationDebugActivity screen = Robolectric.buildActivity(AuthenticationDebugActivity.class).setup().get();
        assertEquals("AccessToken:\naccess-1", text(screen, R.id.accesstoken));
        assertEquals("RefreshToken:\nrefresh-1", text(screen, R.id.refreshtoken));

        // Clearing the refresh token also overwrites the access token with a placeholder. That
        // change is checked both on screen and in the stored preferences.
        screen.findViewById(R.id.btn_clear_refreshtoken).performClick();
        assertEquals("RefreshToken:\n", text(screen, R.id.refreshtoken));
        assertEquals("AccessToken:\nthis is not a valid accesstoken", text(screen, R.id.accesstoken));
        assertEquals("this is not a valid accesstoken", preferences.getOauth2AccessToken());
    }

    @Test
    public void theDebugInfoScreenShowsAStoredIssue() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(app);
            DownloadedIssue.store(app, server, "9003");
            // The download's end marks the stored issue complete, as the app's IssueLoader does.
            AppRepository repository = component.appRepositoryProvider.get();
            // runBlocking holds the test thread until the task has run, so the issue is marked
            // before the screen reads it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new DbTaskCoroutine("9003", repository, 21).run(c));
            String json;
            // Fetches the same issue response that the app would get, to hand it to the screen as
            // the app does.
            try (InputStream in = new URL(server.url() + "/device/rest/api/issue/9003").openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Decoded with the app's own Json configuration, so parsing follows the app's rules.
            IssueResponse issue = ApiJson.INSTANCE.create().decodeFromString(IssueResponse.Companion.serializer(), json);
            DebugInfoScreenActivity screen = Robolectric.buildActivity(DebugInfoScreenActivity.class,
                    new Intent(app, DebugInfoScreenActivity.class).putExtra("BUNDLE_ISSUERESPONSE", issue)).setup().get();
            // Gives the screen's background loading a second to fill the views before they are
            // read.
            StartApp.idle(1000);

            assertEquals("9003", text(screen, R.id.issueId));
            assertEquals("MTB", text(screen, R.id.mutationShortcut));
            assertEquals("PDF", text(screen, R.id.contentType));
            assertEquals("Muster-Tagblatt - 17.12.2026", text(screen, R.id.issue_header));
            assertEquals("15.0 KB", text(screen, R.id.issueSize));
            // Shown, not just filled: this device is no admin's, so only the visibility date's row goes.
            assertTrue(screen.findViewById(R.id.issueId).isShown());
            assertFalse(screen.findViewById(R.id.issueVisibilityDate).isShown());
            ViewGroup subIssues = screen.findViewById(R.id.subIssues);
            assertTrue(subIssues.isShown());
            // Two sub-issue rows: the issue itself, 9003, with 2 pages and 8 articles, then 9013.
            assertEquals(2, subIssues.getChildCount());
            assertEquals("9003", text(subIssues.getChildAt(0), R.id.subissue_issueId));
            assertEquals("2", text(subIssues.getChildAt(0), R.id.subissue_pagecount));
            assertEquals("8", text(subIssues.getChildAt(0), R.id.subissue_articlecount));
            assertEquals("9013", text(subIssues.getChildAt(1), R.id.subissue_issueId));
            assertTrue(screen.findViewById(R.id.openIssueXml).isShown());
            assertTrue(screen.findViewById(R.id.openIssue).isShown() && screen.findViewById(R.id.openIssue).isEnabled());
        }
    }
}
