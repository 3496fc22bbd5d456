/*
 * A named Logger built without a resource bundle; FileLogSink creates one and attaches its file
 * handler to it.
 */
package app.logging;

import java.util.logging.Logger;

public final class FileLogger extends Logger {
    public static final int INITIAL_LEVEL;

    static {
        INITIAL_LEVEL = 0;
    }

    public FileLogger() {
        super("MpsFileLogger", null);


    }
}
