/*
 * The test binds widget id 7 in Robolectric's AppWidgetManager and sends an update broadcast to
 * the Glance receiver. It then polls the updater's state map, taken from the app's Hilt component,
 * for that id. The widget is filled asynchronously, so each poll runs the main looper's queued
 * work and sleeps between reads. The test succeeds on the first matching state and fails with the
 * last state seen once the deadline passes.
 */
package newswidget;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;

import app.di.AppComponent2;
import app.reader.InitialState;
import app.reader.NewsWidgetUpdater;
import dagger.hilt.internal.GeneratedComponentManager;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen widget: an update the host sends has the widget worker fill a placed widget. */
@RunWith(RobolectricTestRunner.class)
public class NewsWidgetTest {

    @Test
    public void anUpdateFillsThePlacedWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName provider = new ComponentName(app, NewsGlanceAppWidgetReceiver.class);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = provider;
        // The id 7 must match both the broadcast's ids and the key read from the state map.
        shadowOf(manager).addBoundWidget(7, info);

        // setComponent makes the broadcast explicit, so only this receiver gets it.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));

        // Before the app's first start the widget has no channel and asks to open the app.
        NewsWidgetUpdater updater = ((AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent())
                .newsWidgetUpdaterProvider.get();
        String expected = app.getString(R.string.app_widget_fresh_install_text);
        Object state = null;
        // Polls for up to thirty seconds, once every 100 ms.
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            // The map is keyed by widget id. get(7) returns null until the worker has written a
            // state for it.
            state = updater.getWidgetStatesRef$main().getValue().get(7);
            if (state instanceof InitialState && expected.equals(((InitialState) state).initialText)) {
                return;
            }
            Thread.sleep(100);
        }
        // The message shows the last state seen, or null if none was ever written.
        fail("widget state: " + state);
    }
}
