/*
 * Contract for opening an SqlDatabase from a SupportSQLiteOpenHelper configuration.
 */
package app.database2;

public interface DatabaseOpener {

    SqlDatabase open(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _Delegate);

}
