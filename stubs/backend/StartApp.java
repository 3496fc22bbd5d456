// Starts the program as its user does, for stubs/backend/start: the backend stand-in running, the app
// pointed at it, then APAWlApp and the launcher activity (SplashActivity) under Robolectric (the
// phone). The phone's part: Google Play services and the system WebView are installed, its storage
// is mounted, it has its device id (ANDROID_ID), it is not rooted (RootBeer would look at this machine's su and mounts), and it
// reports a validated network to the app's network callbacks; its permission dialog allows each
// request that any screen makes. Then each screen's name, visible texts and any dialog are printed,
// and each activity that a screen starts is followed at once; as on the phone, a screen started
// over another (the permission dialog too) pauses it, and a screen that finishes without starting
// another brings back the one below. -Dsteps=N (default 8) screens, -Dlaunch=CLASS starts elsewhere.
package backend;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class StartApp {

    /** The phone's Google Play services: installed and up to date (Robolectric's phone has none). */
    @Implements(com.google.android.gms.common.GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return 0;
        }
    }

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    /** The phone is not rooted: under Robolectric RootBeer's checks would read this machine's files. */
    @Implements(com.scottyab.rootbeer.RootBeer.class)
    public static class NotRooted {
        @Implementation
        protected boolean isRooted() {
            return false;
        }
    }

    /** The phone's system WebView, mounted storage and device id (Robolectric's phone has none of them). */
    public static void preparePhone(Context context) {
        android.provider.Settings.Secure.putString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11f");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        android.content.pm.PackageInfo webView = new android.content.pm.PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0";
        org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(webView);
    }

    /** The phone's part: a validated network with internet, told to every callback the app registered. */
    public static void reportNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(100);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            cb.onAvailable(network);
            cb.onCapabilitiesChanged(network, caps);
        }
    }

    /**
     * Waits until the app has published the reported network (NetworkHelper does so from a
     * background thread) and its screens have taken it in, as on the phone, where the report
     * arrives before a screen started by the first one opens.
     */
    public static void networkKnown() throws InterruptedException {
        for (int i = 0; i < 100 && !new app.event.AppState(true, true).equals(app.event.ConnectionStateHolder.INSTANCE.getState().getValue()); i++) Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    /** The phone's permission dialog: the user allows what the activity asked for; false if it asked nothing. */
    public static boolean allowPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (asked == null) return false;
        Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return true;
    }

    /** Whether the screen is resumed, the one in front that the phone pauses when another starts over it. */
    static boolean resumed(Activity a) {
        return a instanceof androidx.lifecycle.LifecycleOwner
                && ((androidx.lifecycle.LifecycleOwner) a).getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.RESUMED;
    }

    /** Runs the main looper for about ms milliseconds while background work goes on. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    static void texts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append('[').append(t.toString().replace('\n', ' ')).append("] ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            preparePhone(app);
            if (Boolean.getBoolean("applog")) timber.log.Timber.plant(new timber.log.Timber.DebugTree());
            System.out.println("BACKEND " + server.url());
            String first = System.getProperty("launch", "at.apa.pdfwlclient.ui.splash.SplashActivity");
            ActivityController<? extends Activity> top = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(first)).setup();
            Activity a = top.get();
            reportNetwork(app);
            networkKnown();
            java.util.List<ActivityController<? extends Activity>> screens = new java.util.ArrayList<>(java.util.List.of(top));
            java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            Dialog lastDialog = null;
            for (int step = 0; step < Integer.getInteger("steps", 8); step++) {
                // A started screen is followed at once, as the phone opens it; else each screen has about 2 s.
                for (int t = 0; t < 2000 && Shadows.shadowOf(app).peekNextStartedActivity() == null; t += 100) idle(100);
                // A screen that finished without starting another brings back the one below it.
                if (a.isFinishing() && Shadows.shadowOf(app).peekNextStartedActivity() == null) {
                    for (int i = screens.size() - 1; i >= 0; i--) {
                        if (screens.get(i).get().isFinishing()) continue;
                        top = screens.get(i);
                        a = top.get();
                        if (!resumed(a)) top.resume();
                        break;
                    }
                }
                System.out.println("SCREEN " + a.getClass().getSimpleName() + (a.isFinishing() ? " (finishing)" : "") + ": "
                        + texts(a.getWindow().getDecorView()));
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d != lastDialog && d.isShowing()) {
                    lastDialog = d;
                    System.out.println("DIALOG " + texts(d.getWindow().getDecorView()));
                }
                Intent next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next == null) continue;
                System.out.println("STARTS " + next);
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // The phone's dialog answers the screen that asked, not only the last one followed.
                    for (ActivityController<? extends Activity> s : screens) {
                        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(s.get()).getLastRequestedPermission();
                        if (asked == null || !answered.add(asked)) continue;
                        System.out.println("PERMISSIONS " + s.get().getClass().getSimpleName() + " " + java.util.Arrays.toString(asked.requestedPermissions) + ": allowed");
                        boolean over = resumed(s.get());
                        if (over) s.pause();
                        allowPermissions(s.get());
                        if (over && !s.get().isFinishing()) s.resume();
                        break;
                    }
                    continue;
                }
                if (next.getComponent() == null) continue;
                try {
                    if (resumed(a)) top.pause();
                    top = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup();
                    a = top.get();
                    screens.add(top);
                } catch (Throwable t) {
                    Throwable r = t;
                    while (r.getCause() != null && r.getCause() != r) r = r.getCause();
                    System.out.println("FAIL " + r);
                    r.printStackTrace(System.out);
                    break;
                }
            }
            System.out.println("BACKEND REQUESTS " + server.requests);
        }
    }
}
