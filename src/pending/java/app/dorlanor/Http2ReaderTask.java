/*
 * Task with two modes, chosen by which constructor built it. Built from onAction and a
 * ThumbnailItem (kind 0), it sends onAction a LocalContextProvider made from the item's id. Built
 * from a connection and a reader (kind 1), it loops on reader.c and then closes the connection
 * with error codes that depend on how the loop ended.
 */
package app.dorlanor;

import app.article.rows.ThumbnailItem;

import java.io.IOException;

public final class Http2ReaderTask implements rp.a_2 {
    public final int kind;
    public final Object secondary;
    public final Object primary;

    public Http2ReaderTask(or.p_2 connection, or.t_2 reader) {
        kind = 1;
        this.secondary = connection;
        this.primary = reader;
    }

    public Http2ReaderTask(rp.l_2 onAction, ThumbnailItem item) {
        kind = 0;
        this.primary = onAction;
        this.secondary = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((rp.l_2) this.primary).invoke(new LocalContextProvider(((ThumbnailItem) this.secondary).id));
                    return dp.z_2.a;
                }
            default:
                {
                    or.p_2 connection = (or.p_2) this.secondary;
                    or.t_2 reader = (or.t_2) this.primary;
                    or.b_2 connectionErrorCode = or.b_2.INTERNAL_ERROR;
                    or.b_2 streamErrorCode = or.b_2.INTERNAL_ERROR;
                    IOException errorException = null;
                    // Reads frames until the stream ends, then closes the connection with matching error codes
                    try {
                        // The first reader.c call gets true and must return true; a false result
                        // is turned into an IOException, so it takes the protocol-error path.
                        if (!reader.c(true, this)) {
                            throw new IOException("Required SETTINGS preface not received");
                        }
                        while (reader.c(false, this)) {}
                        // A normal end gives NO_ERROR for the connection and CANCEL for streams.
                        // An IOException gives PROTOCOL_ERROR for both. Any other throwable leaves
                        // both at INTERNAL_ERROR with a null exception, and the finally block
                        // still closes the connection and calls ir.e_2.b.
                        connectionErrorCode = or.b_2.NO_ERROR;
                        streamErrorCode = or.b_2.CANCEL;
                    } catch (IOException e) {
                        errorException = e;
                        connectionErrorCode = or.b_2.PROTOCOL_ERROR;
                        streamErrorCode = or.b_2.PROTOCOL_ERROR;
                    } finally {
                        connection.c(connectionErrorCode, streamErrorCode, errorException);
                        ir.e_2.b(reader);
                    }
                    return dp.z_2.a;
                }
        }
    }
}
