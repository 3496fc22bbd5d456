package platform;

import android.app.UiModeManager;

/**
 * Sets the application's own night mode through UiModeManager (API 31 and above). The setting is
 * kept by the system for this app only and survives restarts.
 */
public final class UiModeHelper {
    private UiModeHelper() {
    }

    /** Always light. */
    public static void setNightModeOff(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_NO);
    }

    /** Always dark. */
    public static void setNightModeOn(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_YES);
    }

    /** Follows the system setting. */
    public static void setNightModeFollowSystem(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(UiModeManager.MODE_NIGHT_AUTO);
    }
}
