/*
 * Bundles the consent provider, which the constructor always sets to the native one, with the
 * asset helper and preferences that the privacy flow reads.
 */
package app.privacy2;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;
import consent.sdk.ConsentProvider;

public final class PrivacyConfig {
    public final ConsentProvider source;
    public final AssetsHelper settings;
    public final /* app.issues2.AppPreferences */ AppPreferences prefs;

    public PrivacyConfig(
            AssetsHelper settings,
            /* app.issues2.AppPreferences */ AppPreferences prefs
    ) {
        // PrivacyManager logs this provider's name when it decides whether the privacy screen is
        // shown.
        ConsentProvider nativeProvider = ConsentProvider.Native;
        this.source = nativeProvider;
        this.settings = settings;
        this.prefs = prefs;
    }
}
