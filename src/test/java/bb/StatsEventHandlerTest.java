/*
 * A Timber tree is planted before each test and uprooted after it. It collects every logged
 * message, so the tests can count what dispatch logged. SearchProvider overrides only onSearch,
 * returns itself as fallback and gets its filter from the test. All other events go to the
 * defaults of StatsEventHandler.
 */
package bb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** Every tracking provider routes events the same way: its filter, then the event's own method. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatsEventHandlerTest {

    /**
     * One entry per log call, holding only the message; priority, tag and throwable are ignored.
     */
    private final List<String> lines = new ArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            lines.add(message);
        }
    };

    /** A provider that handles searches itself and leaves everything else to the defaults. */
    static class SearchProvider extends StatsEventHandler {
        /**
         * Events outside this set are dropped without a log, as the Bookmarks dispatch shows.
         */
        final Set<StatsEvent> filter;
        final List<StatsWrapper> searches = new ArrayList<>();

        SearchProvider(Set<StatsEvent> filter) {
            this.filter = filter;
        }

        @Override
        public TrackingProvider getProvider() {
            return TrackingProvider.MpsAnalytics;
        }

        @Override
        public Set getFilteredEvents() {
            return filter;
        }

        @Override
        public StatsEventHandler getFallbackHandler() {
            return this;
        }

        @Override
        public void onSearch(StatsWrapper stats) {
            // Keeps the wrapper it was given, so the test can check identity.
            searches.add(stats);
        }
    }

    @Before
    public void plant() {
        Timber.plant(tree);
    }

    @After
    public void uproot() {
        Timber.uproot(tree);
    }

    @Test
    public void filteredEventGoesToItsMethodOthersAreDroppedOrReported() {
        SearchProvider provider = new SearchProvider(EnumSet.of(StatsEvent.Search, StatsEvent.UserLogin));
        StatsWrapper search = new StatsWrapper(StatsEvent.Search);

        provider.dispatch(search);
        // Bookmarks is not in the filter, so it neither reaches a method nor logs.
        provider.dispatch(new StatsWrapper(StatsEvent.Bookmarks));
        assertEquals(1, provider.searches.size());
        // Compared with ==, so the dispatched wrapper itself must reach onSearch.
        assertTrue(provider.searches.get(0) == search);
        assertTrue(lines.toString(), lines.isEmpty());

        // UserLogin passes the filter but has no override here, so the default method logs a
        // message naming the event and the provider's class.
        provider.dispatch(new StatsWrapper(StatsEvent.UserLogin));
        assertEquals(1, provider.searches.size());
        assertEquals(1, lines.size());
        assertTrue(lines.get(0), lines.get(0).contains("StatsEvent UserLogin in filteredList of SearchProvider"));
    }

    @Test
    public void everyEventHasARoute() {
        // With every event in the filter, each one reaches its own method.
        SearchProvider provider = new SearchProvider(EnumSet.allOf(StatsEvent.class));
        for (StatsEvent event : StatsEvent.values()) {
            // An event without a case of its own would end in the exhaustiveness failure.
            provider.dispatch(new StatsWrapper(event));
        }
        assertEquals(1, provider.searches.size());
        // With N events, only Search is handled by this provider and the other N-1 each log one
        // line through their defaults.
        assertEquals(StatsEvent.values().length - 1, lines.size());
    }
}
