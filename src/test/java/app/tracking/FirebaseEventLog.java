package app.tracking;

import android.app.Application;

import at.apa.pdfwlclient.APAWlApp;
import backend.StartApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The user allows Firebase statistics in the privacy settings, and the app's log lines are kept
 * while this is open, so a test can wait for the Firebase event that a job reports.
 */
public final class FirebaseEventLog implements AutoCloseable {
    private final List<String> lines = new CopyOnWriteArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            lines.add(message);
        }
    };

    public FirebaseEventLog(Application app) {
        Timber.plant(tree);
        app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                .putBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", true).commit();
        ((APAWlApp) app).statsManager.onPrivacyChanged();
    }

    /** The line that reports the Firebase event with text in it, waited for up to 5 s; null if none came. */
    public String awaited(String event, String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (String line : lines) {
                if (line.startsWith("Stats -> Firebase -> logFirebaseEvent: " + event) && line.contains(text)) return line;
            }
            StartApp.idle(100);
        }
        return null;
    }

    /** Every line the app logged while this is open. */
    public List<String> lines() {
        return lines;
    }

    @Override
    public void close() {
        Timber.uproot(tree);
    }
}
