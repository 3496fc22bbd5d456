package at.apa.pdfwlclient.ui.talvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class TalvaZoActivityTest {

    @Test
    public void withoutVouchersTheCodeFieldIsOfferedAndAnUnknownCodeRedeemsNothing() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            // What would end the app on a phone: an exception no coroutine of the screen handles.
            List<Throwable> crashes = new CopyOnWriteArrayList<>();
            Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
            TalvaZoActivity activity = Robolectric.buildActivity(TalvaZoActivity.class).setup().get();
            StartApp.reportNetwork(app);
            for (int i = 0; i < 100 && !server.requests.contains("GET /device/rest/api/voucher"); i++) StartApp.idle(100);
            StartApp.idle(300);
            assertTrue(server.requests.toString(), server.requests.contains("GET /device/rest/api/voucher"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.talvazo_input).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.no_connection_layout).getVisibility());

            // the button says what it does
            assertEquals(app.getString(R.string.talvazo_next), ((Button) activity.findViewById(R.id.talvazo_next)).getText().toString());
            ((EditText) activity.findViewById(R.id.talvazo)).setText("UNBEKANNT1");
            activity.findViewById(R.id.talvazo_next).performClick();
            String consume = "POST /device/rest/api/voucher/UNBEKANNT1/consume";
            for (int i = 0; i < 100 && !server.requests.contains(consume); i++) StartApp.idle(100);
            StartApp.idle(300);
            assertTrue(server.requests.toString(), server.requests.contains(consume));
            assertFalse(activity.isFinishing());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.talvazo_input).getVisibility());
            assertEquals(List.of(), crashes);
        }
    }
}
