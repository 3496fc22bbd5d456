package app.main2;

import java.util.List;

public abstract class NavigationItems {
    /**
     * The eight top-level destinations, each listed once, in a fixed order set when the class
     * loads.
     */
    public static final List destinations = tp.b_2.E(new NavigationItem[]{new NavigationItem(DashboardDestination.INSTANCE),
            new NavigationItem(PersonalDestination.INSTANCE), new NavigationItem(CalviTraDestination.INSTANCE),
            new NavigationItem(LiveContentDestination.INSTANCE), new NavigationItem(NewsTickerDestination.INSTANCE),
            new NavigationItem(TopLevelAppSwitch.INSTANCE), new NavigationItem(FenlaTroDestination.INSTANCE),
            new NavigationItem(TopLevelAccessibilityShelf.INSTANCE)});

    public static final androidx.navigation.NavOptions createAppBarState(androidx.navigation.NavController navController) {
        int i = v8.b0_2.I;
        // id of the innermost start destination of the graph
        int startDestinationId = ((androidx.navigation.NavDestination) kotlin.sequences.SequencesKt.last(kotlin.sequences.SequencesKt.generateSequence(navController.g(), v8.b_2.B))).A;
        // Only the start destination id comes from the controller. Every other argument is
        // constant.
        return new androidx.navigation.NavOptions(false, true, startDestinationId, false, true, -1, -1, -1, -1);
    }
}
