package ui.navigation;

import navbar.MenuCallbacks;

/** Menu-level callbacks for the bottom-navigation menu. */
public interface NavigationMenuCallbacks extends MenuCallbacks {}
