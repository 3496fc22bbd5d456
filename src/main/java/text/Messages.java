package text;

import android.view.View;
import android.view.ViewGroup;

/**
 * String helpers for log lines and toString methods, and a layout inflater shortcut.
 */
public final class Messages {

    private Messages() {
    }

    /** The parts written one after the other; a null part is written as "null". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** first + second + third */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the last value and the closing text, and returns the whole text. */
    public static String finishString(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Same as {@link helpers.Messages#inflate(ViewGroup, int, ViewGroup, boolean)}. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return helpers.Messages.inflate(parent, layoutId, root, attachToRoot);
    }
}
