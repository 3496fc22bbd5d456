package ui.navigation;

import navbar.ItemCallbacks;

/** Item-level callbacks for the bottom-navigation menu. */
public interface NavigationItemCallbacks extends ItemCallbacks {}
