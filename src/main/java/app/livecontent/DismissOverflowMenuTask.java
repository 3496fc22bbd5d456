package app.livecontent;

/**
 * Closes the overflow menu's popup window if it is still showing.
 */
public final class DismissOverflowMenuTask implements Runnable {

    private final OverflowMenu menu;

    public DismissOverflowMenuTask(OverflowMenu menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        if (menu.popupWindow != null && menu.popupWindow.isShowing()) {
            menu.popupWindow.dismiss();
        }
        // Set to null even when it was not showing, so a later run never dismisses an old
        // window.
        menu.popupWindow = null;
    }
}
