package logging;

import timber.log.Timber;

/**
 * A Timber tree that tags each message with the calling class (as Timber's DebugTree does) and
 * hands the finished message, with its tag and priority, to {@link #log(String, String, int)}.
 */
public abstract class LogTree extends Timber.DebugTree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        log(tag, message, priority);
    }

    /** Writes one finished message (the stack trace of a throwable is already appended). */
    public abstract void log(String tag, String message, int priority);
}
