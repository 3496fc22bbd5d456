package flexbox;

import java.util.List;

/**
 * Wraps one untyped list, which the no-argument constructor leaves null.
 */
public final class FlexLines {

    public List lines;

    public FlexLines(List lines) {
        this.lines = lines;
    }

    public FlexLines() {
    }
}
