package util;

import android.content.SharedPreferences;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Small shared-preferences and SQL helpers.
 */
public final class Messages {

    private Messages() {
    }

    /** Writes one boolean to prefs and applies it. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        helpers.Messages.putBoolean(prefs, key, value);
    }

    /** Writes one string to prefs and applies it. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /** The five parts joined into one text. */
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /**
     * Rebuilds a table: creates the new one, copies the rows over, drops the old one and renames
     * the new one, in that order.
     */
    public static void recreateTable(SupportSQLiteDatabase database, String createSql, String copySql, String dropSql, String renameSql) {
        helpers.Messages.executeAll(database, createSql, copySql, dropSql, renameSql);
    }
}
