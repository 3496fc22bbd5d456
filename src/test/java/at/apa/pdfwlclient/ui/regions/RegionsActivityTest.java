package at.apa.pdfwlclient.ui.regions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.util3.UrlHelper;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import backend.BackendStandIn;
import backend.StartApp;
import com.google.android.material.chip.Chip;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The region screen lists the backend's regions; the chosen one is stored, shown chosen when the screen opens again and sent with the app's web page URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class RegionsActivityTest {

    @Test
    public void theChosenRegionIsStored() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);

            RegionsActivity screen = Robolectric.buildActivity(RegionsActivity.class).setup().get();
            StartApp.idle(1500);
            View list = screen.findViewById(R.id.region_recyclerview);
            // The raw ints are read as MeasureSpecs with mode UNSPECIFIED. The layout call that
            // follows gives the list its bounds, so its chips exist to be searched.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertNotNull(FirstStart.chip(list, "Stadt"));
            Chip land = FirstStart.chip(list, "Landkreis");
            land.performClick();
            StartApp.idle(1500);
            // The choice is only checked through a fresh screen below, so this confirm is what
            // must store it.
            screen.findViewById(R.id.region_next).performClick();

            RegionsActivity again = Robolectric.buildActivity(RegionsActivity.class).setup().get();
            StartApp.idle(1500);
            View list2 = again.findViewById(R.id.region_recyclerview);
            list2.measure(1080, 1920);
            list2.layout(0, 0, 1080, 1920);
            // The selection is read on a new activity, so it comes from what was stored, not from
            // the first screen's state.
            assertTrue(FirstStart.chip(list2, "Landkreis").isSelected());
            assertTrue(!FirstStart.chip(list2, "Stadt").isSelected());
            // The web pages the app opens (here the login's auth view) get the chosen region.
            UrlHelper urls = again.getActivityComponent().appComponent.urlHelperProvider.get();
            // getLoginOnlyAuthUrl suspends. runBlocking waits for the URL and returns it as
            // Object, hence the cast.
            String login = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> urls.getLoginOnlyAuthUrl(c));
            // The URL itself is the assert message, so a failure shows what was built.
            assertTrue(login, login.contains("region=MTB-LAND"));
            again.findViewById(R.id.region_next).performClick();
            // Confirming on the screen that opened with a stored choice finishes the activity.
            assertTrue(again.isFinishing());
        }
    }
}
