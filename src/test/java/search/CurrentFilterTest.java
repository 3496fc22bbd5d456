/*
 * Builds two search filters, stores them in a Bundle under the sheet's argument keys, writes that
 * Bundle into a Parcel and reads it back, then checks that each filter is equal to what went in,
 * with one region's group shortcut and the defaults' null region shortcut checked on their own.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;

import androidx.core.os.BundleCompat;

import app.model2.Region;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The search filter travels to the filter sheet in its arguments and must come back whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentFilterTest {

    @Test
    public void currentAndDefaultFilterSurviveTheSheetArguments() {
        // One region has every field filled and the other has nulls and false flags, so the round
        // trip covers both filled and null values.
        CurrentFilter current = new CurrentFilter(LocalDate.of(2019, 1, 1), "LAST_30_DAYS",
                LocalDate.of(2026, 11, 16), LocalDate.of(2026, 12, 16),
                Arrays.asList(new Region("ST", "Straubing", true, true, "NB"),
                        new Region("DEG", null, false, false, null)),
                "ST");
        // The defaults bring the empty cases: no regions at all and a null selected region
        // shortcut.
        CurrentFilter defaults = new CurrentFilter(LocalDate.of(2019, 1, 1), "ALL",
                LocalDate.of(2019, 1, 1), LocalDate.of(2026, 12, 16),
                Collections.emptyList(), null);

        Bundle arguments = new Bundle();
        arguments.putParcelable("BUNDLE_CURRENTFILTER", current);
        arguments.putParcelable("BUNDLE_DEFAULTFILTER", defaults);

        // Arguments are flattened when the sheet is recreated; read them back from the bytes.
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(arguments);
        // Rewinds to the start, since after writing, the position sits at the end and readBundle
        // would find nothing there.
        parcel.setDataPosition(0);
        // The test class's loader is handed over so the restored Bundle can find CurrentFilter and
        // Region when it unparcels them.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        CurrentFilter currentBack = BundleCompat.getParcelable(restored, "BUNDLE_CURRENTFILTER", CurrentFilter.class);
        CurrentFilter defaultsBack = BundleCompat.getParcelable(restored, "BUNDLE_DEFAULTFILTER", CurrentFilter.class);

        assertEquals(current, currentBack);
        // This field is checked on its own because the equality check above passes whenever the
        // equals methods ignore it.
        assertEquals("NB", currentBack.regions.get(0).getRegionGroupShortcut());
        assertEquals(defaults, defaultsBack);
        // A null shortcut must come back as null and not as an empty string.
        assertNull(defaultsBack.selectedRegionShortCut);
    }
}
