package datetime.format;

import datetime.format.v_2;

public interface HourFormatTarget extends v_2 {
    /**
     * FormatRootBuilder implements this by appending the token to its root sink.
     */
    void write(rq.j_2 token);
}
