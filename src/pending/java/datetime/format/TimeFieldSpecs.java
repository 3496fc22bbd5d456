/*
 * Builds the year rq.k_2 spec and the month, day-of-month and day-of-week rq.t_2 specs once, at
 * class load.
 */
package datetime.format;

import datetime.format.f_2;
import datetime.format.g_2;
import datetime.format.h_2;
import datetime.format.i_2;

public abstract class TimeFieldSpecs {
    public static final rq.k_2 yearSpec;
    public static final rq.t_2 monthSpec;
    public static final rq.t_2 dayOfMonthSpec;
    public static final rq.t_2 dayOfWeekSpec;

    static {
        rq.q_2 yearField = new rq.q_2(i_2.u);
        yearSpec = new rq.k_2(yearField, null, 14);
        rq.q_2 monthField = new rq.q_2(h_2.u);
        // The limits are 1..12 for month, 1..31 for day of month and 1..7 for day of week; year
        // passes null where fractionSpec passes a qq.a_2.
        monthSpec = new rq.t_2(monthField, 1, 12, null, 56);
        rq.q_2 dayOfMonthField = new rq.q_2(f_2.u);
        dayOfMonthSpec = new rq.t_2(dayOfMonthField, 1, 31, null, 56);
        rq.q_2 dayOfWeekField = new rq.q_2(g_2.u);
        dayOfWeekSpec = new rq.t_2(dayOfWeekField, 1, 7, null, 56);
    }
}
