/*
 * Exposes a zero flags constant; loading the class also parses two Uri strings and discards them.
 */
package app.storage2;

import android.net.Uri;

public abstract class UriDefaults {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        Uri.parse("*");
        Uri.parse("");
    }
}
