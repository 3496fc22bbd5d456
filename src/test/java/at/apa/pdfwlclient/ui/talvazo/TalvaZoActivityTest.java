/*
 * Each test starts a local backend with try-with-resources, so it is closed even when an assertion
 * fails. The app is pointed at it and the phone prepared before the screen is built. The test then
 * waits by polling, either on the server's request log or on the views, until the expected request
 * or row shows up. The first test also records uncaught exceptions on the test thread. The second
 * swaps the vouchers response file before the screen asks for it.
 */
package at.apa.pdfwlclient.ui.talvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import backend.BackendStandIn;
import backend.StartApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The voucher screen, opened from the drawer: it asks the stand-in for the user's vouchers (none),
 * so the code field is offered; a code the backend does not know is sent to it and redeems nothing,
 * the screen stays and tells the refusal; with vouchers redeemed before, they are listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class TalvaZoActivityTest {

    @Test
    public void withoutVouchersTheCodeFieldIsOfferedAndAnUnknownCodeRedeemsNothing() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // Must come before the activity is built so the screen's first voucher request reaches
            // this server.
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            // What would end the app on a phone: an exception no coroutine of the screen handles.
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            // Only exceptions that reach this thread's handler are recorded; the list is checked
            // to be empty at the end of the test.
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            TalvaZoActivity activity = Robolectric.buildActivity(TalvaZoActivity.class).setup().get();
            StartApp.reportNetwork(app);
            // Polls at most 100 times with 100 ms each, about ten seconds. The extra 300 ms
            // afterwards lets the response reach the views before the visibility checks.
            for (int i = 0; i < 100 && !server.requests.contains("GET /device/rest/api/voucher"); i++) StartApp.idle(100);
            StartApp.idle(300);
            // The message is the whole request log, so a failure shows what the app asked for
            // instead.
            assertTrue(server.requests.toString(), server.requests.contains("GET /device/rest/api/voucher"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.talvazo_input).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.no_connection_layout).getVisibility());

            // the button says what it does
            assertEquals(app.getString(R.string.talvazo_next), ((Button) activity.findViewById(R.id.talvazo_next)).getText().toString());
            ((EditText) activity.findViewById(R.id.talvazo)).setText("UNBEKANNT1");
            activity.findViewById(R.id.talvazo_next).performClick();
            // The typed code is part of the path, so this only matches if the field's text was
            // sent unchanged.
            String consume = "POST /device/rest/api/voucher/UNBEKANNT1/consume";
            for (int i = 0; i < 100 && !server.requests.contains(consume); i++) StartApp.idle(100);
            StartApp.idle(300);
            assertTrue(server.requests.toString(), server.requests.contains(consume));
            // Still not finishing and still showing the input: the refusal leaves the user on the
            // screen to try another code.
            assertFalse(activity.isFinishing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.talvazo_input).getVisibility());
            // the backend's refusal is told to the user
            TextView told = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            // The null check comes first because the snackbar's text view exists only once a
            // snackbar has been shown.
            assertTrue(told != null && told.getText().length() > 0);
            // An empty CopyOnWriteArrayList equals List.of(), since List equality compares
            // elements.
            assertEquals(List.of(), crashes);
        }
    }

    @Test
    public void theUsersVouchersAreListed() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            // Set before the screen is built, so the voucher request made during setup already
            // gets the replaced response.
            server.swapped.put("vouchers.json", "vouchers-held.json");
            StartApp.preparePhone(app);
            TalvaZoActivity activity = Robolectric.buildActivity(TalvaZoActivity.class).setup().get();
            StartApp.reportNetwork(app);
            RecyclerView list = activity.findViewById(R.id.talvazo_recyclerview);
            // Waits until the list has a row; exactly one voucher row is expected afterwards.
            for (int i = 0; i < 100 && list.getChildCount() == 0; i++) StartApp.idle(100);
            assertEquals(1, list.getChildCount());
            View row = list.getChildAt(0);
            assertEquals("Muster-Tagblatt Wochenend-Gutschein", ((TextView) row.findViewById(R.id.tv_talvazo_name)).getText().toString());
            assertEquals("MTB-WOCHENENDE", ((TextView) row.findViewById(R.id.tv_talvazo_code)).getText().toString());
            // Only the prefix is checked, since the rest of the text holds the formatted validity
            // dates.
            assertTrue(((TextView) row.findViewById(R.id.tv_talvazo_valid)).getText().toString().startsWith("Valid from "));
        }
    }
}
