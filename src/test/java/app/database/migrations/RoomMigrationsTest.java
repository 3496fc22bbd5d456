/*
 * Runs single steps of the app's migration array against a bare SQLite database whose tables each
 * test creates by hand, then inspects the resulting schema and rows. from picks the step that
 * starts at a given version, and columns lists a table's column names. The open helper is
 * recreated before every test and closed after it.
 */
package app.database.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The database upgrade: the app's migration table, step by step, on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomMigrationsTest {
    private SupportSQLiteOpenHelper helper;
    private SupportSQLiteDatabase db;

    @Before
    public void open() {
        // A null name gives an in-memory database, and the version-1 callback does nothing on
        // create or upgrade, so no tables exist until a test creates them.
        helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication()).name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override public void onCreate(SupportSQLiteDatabase db) { }
                    @Override public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
                }).build());
        db = helper.getWritableDatabase();
    }

    @After
    public void close() {
        helper.close();
    }

    /**
     * A linear search by start version where the first match wins; a version with no step fails
     * the test with an AssertionError instead of returning null.
     */
    private static Migration from(int version) {
        for (Migration m : RoomMigrations.MIGRATIONS) {
            if (m.startVersion == version) return m;
        }
        throw new AssertionError("no migration from " + version);
    }

    private List<String> columns(String table) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.query("PRAGMA table_info(" + table + ")")) {
            while (c.moveToNext()) names.add(c.getString(c.getColumnIndexOrThrow("name")));
        }
        return names;
    }

    @Test
    public void everyVersionFromOneTo45HasExactlyOneStep() {
        for (int v = 1; v < 45; v++) assertEquals(v + 1, from(v).endVersion);
        assertEquals(44, RoomMigrations.MIGRATIONS.length);
    }

    @Test
    public void settingsRebuildDropsAvailableSinceAndKeepsTheRow() {
        // The table mirrors the shape before the rebuild, including availableSince, which the two
        // steps remove.
        db.execSQL("CREATE TABLE ApplicationSettings (`id` INTEGER, `availablePeriod` INTEGER, `availableSince` INTEGER, "
                + "`deviceLogUrl` TEXT, `deviceLogUsername` TEXT, `deviceLogPassword` TEXT, `emergencyStatusUrl` TEXT, "
                + "`emergencyStatusUsername` TEXT, `emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, "
                + "`serverVersion` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("INSERT INTO ApplicationSettings (id, availablePeriod, availableSince, deviceLogUrl, serverVersion) "
                + "VALUES (1, 30, 99, 'https://log.invalid', 7)");

        // The steps starting at 28 and 29 run in sequence, so the assertions check their combined
        // effect.
        from(28).migrate(db);
        from(29).migrate(db);

        List<String> cols = columns("ApplicationSettings");
        assertFalse(cols.contains("availableSince"));
        assertTrue(cols.contains("publicationInterval"));
        try (Cursor c = db.query("SELECT availablePeriod, deviceLogUrl, serverVersion, publicationInterval FROM ApplicationSettings WHERE id = 1")) {
            assertTrue(c.moveToFirst());
            assertEquals(30, c.getInt(0));
            assertEquals("https://log.invalid", c.getString(1));
            assertEquals(7, c.getInt(2));
            // The added column gets no value copied in, so the kept row reads null there while its
            // other values survive the rebuild.
            assertTrue(c.isNull(3));
        }
    }

    @Test
    public void nineToTenAddsStatsIdToIssueAndLoadableItem() {
        // Each table carries only its key, which is enough for the step from 9 to add its statsId
        // column.
        db.execSQL("CREATE TABLE Issue (`id` TEXT PRIMARY KEY NOT NULL)");
        db.execSQL("CREATE TABLE LoadableItem (`id` TEXT PRIMARY KEY NOT NULL)");
        from(9).migrate(db);
        assertTrue(columns("Issue").contains("statsId"));
        assertTrue(columns("LoadableItem").contains("statsId"));
    }
}
