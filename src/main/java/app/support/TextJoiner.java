package app.support;

/**
 * Builds log lines from two numbers and their labels.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    /** "{firstLabel}{first}{secondLabel}{second}", e.g. "position=3, total items: 10". */
    public static String concat(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
