/*
 * Writes app log messages to a text file through java.util.logging. The constructor resolves the
 * file path, attaches a FileHandler that uses LogFormatter to a FileLogger, and keeps that logger.
 * log() then filters each message on its tag and the device-log preference, and maps the Android
 * priority to a java.util.logging level before writing.
 */
package app.logging;


import android.app.Application;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Objects;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

import app.issues2.AppPreferences;

import logging.AppLog;
import logging.LogTree;

import kotlin.text.StringsKt;

public final class FileLogSink extends LogTree {

    public final FileLogger fileLogger;
    public final AppPreferences config;

    public FileLogSink(Application app, AppPreferences config) {
        super();
        this.config = config;


        // The path comes through a Lazy wrapper, but it is read on the next lines, so the provider
        // runs here, once per sink.
        Lazy textLogPathProvider = LazyKt.lazy(new LogFilePath(app));
        int initialLevel = FileLogger.INITIAL_LEVEL;
        String textLogPath = (String) textLogPathProvider.getValue();
        Objects.requireNonNull(textLogPath);

        FileLogger log = new FileLogger();
        try {
            // Each file holds at most 5120000 bytes, there is one file, and new output is appended
            // to what is already there. If the handler can't be created, the error is logged and
            // the logger is kept without a file handler.
            Handler fileHandler = new FileHandler(textLogPath, 5120000, 1, true);
            fileHandler.setFormatter(new LogFormatter());
            log.addHandler(fileHandler);
        } catch (Exception e) {
            AppLog.logger.error(e, "Creating file logger failed");
        }
        fileLogger = log;
    }

    @Override
    public final void log(String tag, String message, int priority) {
        // A message is written when its tag is non-null and doesn't start with "[private]" (a
        // case-sensitive check), or whenever device logging is active. So a null or private tag is
        // written only while device logging is on.
        if ((tag != null && !StringsKt.startsWith(tag, "[private]", false)) || config.isDeviceLogActive()) {
            Level level;
            // VERBOSE, DEBUG and INFO all become INFO, and any priority outside the Android
            // constants becomes FINEST.
            switch (priority) {
                case Log.VERBOSE:
                case Log.DEBUG:
                case Log.INFO:
                    level = Level.INFO;
                    break;
                case Log.WARN:
                    level = Level.WARNING;
                    break;
                case Log.ERROR:
                case Log.ASSERT:
                    level = Level.SEVERE;
                    break;
                default:
                    level = Level.FINEST;
                    break;
            }

            fileLogger.log(level, message);
        }
    }
}
