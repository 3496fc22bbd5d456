package app.text;

/**
 * Builds log texts in two steps: start joins the first five parts into a builder, appendToString
 * adds four more and returns the text.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static StringBuilder start(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    public static String appendToString(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
}
