/*
 * Saves an issue with one sub-issue and two sections straight into the app's repository. It then
 * starts AccessibilityIssueActivity with that issue's id as an extra and polls until the activity
 * has set its list adapter. The header is checked against the sub-issue's name, and the first row
 * is created and bound by hand to read the first section's title.
 */
package at.apa.pdfwlclient.ui.main.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.RessortViewHolder;
import app.data.AppRepository;
import app.data.RepositoryOperationsKt;
import app.di.AppComponent2;
import app.issue2.Issue;
import app.issue2.Section;
import app.issue2.SubIssue;
import at.apa.pdfwlclient.APAWlApp;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The accessibility shelf opens a stored issue by the id it passes: its name and its sections are shown. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityIssueActivityTest {

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theIssuePassedByIdShowsItsNameAndSections() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        // The repository comes from the app's own component, so the activity reads the same store
        // the test writes to.
        AppRepository repository = ((AppComponent2) app.generatedComponent()).appRepositoryProvider.get();
        // "acc-issue" is the key that the sub-issue and both sections point back to, and the id
        // passed as EXTRA_ISSUE_ID below.
        Issue issue = new Issue("acc-issue", 0L, true, true, new Date(), false, null, null, null, null, null, null, null, null, null, null);
        SubIssue subIssue = new SubIssue("acc-sub", "acc-issue", null, "Morning edition", null, null, null, 0L,
                LocalDate.of(2026, 12, 16), null, null);
        subIssue.setSubIssueSections(Arrays.asList(
                new Section("politics", "acc-issue", "Politics", null, null, 0, null, true, "acc-sub"),
                new Section("sport", "acc-issue", "Sport", null, null, 0, null, true, "acc-sub")));
        issue.subIssues = Arrays.asList(subIssue);
        // runBlocking waits for the suspending save, so the issue is stored before the activity
        // starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> RepositoryOperationsKt.saveIssueData(repository, issue, c));

        Intent intent = new Intent(app, AccessibilityIssueActivity.class).putExtra("EXTRA_ISSUE_ID", "acc-issue");
        AccessibilityIssueActivity activity = Robolectric.buildActivity(AccessibilityIssueActivity.class, intent).setup().get();
        // Up to 100 rounds of a 20 ms sleep and a main-looper idle, about 2 s at most. The loop
        // stops as soon as an adapter is set. If none appears in time, the assertions below fail.
        for (int i = 0; i < 100 && activity.binding.recyclerView.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        // The trailing space in "Morning edition " requires more text after the name in the
        // header.
        assertTrue(activity.binding.header.getText().toString().startsWith("Morning edition "));
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = activity.binding.recyclerView.getAdapter();
        // The list is never laid out, so row 0 is created and bound through the adapter directly.
        // The holder is cast to RessortViewHolder to read its text.
        RecyclerView.ViewHolder row = adapter.createViewHolder(activity.binding.recyclerView, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertTrue(((RessortViewHolder) row).getText().getText().toString().contains("Politics"));
    }
}
