package newswidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent2;
import app.reader.ChannelState;
import app.reader.NewsWidgetUpdater;
import app.reader.WidgetNewsItem;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.appwidget.config.WidgetConfigActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.MainTabsTest;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.BackendStandIn;
import backend.StartApp;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Placing the news widget: the launcher opens the channel choice with the widget's id, the chosen
 * channel is stored, and the host's update fills the widget with that channel's news from the
 * stand-in; a news row's tap opens the app's news on that channel and item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class WidgetChannelTest {

    @Test
    public void theChosenChannelsNewsFillTheWidgetAndATapOpensTheItem() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // The widget lists news once the app is set up: the privacy choice and a region.
            FirstStart.chooseRegion(Robolectric.buildActivity(RegionsActivity.class).setup().get(), "Landkreis");

            // The launcher places the widget and opens its configuration with the widget's id.
            AppWidgetManager manager = AppWidgetManager.getInstance(app);
            ComponentName provider = new ComponentName(app, NewsGlanceAppWidgetReceiver.class);
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = provider;
            shadowOf(manager).addBoundWidget(7, info);
            WidgetConfigActivity config = Robolectric.buildActivity(WidgetConfigActivity.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7))
                    .setup().get();
            RecyclerView channels = config.findViewById(R.id.channels_rv);
            for (int i = 0; i < 100 && (channels.getAdapter() == null || channels.getAdapter().getItemCount() < 2); i++) StartApp.idle(100);
            channels.measure(1080, 1920);
            channels.layout(0, 0, 1080, 1920);
            assertTrue(FirstStart.shows(channels, "Muster-Tagblatt Region"));
            clickable(channels, "Muster-Tagblatt Kultur").performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());

            // The host's update: the worker loads the stored channel's feed into the widget.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
            NewsWidgetUpdater updater = ((AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent())
                    .newsWidgetUpdaterProvider.get();
            List<String> expected = Arrays.asList("Stadttheater zeigt Weihnachtsmärchen", "Chorkonzert im Dom ausverkauft",
                    "Museum verlängert Krippenausstellung");
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < 300 && !titles.equals(expected); i++) {
                StartApp.idle(100);
                Object state = updater.getWidgetStatesRef$main().getValue().get(7);
                titles.clear();
                if (state instanceof ChannelState) {
                    for (WidgetNewsItem item : ((ChannelState) state).newsItems) titles.add(item.title);
                }
            }
            assertEquals(expected, titles);

            // The widget as the host draws it (Glance's frame clock runs on the main looper's time).
            View widget = null;
            for (int i = 0; i < 150 && (widget == null || clickable(widget, expected.get(1)) == null); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                widget = shadowOf(manager).getViewFor(7);
                if (widget != null) {
                    widget.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    widget.layout(0, 0, 1080, 1920);
                }
            }
            clickable(widget, expected.get(1)).performClick();
            Intent tap = shadowOf(app).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
            MainTabsTest.assertShowsNewsItem(app, MainTabsTest.tabOpenedBy(app, tap), "kultur", "e-kultur-2");
        }
    }

    /** The innermost view with a click listener that shows the text. */
    private static View clickable(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return FirstStart.shows(v, text) && v.hasOnClickListeners() ? v : null;
    }
}
