/*
 * Runs the app's login paths other than the native form under Robolectric, against a
 * BackendStandIn server that records each request as a "METHOD path" string in server.requests.
 * Every test starts the server, points the application at it, goes past first start with
 * FirstStart.toMainScreen, builds MainActivity and uses pick to open a drawer entry and capture
 * the screen it launches. The test then builds that screen from the captured intent and drives it
 * through page or performClick. Background work lands late, so the tests poll server.requests or
 * views in bounded StartApp.idle loops before asserting which backend calls happened and what the
 * shared preferences hold.
 */
package at.apa.pdfwlclient.ui.authentification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity;
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;
import at.apa.pdfwlclient.ui.talvazo.TalvaZoActivity;
import backend.BackendStandIn;
import backend.StartApp;

import java.time.Duration;
import java.util.Map;

import net.openid.appauth.AuthorizationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The logins other than the native form, started where the user starts them: each reaches the
 * backend stand-in, which refuses it, and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class LoginKindsTest {

    /** Picks a drawer entry of the main screen and returns the screen it starts. */
    private static Intent pick(MainActivity activity, int itemId) throws InterruptedException {
        // Drains every intent MainActivity started during setup, so the first non-null intent read
        // later belongs to the drawer pick. The loop condition itself consumes each intent, which
        // is why the body is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started before
        }
        // The drawer opens and closes without animation. Idling the main looper for one second
        // runs posted work before the menu action fires.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performIdentifierAction with flag 0 invokes the item's action as a tap on the entry
        // would, reaching the drawer's selection handling.
        activity.binding.navDrawer.getMenu().performIdentifierAction(itemId, 0);
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        // Polls for at most 100 rounds of StartApp.idle(50). If nothing starts, it returns null;
        // callers that read the intent's component then fail with a NullPointerException rather
        // than an assertion message.
        for (int i = 0; i < 100; i++) {
            StartApp.idle(50);
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
        }
        return null;
    }

    /** The request that a web view hands its client when its page goes to url, as on a tapped link. */
    public static WebResourceRequest request(String url) {
        // Only the URL varies. The request always reports a main-frame GET with a user gesture, no
        // headers and no redirect, so a client that checks these fields treats it as a tapped
        // link.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** What the auth view's page does: it navigates to an MPS action, which the app's web view client takes. */
    private static void page(WebView web, String url) {
        // Calls the installed client's shouldOverrideUrlLoading directly, so nothing is loaded by
        // this call itself. The tests observe only what the client does in response, for example a
        // later loadUrl read back through getLastLoadedUrl.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(url));
    }

    @Test
    public void theWebLoginFromTheDrawerIsRefusedAndAVoucherIsNotRedeemed() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            // swapped maps a requested file name to the file served in its place. With the
            // weblogin settings, the drawer's login entry opens AuthActivity, while the other
            // tests get NativeAuthActivity.
            server.swapped.put("applicationSettings.json", "applicationSettings-weblogin.json");
            server.swapped.put("clientAppSettings.json", "clientAppSettings-weblogin.json");
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            Intent open = pick(main, R.id.nav_login);
            assertEquals(AuthActivity.class.getName(), open.getComponent().getClassName());
            AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, open).setup().get();
            WebView web = auth.findViewById(R.id.authview_webview);
            String loaded = shadowOf(web).getLastLoadedUrl();
            // The auth view must have loaded authview.html from this server with loginOnly=true.
            // The assertion message shows the URL actually loaded.
            assertTrue(loaded, loaded.startsWith(server.url() + "/files/auth/authview.html?loginOnly=true"));

            page(web, "MPS.checkAboUserAndLogin://?aboNo=4711&aboPassword=geheim");
            // Waits at most 60 idle rounds until the client loads a URL carrying aboResultCode,
            // which is how the verifyLogin outcome is handed back to the page.
            for (int i = 0; i < 60 && !shadowOf(web).getLastLoadedUrl().contains("aboResultCode"); i++) StartApp.idle(100);
            assertTrue(server.requests.toString(), server.requests.contains("POST /device/rest/api/abo2/verifyLogin"));
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("aboResultCode=AUTH_ERROR"));
            // A screen that is still running means the refused login was not treated as success.
            assertFalse(auth.isFinishing());

            // An empty voucher code stays in the app; a filled one is refused by the backend.
            page(web, "MPS.consumeVoucher://?voucherCode=");
            // A fixed wait is used here because the assertion checks for a request that must not
            // appear, so there is nothing to poll for.
            StartApp.idle(500);
            assertTrue(server.requests.stream().noneMatch(r -> r.contains("/voucher/")));
            page(web, "MPS.consumeVoucher://?voucherCode=MTB-2026");
            TextView shown = null;
            // Polls for the Material snackbar's text view, which only exists once the app has
            // shown a message about the refused code.
            for (int i = 0; i < 60 && shown == null; i++) {
                StartApp.idle(100);
                shown = auth.findViewById(com.google.android.material.R.id.snackbar_text);
            }
            assertTrue(server.requests.toString(), server.requests.contains("POST /device/rest/api/voucher/MTB-2026/consume"));
            assertTrue(shown != null && shown.getText().length() > 0);
            assertFalse(auth.isFinishing());
            // The preferences file is the package name plus ".shared_prefs", opened with mode 0.
            // The default is "", so a missing key passes just as an empty one does.
            assertEquals("", app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("KEY_SETTINGS_ABONUMMER", ""));
        }
    }

    @Test
    public void logoutFromTheDrawerReachesTheBackendAndForgetsTheLogin() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // A login stored on the phone earlier (the stand-in itself never grants one).
            app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                    .putString("KEY_SETTINGS_ABONUMMER", "4711").putString("ABO_PASSWORD", "geheim").commit();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // The returned intent is ignored; this test looks only at backend requests and
            // preferences.
            pick(main, R.id.nav_logout);
            // The logout entry is asserted visible after the pick, with the stored login in place.
            assertTrue(main.binding.navDrawer.getMenu().findItem(R.id.nav_logout).isVisible());
            for (int i = 0; i < 50 && !server.requests.contains("PUT /device/rest/api/abo2/logout"); i++) StartApp.idle(100);
            // The extra idle after the PUT is seen lets the app's handling of the response finish
            // before the preferences are read.
            StartApp.idle(500);
            assertTrue(server.requests.toString(), server.requests.contains("PUT /device/rest/api/abo2/logout"));
            // The default is null here, so only a key that is present with an empty value passes.
            // The app must write "" rather than remove the key.
            assertEquals("", app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("KEY_SETTINGS_ABONUMMER", null));
            assertEquals("", app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("ABO_PASSWORD", null));
        }
    }

    @Test
    public void theOAuthLoginOpensTheBackendsSignInPageAndARefusalGrantsNothing() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.swapped.put("applicationSettings.json", "applicationSettings-oauth.json");
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // A browser on the phone, for AppAuth's sign-in page.
            PackageInfo browser = new PackageInfo();
            browser.packageName = "example.browser";
            browser.signatures = new Signature[] {new Signature("0102")};
            shadowOf(app.getPackageManager()).installPackage(browser);
            ResolveInfo view = new ResolveInfo();
            view.activityInfo = new ActivityInfo();
            view.activityInfo.packageName = "example.browser";
            view.activityInfo.name = "example.browser.Main";
            view.filter = new IntentFilter(Intent.ACTION_VIEW);
            view.filter.addCategory(Intent.CATEGORY_BROWSABLE);
            view.filter.addDataScheme("http");
            view.filter.addDataScheme("https");
            // The resolve info is tied to this exact query intent, with scheme http and empty
            // content.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                    .addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), view);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            Intent open = pick(main, R.id.nav_login);
            assertEquals(NativeAuthActivity.class.getName(), open.getComponent().getClassName());
            NativeAuthActivity screen = Robolectric.buildActivity(NativeAuthActivity.class, open).setup().get();
            StartApp.idle(1500);
            // Tapping body_style starts the OAuth flow, which shows up as the next activity
            // started by the screen.
            screen.findViewById(R.id.body_style).performClick();
            Intent signIn = null;
            for (int i = 0; i < 60 && signIn == null; i++) {
                StartApp.idle(100);
                signIn = shadowOf(screen).getNextStartedActivity();
            }
            // AppAuth's launching intent carries the authorization request under the extra
            // "authIntent". Its data is the authorize URL built from the oauth settings served by
            // the server.
            Uri page = ((Intent) signIn.getParcelableExtra("authIntent")).getData();
            assertTrue(page.toString(), page.toString().startsWith(server.url() + "/oauth/authorize"));
            assertEquals("mtb-app", page.getQueryParameter("client_id"));

            // The sign-in page refuses: AppAuth hands the redirect's error back to the login screen.
            Intent refused = AuthorizationException.fromOAuthRedirect(
                    Uri.parse("at.apa.pdfwlclient.straubing_tagblatt:/oauth2redirect?error=access_denied")).toIntent();
            // The result code is RESULT_OK, yet the data holds an AuthorizationException with
            // access_denied. The screen must read the error from the data, not from the code.
            shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, refused);
            StartApp.idle(500);
            assertFalse(screen.isFinishing());
            assertEquals("", app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("KEY_SETTINGS_ABONUMMER", ""));
            // After a refused sign-in, no recorded request may end in the verifyLogin path.
            assertTrue(server.requests.stream().noneMatch(r -> r.endsWith("abo2/verifyLogin")));
        }
    }

    @Test
    public void theLoginScreensVoucherChipOpensTheVoucherScreen() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            Intent open = pick(main, R.id.nav_login);
            NativeAuthActivity screen = Robolectric.buildActivity(NativeAuthActivity.class, open).setup().get();
            StartApp.idle(1500);
            View chip = screen.findViewById(R.id.chip_style);
            // The chip must show the native_auth_voucher label before it is clicked.
            assertTrue(FirstStart.shows(chip, app.getString(R.string.native_auth_voucher)));
            chip.performClick();
            // Clicking the chip must fetch voucher data with a GET and then show TalvaZoFragment
            // inside the login screen, with its input visible.
            for (int i = 0; i < 30 && !server.requests.contains("GET /device/rest/api/voucher"); i++) StartApp.idle(100);
            assertTrue(server.requests.toString(), server.requests.contains("GET /device/rest/api/voucher"));
            assertTrue(screen.getSupportFragmentManager().findFragmentByTag("TalvaZoFragment").isVisible());
            assertTrue(screen.findViewById(R.id.talvazo_input).isShown());
        }
    }

    @Test
    public void aVoucherCodeFromTheDrawersVoucherScreenIsRefusedByTheBackend() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            // nav_talvazo must open TalvaZoActivity, and the entry must be visible in the drawer
            // menu.
            Intent open = pick(main, R.id.nav_talvazo);
            assertTrue(main.binding.navDrawer.getMenu().findItem(R.id.nav_talvazo).isVisible());
            TalvaZoActivity screen = Robolectric.buildActivity(TalvaZoActivity.class, open).setup().get();
            // Waits for the screen's GET to the voucher endpoint before a code is typed.
            for (int i = 0; i < 30 && !server.requests.contains("GET /device/rest/api/voucher"); i++) StartApp.idle(100);
            ((TextView) screen.findViewById(R.id.talvazo)).setText("MTB-2026");
            // Tapping talvazo_next submits the typed code, which must reach the consume endpoint
            // for that code.
            screen.findViewById(R.id.talvazo_next).performClick();
            for (int i = 0; i < 30 && !server.requests.contains("POST /device/rest/api/voucher/MTB-2026/consume"); i++) StartApp.idle(100);
            // The extra idle after the POST lets the refusal be handled before the fragment's
            // visibility is checked.
            StartApp.idle(500);
            assertTrue(server.requests.toString(), server.requests.contains("POST /device/rest/api/voucher/MTB-2026/consume"));
            // Not redeemed: the voucher screen stays open.
            assertTrue(screen.getSupportFragmentManager().findFragmentByTag("TalvaZoFragment").isVisible());
        }
    }
}
