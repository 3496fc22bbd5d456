package text.template;

import java.util.regex.Pattern;

/**
 * Constants for `${...}` placeholders.
 */
public abstract class TemplateConstants {

    public static final int defaultValue;

    static {
        // Always 0; nothing else assigns it.
        defaultValue = 0;
        // The compiled placeholder pattern is not kept
        Pattern.compile("\\$\\{(.*?)\\}");
    }
}
