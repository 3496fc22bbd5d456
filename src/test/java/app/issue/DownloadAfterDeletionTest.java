package app.issue;

import static app.issue.DownloadInBackgroundTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.issues3.IssueItemViewHolder;
import app.personal.PersonalFragment;
import app.zalnolor.ZalnoLorActionModeCallback;
import app.zalnolor.ZalnoLorFragment;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * An issue deleted in "My area" and downloaded again from its card is stored again: it is listed
 * in My issues, opens without another download and stays after the next start. Its dashboard card
 * shows it as stored after a tab switch and after the next start, and as not downloaded after its
 * deletion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DownloadAfterDeletionTest {
    private static final String ISSUE_ZIP = "GET /files/issues/9001/MTB_20261215/issue_9001_MTB.zip";

    /** Taps the issue's card on the dashboard; the reader's intent once the download (if any) is done. */
    private static Intent tapCard(APAWlApp app, MainActivity main) throws InterruptedException {
        IssueDownloadTest.tapCard(main, "15.12.2026");
        for (int i = 0; i < 300 && (shadowOf(app).peekNextStartedActivity() == null
                || count(app, "SELECT COUNT(*) FROM LoadableItem WHERE groupId = ?") > 0); i++) StartApp.idle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The issue's card on the dashboard, laid out as the screen shows it. */
    private static IssueItemViewHolder card(MainActivity main) {
        View card = IssueDownloadTest.card(main, "15.12.2026");
        return (IssueItemViewHolder) ((RecyclerView) card.getParent()).getChildViewHolder(card);
    }

    /** My issues, the personal tab's first page, picked in the bottom bar. */
    private static ZalnoLorFragment myIssues(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.navigation_personal).performClick();
        StartApp.idle(2000);
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
        return (ZalnoLorFragment) personal.getPagerAdapter().weakFragments.get(0).get();
    }

    @Test
    public void anIssueDeletedAndDownloadedAgainIsStoredAgain() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start()) {
            APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
            backend.pointAppAt(app);
            MainActivity main = IssueDownloadTest.dashboard(app);
            assertEquals(PdfActivity.class.getName(), tapCard(app, main).getComponent().getClassName());

            // Deleted in My issues as the user does: a long press selects it, delete, OK.
            ZalnoLorFragment issues = myIssues(main);
            RecyclerView list = issues.getView().findViewById(R.id.recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performLongClick();
            ZalnoLorActionModeCallback delete = issues.getZalnoLorActionModeCallback();
            delete.onActionItemClicked(delete.actionMode, delete.menu.findItem(R.id.menu_edit_delete_issues));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 50 && count(app, "SELECT markedForDeletion FROM Issue WHERE id = ?") == 0; i++) StartApp.idle(100);
            assertEquals(1, count(app, "SELECT markedForDeletion FROM Issue WHERE id = ?"));

            // Its card tapped again: it downloads again and the reader opens.
            main.findViewById(R.id.navigation_dashboard).performClick();
            StartApp.idle(3000);
            IssueItemViewHolder card = card(main);
            assertSame("not-downloaded icon after the deletion", card.zalnoLorIcon.getValue(), card.binding.statusIcon.getDrawable());
            assertEquals(PdfActivity.class.getName(), tapCard(app, main).getComponent().getClassName());
            assertEquals(2, Collections.frequency(backend.requests, ISSUE_ZIP));

            issues = myIssues(main);
            assertEquals(1, issues.getAdapter().items.size());
            assertEquals("9001", issues.getAdapter().items.get(0).getId());
            assertTrue(issues.getAdapter().items.get(0).isDownloaded);

            // A further tap opens it without another download.
            main.findViewById(R.id.navigation_dashboard).performClick();
            StartApp.idle(3000);
            card = card(main);
            assertSame("stored icon after a tab switch", card.readIcon.getValue(), card.binding.statusIcon.getDrawable());
            assertEquals("9001", tapCard(app, main).getStringExtra("BUNDLE_ISSUE_ID"));
            assertEquals(2, Collections.frequency(backend.requests, ISSUE_ZIP));

            // The next start deletes the issues still marked: this one stays, with its files.
            main = IssueDownloadTest.dashboard(app);
            StartApp.idle(3000);
            card = card(main);
            assertSame("stored icon after a new start", card.readIcon.getValue(), card.binding.statusIcon.getDrawable());
            assertEquals(1, count(app, "SELECT COUNT(*) FROM Issue WHERE id = ? AND markedForDeletion = 0"));
            assertTrue(new File(app.getExternalFilesDir(null), "Download/issues/9001/MTB_20261215/p900101.pdf").isFile());
        }
    }
}
