package app.dorlanor;

import app.article.rows.ThumbnailItem;

import java.io.IOException;

/**
 * Kind 0 passes the item's id to onAction inside a LocalContextProvider. Any other kind runs the
 * frame-reading loop for the connection.
 */
public final class Http2ReaderTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object secondary;
    public final Object primary;

    public Http2ReaderTask(okhttp3.internal.http2.Http2Connection connection, okhttp3.internal.http2.Http2Reader reader) {
        kind = 1;
        this.secondary = connection;
        this.primary = reader;
    }

    public Http2ReaderTask(kotlin.jvm.functions.Function1 onAction, ThumbnailItem item) {
        kind = 0;
        this.primary = onAction;
        this.secondary = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((kotlin.jvm.functions.Function1) this.primary).invoke(new LocalContextProvider(((ThumbnailItem) this.secondary).id));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    okhttp3.internal.http2.Http2Connection connection = (okhttp3.internal.http2.Http2Connection) this.secondary;
                    okhttp3.internal.http2.Http2Reader reader = (okhttp3.internal.http2.Http2Reader) this.primary;
                    okhttp3.internal.http2.ErrorCode connectionErrorCode = okhttp3.internal.http2.ErrorCode.INTERNAL_ERROR;
                    okhttp3.internal.http2.ErrorCode streamErrorCode = okhttp3.internal.http2.ErrorCode.INTERNAL_ERROR;
                    IOException errorException = null;
                    // Reads frames until the stream ends, then closes the connection with matching error codes
                    try {
                        // The first read, called with true, must succeed before any further frame
                        // is handled.
                        if (!reader.c(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        // A false return counts as a normal end: NO_ERROR for the connection and
                        // CANCEL for the streams.
                        while (reader.c(false, this)) {}
                        connectionErrorCode = okhttp3.internal.http2.ErrorCode.NO_ERROR;
                        streamErrorCode = okhttp3.internal.http2.ErrorCode.CANCEL;
                    } catch (IOException e) {
                        errorException = e;
                        connectionErrorCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR;
                        streamErrorCode = okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR;
                    } finally {
                        // This always runs. INTERNAL_ERROR remains only when something other than
                        // an IOException escapes, and only an IOException is passed on.
                        connection.c(connectionErrorCode, streamErrorCode, errorException);
                        ir.e_2.b(reader);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
