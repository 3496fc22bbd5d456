package ui.navigation;

import androidx.appcompat.view.menu.MenuView.ItemView;

/** Item-level callbacks for the bottom-navigation menu. */
public interface NavigationItemCallbacks extends ItemView {}
