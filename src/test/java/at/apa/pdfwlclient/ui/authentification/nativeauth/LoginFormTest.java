/*
 * Drives the native login screen after a first start against a BackendStandIn server, checking the
 * screen's entries, the form's free-days row and two login attempts. The server's list of recorded
 * requests shows whether the form reached the backend. An empty password is refused before any
 * verifyLogin call. A filled one is sent to the backend, after which the invalid-login message
 * shows and the login button stays visible.
 */
package at.apa.pdfwlclient.ui.authentification.nativeauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;

import app.gi.NativeAuthIntents;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The login form, reached from the native login screen: each entry of the screen and the form's
 * button say what they do; no free days offered, an empty field is refused by the form, a filled
 * one by the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class LoginFormTest {

    @Test
    public void anEmptyPasswordAsksForInputAndALoginIsRefusedByTheBackend() throws Exception {
        // Try-with-resources closes the server whether the assertions pass or fail.
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // The app is pointed at the server before the first start, so the splash's start-up
            // calls already go to it.
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);

            NativeAuthActivity screen = Robolectric.buildActivity(NativeAuthActivity.class, NativeAuthIntents.createIntent(app)).setup().get();
            // Gives the freshly built screen 1500 of idle time to settle before its texts are
            // searched.
            StartApp.idle(1500);
            // Each of the four strings must appear in a visible TextView anywhere under the decor
            // view. The string is also the assertion message, so a failure names the text that was
            // missing.
            for (int word : new int[] {R.string.native_auth_help, R.string.native_auth_terms, R.string.native_auth_privacy, R.string.login_button}) {
                assertTrue(app.getString(word), FirstStart.shows(screen.getWindow().getDecorView(), app.getString(word)));
            }
            // The body_style entry leads to the login form, and the wait lets it appear before its
            // button is read.
            screen.findViewById(R.id.body_style).performClick();
            StartApp.idle(500);
            assertEquals(app.getString(R.string.login_button), ((Button) screen.findViewById(R.id.login_button)).getText().toString());
            // The device the backend keeps has no free days, so the form offers none.
            assertFalse(screen.findViewById(R.id.login_freedays).isShown());

            ((EditText) screen.findViewById(R.id.login_username)).setText("leser@example.org");
            // Only the username has been set, so the password field is still empty for this click.
            screen.findViewById(R.id.login_button).performClick();
            StartApp.idle(500);
            // The form answers on its own with the invalid-input text.
            assertTrue(FirstStart.shows(screen.getWindow().getDecorView(), app.getString(R.string.login_invalidinput)));
            // No recorded request path ends in abo2/verifyLogin, so the refusal happened before
            // any backend call.
            assertTrue(server.requests.stream().noneMatch(r -> r.endsWith("abo2/verifyLogin")));

            ((EditText) screen.findViewById(R.id.login_password)).setText("geheim");
            screen.findViewById(R.id.login_button).performClick();
            // The wait is longer than after the first click because this attempt goes through the
            // server.
            StartApp.idle(2000);
            // Recorded requests have the form "METHOD path". Passing the whole list as the message
            // prints every request if the login call is missing.
            assertTrue(server.requests.toString(), server.requests.contains("POST /device/rest/api/abo2/verifyLogin"));
            assertTrue(FirstStart.shows(screen.getWindow().getDecorView(), app.getString(R.string.errorMessage_invalidLogin)));
            // The button is still shown, so the screen stayed on the form after the refusal.
            assertTrue(screen.findViewById(R.id.login_button).isShown());
        }
    }
}
