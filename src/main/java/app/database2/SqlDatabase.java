/*
 * Closeable database handle that exposes its name, a write-ahead logging switch and the
 * SupportSQLiteDatabase it returns as its delegate.
 */
package app.database2;

import java.io.Closeable;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface SqlDatabase extends Closeable {

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean _Enabled);

    SupportSQLiteDatabase getDelegate();

}
