package app.support;

import logging.AppLog;

/**
 * Small string and hash helpers shared by log lines, toString and hashCode methods.
 * The hash helpers fold one more field into a running hash the way data classes do:
 * (hash + field.hashCode()) * multiplier.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** prefix + value + suffix */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** prefix + number */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** Same as {@link #concat(String, Object, String)}. */
    public static String t(String prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    /** first + separator + last */
    public static String join(String first, String separator, String last) {
        return first + separator + last;
    }

    /** prefix + number */
    public static String concatNumber(long value, String prefix) {
        return prefix + value;
    }

    /** prefix + index */
    public static String prefixedIndex(int index, String prefix) {
        return prefix + index;
    }

    /** prefix + value */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + value */
    public static String p(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + from + separator + to, e.g. "Starting room migration from version 3 to 4". */
    public static String format(int from, int to, String prefix, String separator) {
        return prefix + from + separator + to;
    }

    /** Same as {@link #format(int, int, String, String)}. */
    public static String buildMigrationLog(int from, int to, String prefix, String separator) {
        return format(from, to, prefix, separator);
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** A builder holding prefix + name + open + code + separator, for the caller to go on appending. */
    public static StringBuilder buildMessage(int code, String prefix, String name, String open, String separator) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(name);
        builder.append(open);
        builder.append(code);
        builder.append(separator);
        return builder;
    }

    /** Logs prefix + value under tag. */
    public static void logValue(String prefix, String tag, int value) {
        AppLog.INSTANCE.tag(tag).d(prefix + value, new Object[0]);
    }

    /**
     * A stats handler got a screen event it lists in its filter but does not handle itself:
     * it is logged and otherwise dropped, as the handler's default on-methods do.
     */
    public static void trackScreen(Object stats, Object handler, Object event, Object source) {
        AppLog.INSTANCE.d("SharedStatsEventMethods Stats -> StatsEvent " + stats + " in filteredList of "
                + handler.getClass().getSimpleName() + " but method not implemented", new Object[0]);
    }

    /** (hash + Integer.hashCode(value)) * multiplier */
    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Same as {@link #combineHash(int, int, int)}. */
    public static int combineIntHash(int value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    /** Same as {@link #combineHash(int, int, int)}. */
    public static int mix(int value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    /** Same as {@link #combineHash(int, int, int)}. */
    public static int g(int value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    /** (hash + hashCode of value, 0 for null) * multiplier */
    public static int combineStringHash(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
