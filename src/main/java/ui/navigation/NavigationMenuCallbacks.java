package ui.navigation;

import androidx.appcompat.view.menu.MenuView;

/** Menu-level callbacks for the bottom-navigation menu. */
public interface NavigationMenuCallbacks extends MenuView {}
