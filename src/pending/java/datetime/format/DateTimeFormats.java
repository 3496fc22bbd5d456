/*
 * Builds three rq.t_2 specs once, at class load, over the fields b1_2.u, x0_2.u and y0_2.u.
 */
package datetime.format;

import datetime.format.b1_2;
import datetime.format.x0_2;
import datetime.format.y0_2;

public abstract class DateTimeFormats {
    public static final rq.t_2 offsetHourSpec;
    public static final rq.t_2 offsetMinuteSpec;
    public static final rq.t_2 offsetSecondSpec;

    static {
        // A single DefaultPadding instance is shared by all three specs.
        DefaultPadding defaultPadding = new DefaultPadding();
        rq.q_2 hourField = new rq.q_2(b1_2.u);
        // The first spec gets the limits 0 and 18; the other two get 0 and 59, with the same
        // trailing 8.
        offsetHourSpec = new rq.t_2(hourField, 0, 18, defaultPadding, 8);
        rq.q_2 minuteField = new rq.q_2(x0_2.u);
        offsetMinuteSpec = new rq.t_2(minuteField, 0, 59, defaultPadding, 8);
        rq.q_2 secondField = new rq.q_2(y0_2.u);
        offsetSecondSpec = new rq.t_2(secondField, 0, 59, defaultPadding, 8);
    }
}
