package app.text;

import kotlin.text.StringsKt;

/**
 * String helpers over Kotlin's text functions, for Java callers.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    /** Whether text contains part, optionally ignoring case. */
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    /** Same as {@link #contains(CharSequence, CharSequence, boolean)}. */
    public static boolean containsText(CharSequence text, CharSequence part, boolean ignoreCase) {
        return contains(text, part, ignoreCase);
    }

    /** Whether the url contains the host, optionally ignoring case. */
    public static boolean hostMatches(CharSequence url, CharSequence host, boolean ignoreCase) {
        return contains(url, host, ignoreCase);
    }

    /** text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Whether text starts with prefix, optionally ignoring case. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** The last count characters of text (all of it when shorter). */
    public static String lastChars(int count, String text) {
        return StringsKt.takeLast(text, count);
    }

    /**
     * Index of delimiter in text from startIndex, or -1. Bit 1 of defaults means startIndex is left
     * at 0, bit 2 that ignoreCase is left at false.
     */
    public static int indexOfDelimiter(String text, String delimiter, int startIndex, boolean ignoreCase, int defaults) {
        int from = (defaults & 2) != 0 ? 0 : startIndex;
        boolean ignore = (defaults & 4) == 0 && ignoreCase;
        return StringsKt.indexOf(text, delimiter, from, ignore);
    }
}
