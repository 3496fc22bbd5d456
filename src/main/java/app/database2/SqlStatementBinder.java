/*
 * Closeable sink for binding typed values by index. bindDouble takes the value first and the index
 * second, unlike the other methods.
 */
package app.database2;

import java.io.Closeable;

public interface SqlStatementBinder extends Closeable {

    void bindString(int _Index, String _Value);

    void bindLong(int _Index, long _Value);

    void bindBlob(int _Index, byte[] _Value);

    void bindDouble(double _Value, int _Index);

    void bindNull(int _Index);

}
