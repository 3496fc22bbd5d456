package at.apa.pdfwlclient.ui.compose.fenlatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.fenlatro.FenlaTroFragmentCompose;
import app.fenlatro.FenlaTroViewModel;
import app.fenlatro.IssueEvent;
import backend.BackendStandIn;
import backend.StartApp;
import issue.config.IssueUiState;
import issue.config.OnIssueClicked;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The archive of a shelf row, opened as the row's "show all" opens it: its issue tiles come from
 * the stand-in's shelf search, newest first; a tapped tile has its issue opened (fetched from the
 * stand-in to be downloaded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class FenlaTroActivityTest {

    @Test
    public void theArchiveListsTheRowsIssuesAndATileOpensItsIssue() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            // The app was started through its splash just now (its start-up calls are not due again).
            app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                    .putLong("LAST_START_APP", System.currentTimeMillis()).commit();
            Intent intent = new Intent(app, FenlaTroActivity.class)
                    .putExtra("BUNDLE_FENLATRO_ROWCONFIGID", 1)
                    .putExtra("BUNDLE_FENLATRO_TITLE", "Muster-Tagblatt");
            // What would end the app on a phone: an exception no coroutine of the screen handles.
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            FenlaTroActivity activity = Robolectric.buildActivity(FenlaTroActivity.class, intent).setup().get();
            StartApp.reportNetwork(app);
            FenlaTroFragmentCompose fragment = (FenlaTroFragmentCompose)
                    activity.getSupportFragmentManager().findFragmentByTag("FenlaTroFragmentCompose");
            FenlaTroViewModel viewModel = new ViewModelProvider(fragment).get(FenlaTroViewModel.class);
            for (int i = 0; i < 100 && viewModel.getIssueItems().size() < 3; i++) StartApp.idle(100);
            StartApp.idle(500);

            List<String> shown = new ArrayList<>();
            for (IssueUiState tile : viewModel.getIssueItems()) shown.add(tile.issueId + " " + tile.getIssueName());
            assertEquals(List.of("9003 Muster-Tagblatt 17.12.2026", "9002 Muster-Tagblatt 16.12.2026",
                    "9001 Muster-Tagblatt 15.12.2026"), shown);

            // The tile's tap (the screen hands it to the fragment as an IssueEvent): the issue opener
            // asks the backend for the issue's details and files to download it.
            fragment.onIssueEvent(new IssueEvent(new OnIssueClicked("9001", false)));
            String details = "POST /device/rest/api/issue/9001/issueDetails";
            for (int i = 0; i < 100 && !server.requests.contains(details); i++) StartApp.idle(100);
            assertTrue(server.requests.toString(), server.requests.contains(details));
            assertEquals(List.of(), crashes);
        }
    }
}
