/*
 * Switches the owner's MenuController on tap: mode 0 calls setActive(false) and any other mode
 * calls setActive(true). While menuController is null, a tap does nothing.
 */
package app.articlereader2;

import android.view.View;

import app.menu.MenuController;

public final class DrawerButtonClickListener implements android.view.View.OnClickListener {
  
  public final ArticleMenuBuilder owner;
  
  public final int mode;
  
  public DrawerButtonClickListener(ArticleMenuBuilder owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }
  
  public void onClick(View view) {
    
    // The default label comes first, but Java matches case labels regardless of their order, so
    // only mode 0 reaches the second branch.
    switch (mode) {
      default:
        MenuController drawerListener2 = owner.menuController;
        if (drawerListener2 != null) {
          drawerListener2.setActive(true);
          return;
        } 
        return;
      case 0:
        MenuController drawerListener = owner.menuController;
        if (drawerListener != null) {
          drawerListener.setActive(false);
          return;
        } 
        return;
		}
  }
}
