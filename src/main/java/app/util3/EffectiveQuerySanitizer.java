/*
 * Replaces UrlQuerySanitizer's per-entry parsing, so only parameters that have an effective value
 * sanitizer are stored, each with its sanitized value.
 */
package app.util3;

import android.net.UrlQuerySanitizer;

public final class EffectiveQuerySanitizer extends UrlQuerySanitizer {
    @Override // android.net.UrlQuerySanitizer
    public void parseEntry(String parameter, String value) {
        parameter.getClass();
        value.getClass();
        UrlQuerySanitizer.ValueSanitizer effectiveValueSanitizer = getEffectiveValueSanitizer(parameter);
        // Parameters without a sanitizer are dropped.
        if (effectiveValueSanitizer == null) {
            return;
        }
        addSanitizedEntry(parameter, effectiveValueSanitizer.sanitize(value));
    }
}
