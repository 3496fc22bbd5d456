/*
 * Runs automatic deletion end to end on the application's dependency graph and its Room database.
 * Two issues are saved, each with one sub-issue and one page file: one ten days old and one
 * current. The settings turn deletion on and keep one issue. The periodic worker is enqueued and
 * polled until it marks the older issue. Then the splash presenter's deletion runs, and the old
 * issue's row, sub-issues and file must be gone while the recent issue keeps all three. Suspend
 * functions are called from Java through runBlocking.
 */
package at.apa.pdfwlclient.data.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import app.data.AppRepository;
import app.data.RepositoryOperationsKt;
import app.di.AppComponent2;
import app.issue2.Issue;
import app.issue2.SubIssue;
import app.util3.FileHelper;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.data.local.room.MpsRoomDb;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import work.AutomaticDeletionWork;

/**
 * Automatic deletion keeps as many downloaded issues as the settings' days: the daily job marks
 * the older ones, and the next start deletes their rows and files; the recent issue stays.
 */
@RunWith(RobolectricTestRunner.class)
public class AutomaticDeletionTest {

    private AppRepository repository;
    private FileHelper files;

    /**
     * Calls suspend functions from Java: the lambda gets the coroutine's continuation and passes
     * it as the call's last argument, and runBlocking waits for the result, which the caller
     * casts.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T run(Function1<Continuation, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    private File store(String id, Date saveDate) throws Exception {
        // Saves the issue with its one sub-issue, then writes a one-byte page into the issue's
        // download directory so that deleting the file can be observed.
        Issue issue = new Issue(id, 0L, true, true, saveDate, false, null, null, null, null, null, null, null, null, null, null);
        issue.subIssues = Arrays.asList(new SubIssue(id + "-sub", id, null, id, null, null, null, 0L, null, null, null));
        run(c -> RepositoryOperationsKt.saveIssueData(repository, issue, c));
        File page = new File(files.getIssuesDownloadDir2(id), "page1.pdf");
        try (FileOutputStream out = new FileOutputStream(page)) {
            out.write(1);
        }
        return page;
    }

    /**
     * Polls at most 500 times, running pending main-looper tasks and sleeping 20 ms between
     * checks, about 10 s in all; the final assert fails the test if the condition never held.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    @Test
    public void theOlderIssueGoesWithItsFilesAndTheRecentOneStays() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        AppComponent2 component = (AppComponent2) app.generatedComponent();
        repository = component.appRepositoryProvider.get();
        files = component.fileHelperProvider.get();
        // Tables are cleared on a separate thread that is joined, because Room rejects this call
        // on the main thread; rows left by earlier tests are removed.
        Thread clear = new Thread(() -> MpsRoomDb.databaseFactory.getDatabase(app).clearAllTables());
        clear.start();
        clear.join();
        // Saved ten days before now, so it is older than the recent issue saved next.
        File oldPage = store("old-issue", new Date(System.currentTimeMillis() - 10L * 24 * 3600 * 1000));
        File recentPage = store("recent-issue", new Date());
        // Turns deletion on and keeps one issue; commit writes synchronously, so the values are in
        // place before the worker reads them.
        component.appPreferencesProvider.get().prefs.edit()
                .putBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", true)
                .putInt("SETTINGS_AUTOMATIC_DELETION_NUMBER", 1)
                .commit();

        // The daily job, as the main screen schedules it
        WorkManager.getInstance(app).enqueueUniquePeriodicWork("StartAutomaticDeletionWorker",
                ExistingPeriodicWorkPolicy.KEEP, AutomaticDeletionWork.INSTANCE.createRequest());
        // Waits until the worker has marked the old issue; the recent one must stay unmarked.
        waitFor(() -> ((Issue) run(c -> repository.findByKey("old-issue", c))).markedForDeletion);
        assertFalse(((Issue) run(c -> repository.findByKey("recent-issue", c))).markedForDeletion);

        // The next start deletes the marked issues
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the deletion the splash presenter performs on start, then waits until the old
        // issue's row is gone.
        run(c -> splash.getSplashPresenter().deleteMarkedIssues(c));
        waitFor(() -> run(c -> repository.findByKey("old-issue", c)) == null);

        assertFalse(oldPage.exists());
        assertTrue(((java.util.List<?>) run(c -> repository.pageDao.getSubIssuesForIssue("old-issue", c))).isEmpty());
        assertNotNull(run(c -> repository.findByKey("recent-issue", c)));
        // The recent issue, read through findBy, still has its one sub-issue.
        assertEquals(1, ((Issue) run(c -> repository.findBy("recent-issue", c))).subIssues.size());
        assertTrue(recentPage.exists());
    }
}
