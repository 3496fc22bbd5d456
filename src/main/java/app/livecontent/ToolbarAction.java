/*
 * Actions a ToolbarActionClickListener reports; click indexes map to them in a different order.
 */
package app.livecontent;

public enum ToolbarAction {
    REFRESH, BACK, FORWARD, SHARE, OPEN_EXTERNAL
}
