/*
 * Opens PreferenceActivity and takes its first fragment as the settings fragment. Three settings
 * are changed through the preferences themselves: the deletion switch, the day count and the dark
 * theme. They are then read back through AppPreferences from the activity's component. Afterwards
 * the dark theme entry must be checked and the light one not.
 */
package at.apa.pdfwlclient.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.issues2.AppPreferences;
import app.issues2.ThemeMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Settings: what the user switches on the settings screen is stored where the app reads it. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    @Test
    public void automaticDeletionAndThemeAreStoredWhereTheAppReadsThem() {
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        // Index 0 is taken as the settings fragment; the cast fails if another fragment comes
        // first.
        PreferenceFragment fragment = (PreferenceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        AppPreferences preferences = activity.getActivityComponent().appComponent.appPreferencesProvider.get();

        SwitchPreferenceCompat deletion = fragment.findPreference("SETTINGS_AUTOMATIC_DELETION_ENABELD");
        // A click toggles the switch as a tap would. The check below defaults to false, so it
        // passes only if true was stored.
        deletion.performClick();
        SeekBarPreference days = fragment.findPreference("SETTINGS_AUTOMATIC_DELETION_NUMBER");
        // setValue stores 14 under this key, which getAutomaticDeletionDays then returns.
        days.setValue(14);
        // Clicking the dark entry must also leave the light entry unchecked, as checked at the
        // end.
        fragment.findPreference("PREFS_THEME_DARK").performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(preferences.getPreferences().getBoolean("SETTINGS_AUTOMATIC_DELETION_ENABELD", false));
        assertEquals(14, preferences.getAutomaticDeletionDays());
        assertEquals(ThemeMode.Dark, preferences.getPreferredTheme());
        assertTrue(((TwoStatePreference) fragment.findPreference("PREFS_THEME_DARK")).isChecked());
        assertFalse(((TwoStatePreference) fragment.findPreference("PREFS_THEME_LIGHT")).isChecked());
    }
}
