/*
 * Turns a click on an overflow menu entry into a ToolbarAction for the menu's listener, then
 * schedules the menu's delayed dismissal.
 */
package app.livecontent;

import android.view.View;


public final class ToolbarActionClickListener implements View.OnClickListener {

    /**
     * Fixed per entry: 0 REFRESH, 1 SHARE, 2 BACK, 3 FORWARD, and any other value, negative
     * included, OPEN_EXTERNAL.
     */
    public final int actionIndex;
    public final OverflowMenu menu;

    public ToolbarActionClickListener(OverflowMenu menu, int i10) {
        actionIndex = i10;
        this.menu = menu;
        
    }

    @Override
    public void onClick(View view) {
        switch (actionIndex) {

            case 0: {
                // The listener is read at click time, so one set after construction is used; when
                // it is null the action is dropped.
                LiveContentToolbarActionHandler listener = menu.listener;
                if (listener != null) {
                    listener.onToolbarAction(ToolbarAction.REFRESH);
                }
                // Dismissal runs even without a listener, 200 ms later on the main thread.
                menu.dismissLater();
                break;
            }
            case 1: {
                LiveContentToolbarActionHandler listener = menu.listener;
                if (listener != null) {
                    listener.onToolbarAction(ToolbarAction.SHARE);
                }
                menu.dismissLater();
                break;
            }
            case 2: {
                LiveContentToolbarActionHandler listener = menu.listener;
                if (listener != null) {
                    listener.onToolbarAction(ToolbarAction.BACK);
                }
                menu.dismissLater();
                break;
            }
            case 3: {
                LiveContentToolbarActionHandler listener = menu.listener;
                if (listener != null) {
                    listener.onToolbarAction(ToolbarAction.FORWARD);
                }
                menu.dismissLater();
                break;
            }
            // Example: index 4 and index 7 both land here and report OPEN_EXTERNAL.
            default: {
                LiveContentToolbarActionHandler listener = menu.listener;
                if (listener != null) {
                    listener.onToolbarAction(ToolbarAction.OPEN_EXTERNAL);
                }
                menu.dismissLater();
                break;
            }
        }
    }
}
