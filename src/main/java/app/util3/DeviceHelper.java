/*
 * Derives device facts from the Android framework and stored preferences: accessibility state, a
 * screen size class, an id and a phone-versus-tablet flag. Nothing here assigns the app and prefs
 * fields, so they must be set before any instance method runs.
 */
package app.util3;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import app.issues2.AppPreferences;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import logging.AppLog;
import text.Messages;

public final class DeviceHelper {
    public Application app;
    public AppPreferences prefs;

    public static boolean isTalkBackEnabled(Context context) {
        context.getClass();
        Object systemService = context.getSystemService("accessibility");
        systemService.getClass();
        return ((AccessibilityManager) systemService).isTouchExplorationEnabled();
    }

    public final String getDeviceType() {
        // The mask keeps the screen-size bits: 1 small, 2 normal, 3 large, 4 xlarge, 0 undefined.
        int i = this.app.getResources().getConfiguration().screenLayout & 15;
        // Small and normal both give AndroidNormal, and every other value, including undefined,
        // gives AndroidLarge.
        String str = i != 1 ? i != 2 ? "AndroidLarge" : "AndroidNormal" : "AndroidNormal";
        AppUtils.logWarning(AppLog.logger, "DeviceHelper -> deviceType=" + str + ", isSmartPhone=" + isSmartPhone());
        return str;
    }

    public final String getDeviceId() {
        String string = this.prefs.prefs.getString("DEVICE_ID", null);
        // An empty stored id counts as missing.
        if (string != null && string.length() != 0) {
            AppLog.logger.info("DeviceHelper -> deviceId exists in sharedPreferences: ".concat(string));
            return string;
        }
        // The Android id is returned as the fallback but is not written back to the preferences.
        String androidId = Settings.Secure.getString(this.app.getContentResolver(), "android_id");
        AppUtils.logWarning(AppLog.logger, Messages.concat("DeviceHelper -> created androidId: ", androidId));
        androidId.getClass();
        return androidId;
    }

    public final boolean isSmartPhone() {
        return !this.app.getResources().getBoolean(R.bool.isTablet);
    }
}
