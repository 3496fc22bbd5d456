package at.apa.pdfwlclient.ui.authentification.nativeauth;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.StartApp;
import com.google.android.material.chip.Chip;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The program's first start on the backend stand-in, up to the main screen, the region chosen, and a look at a screen's texts. */
public final class FirstStart {
    private FirstStart() {}

    /**
     * Runs the splash on a prepared phone, the privacy choices made earlier, until it starts the main
     * screen; the settings, regions and device are then stored. Needs StartApp's shadows.
     */
    public static void toMainScreen(Application app) throws InterruptedException {
        app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                .putBoolean("PRIVACY_DIALOG_SHOWN", true)
                .putBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false)
                .putBoolean("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", false)
                .putBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", false)
                .commit();
        StartApp.preparePhone(app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.reportNetwork(app);
        toMainScreen(app, splash);
    }

    /** Follows a started splash, its permission requests allowed, to the intent of the main screen it starts. */
    public static Intent toMainScreen(Application app, SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            StartApp.idle(100);
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) StartApp.allowPermissions(splash);
            else if (started != null && started.getComponent() != null && started.getComponent().getClassName().endsWith("MainActivity")) return started;
        }
        throw new AssertionError("the splash did not open the main screen");
    }

    /** The chip named name under v (the regions screen's choices); null when there is none. */
    public static Chip chip(View v, String name) {
        if (v instanceof Chip && name.contentEquals(((Chip) v).getText())) return (Chip) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Chip c = chip(((ViewGroup) v).getChildAt(i), name);
                if (c != null) return c;
            }
        }
        return null;
    }

    /** On a regions screen that has just opened: its list laid out, the named region chosen, next pressed. */
    public static void chooseRegion(RegionsActivity regions, String name) throws InterruptedException {
        StartApp.idle(1500);
        View list = regions.findViewById(R.id.region_recyclerview);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        chip(list, name).performClick();
        StartApp.idle(1500);
        regions.findViewById(R.id.region_next).performClick();
    }

    /** Whether a visible TextView under v shows text. */
    public static boolean shows(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
