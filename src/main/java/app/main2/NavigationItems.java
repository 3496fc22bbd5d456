/*
 * Holds the fixed list of top-level routes and builds the NavOptions used to move between them.
 * createAppBarState looks up the innermost start destination of the controller's graph and returns
 * options that pop back to it. The back stack above the start screen is saved and the target's
 * state restored, with no transition animations.
 */
package app.main2;

import java.util.List;

public abstract class NavigationItems {
    /**
     * Eight routes in this order, each wrapping one destination singleton; the order here is the
     * order consumers of the list see.
     */
    public static final List<TopLevelRoute> destinations = kotlin.collections.CollectionsKt.listOf(new TopLevelRoute[]{new TopLevelRoute(DashboardDestination.INSTANCE),
            new TopLevelRoute(PersonalDestination.INSTANCE), new TopLevelRoute(CalviTraDestination.INSTANCE),
            new TopLevelRoute(LiveContentDestination.INSTANCE), new TopLevelRoute(NewsTickerDestination.INSTANCE),
            new TopLevelRoute(TopLevelAppSwitch.INSTANCE), new TopLevelRoute(FenlaTroDestination.INSTANCE),
            new TopLevelRoute(TopLevelAccessibilityShelf.INSTANCE)});

    public static final androidx.navigation.NavOptions createAppBarState(androidx.navigation.NavController navController) {
        androidx.navigation.NavGraph.Companion companion = androidx.navigation.NavGraph.Companion;
        // id of the innermost start destination of the graph
        int startDestinationId = ((androidx.navigation.NavDestination) kotlin.sequences.SequencesKt.last(companion.childHierarchy(navController.getGraph()))).getId();
        // Not single-top, restore state on, pop up to the start destination but not including it,
        // save the popped state, and -1 for all four animation slots, so no animations.
        return new androidx.navigation.NavOptions(false, true, startDestinationId, false, true, -1, -1, -1, -1);
    }
}
