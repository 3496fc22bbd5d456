/*
 * Logging tree that writes to Android logcat. Tags gain a colon and the caller's source line
 * number, and every message is prefixed with the process and thread ids before output. Messages
 * shorter than 4000 characters go out in one call; longer ones are cut at line breaks and again
 * every 4000 characters. Priority 7, Log.ASSERT, is routed to Log.wtf, and all other priorities go
 * to Log.println.
 */
package app.di;

import android.util.Log;

import r3.FloatHashUtils;
import logging.LogTree;
import kotlin.text.StringsKt;

public final class LogcatTree extends LogTree {

    /**
     * A message of exactly 4000 characters, prefix included, already takes the splitting path.
     */
    private static final int CHUNK_MAX = 4000;

    private static final int WTF = 7;

    @Override public String createStackElementTag(StackTraceElement element) {
        return super.createStackElementTag(element) + ':' + element.getLineNumber();
    }

    @Override public void log(String tag, String message, int priority) {
        message = FloatHashUtils.formatPrefix(android.os.Process.myPid(), android.os.Process.myTid(), "# [", "/", "] ")
                .append(message)
                .toString();
        if (message.length() < CHUNK_MAX) {
            if (priority == WTF) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }
        // long messages are split at line breaks and at most CHUNK_MAX characters
        int length = message.length();
        int consumed = 0;
        while (consumed < length) {
            // Searches from consumed, so each pass finds the next line break; -1 means the rest of
            // the message is one line.
            int end = StringsKt.indexOf(message, '\n', consumed, false);
            end = (end == -1) ? length : end;
            while (true) {
                // Worked example: a 9000-character line with no newline prints 0-4000, 4000-8000
                // and 8000-9000, then breaks because consumed has reached end.
                int chunkEnd = Math.min(end, consumed + CHUNK_MAX);
                String chunk = message.substring(consumed, chunkEnd);
                if (priority == WTF) {
                    Log.wtf(tag, chunk);
                } else {
                    Log.println(priority, tag, chunk);
                }
                consumed = chunkEnd;
                if (consumed >= end) break;
            }
            // Steps past the newline so it is not printed; for two adjacent newlines, end equals
            // consumed, the inner loop prints one empty chunk, and the outer loop moves on.
            consumed += 1;
        }
    }
}
