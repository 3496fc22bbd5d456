package at.apa.pdfwlclient.ui.articlereader.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;

import app.reader.ui.BookmarkSyncTest;
import app.tracking.FirebaseEventLog;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import backend.BackendStandIn;
import backend.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The reader's share action on a stand-in article: the chooser carries the stand-in's share link
 * (share links are on in its application settings), and the target picked in the chooser reaches
 * SharingReceiver, which reports the share as a statistics event of that target's kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class SharingTest {

    @Test
    public void theChooserCarriesTheServersLinkAndThePickedTargetIsReported() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // The log is opened before the share so the event the receiver reports is captured;
            // try-with-resources closes it at the end.
            try (FirebaseEventLog log = new FirebaseEventLog(app)) {
                DownloadedIssue.store(app, server, "9003");

                ArticleReaderActivity reader = BookmarkSyncTest.open("9003", "90030201");
                BookmarkSyncTest.tapMenuRow(reader, R.string.articlereader_menu_share);
                Intent chooser = null;
                // Up to 100 rounds of 100 ms idling. Each round drains every started activity and
                // keeps only the chooser, so other starts in between are skipped.
                for (int i = 0; i < 100 && chooser == null; i++) {
                    StartApp.idle(100);
                    for (Intent started; (started = Shadows.shadowOf(app).getNextStartedActivity()) != null; ) {
                        if (Intent.ACTION_CHOOSER.equals(started.getAction())) chooser = started;
                    }
                }
                assertNotNull(chooser);
                // The typed getParcelableExtra overload returns the wrapped send intent directly,
                // without a cast.
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                assertEquals(reader.getString(R.string.sharing_header) + " " + server.url() + "/share/issue/9003/article/90030201",
                        send.getStringExtra(Intent.EXTRA_TEXT));

                // The chooser reports the picked target (a mail app) to the receiver.
                IntentSender picked = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender.class);
                // EXTRA_CHOSEN_COMPONENT is the key the system fills in after a pick; a mail app's
                // component here should map to the ArticleShareMail event.
                Intent target = new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity"));
                // The request code is 0, and no completion callback or handler is needed because
                // the result is checked through the log.
                picked.sendIntent(app, 0, target, null, null);
                // This is non-null once the log holds an ArticleShareMail event for article
                // 90030201.
                assertNotNull(log.awaited("ArticleShareMail", "90030201"));
            }
        }
    }
}
