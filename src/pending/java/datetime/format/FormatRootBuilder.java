package datetime.format;

import kotlinx.datetime.format.AbstractDateTimeFormat;
import kotlinx.datetime.format.LocalTimeFormat;
import datetime.format.s0;
import kotlinx.datetime.format.DateTimeFormatBuilder.WithDate;
import kotlinx.datetime.format.DateTimeFormatBuilder.WithDateTime;
import kotlin.jvm.functions.Function1;

/**
 * Root-level builder. Every token, direct or via write, lands in rootSink in call order.
 */
public final class FormatRootBuilder implements FormatTarget, WithDate, HourFormatTarget, WithDateTime {
    public final hr.x_2 rootSink;

    public FormatRootBuilder(hr.x_2 rootSink) {
        this.rootSink = rootSink;
    }

    @Override
    public final hr.x_2 formatSink() {
        return this.rootSink;
    }

    @Override
    public final void write(kotlinx.datetime.internal.format.FormatStructure token) {
        appendRoot(token);
    }

    @Override
    public final void chars(String str) {
        vh.f_2.r(this, str);
    }

    @Override
    public final void d() {
        // d, e and f append fixed directives: s0, ZeroDayPeriodSpec (seconds, width 2) and
        // NoneDayPeriodSpec (hour, width 2).
        write(new kotlinx.datetime.internal.format.BasicFormatStructure(new s0()));
    }

    @Override
    public final void e() {
        write(new kotlinx.datetime.internal.format.BasicFormatStructure(new ZeroDayPeriodSpec()));
    }

    @Override
    public final void f() {
        write(new kotlinx.datetime.internal.format.BasicFormatStructure(new NoneDayPeriodSpec()));
    }

    @Override
    public final void time(LocalTimeFormat q0_2Var) {
        // A null q0_2Var fails here, before anything is written.
        q0_2Var.getClass();
        write(q0_2Var.a);
    }

    @Override
    public final void j() {
        xp.q_2.g0(this);
    }

    @Override
    public final void writeSegments(Function1[] format, Function1 block) {
        vh.f_2.i(this, format, block);
    }

    @Override
    public final void date(AbstractDateTimeFormat a_2Var) {
        a_2Var.getClass();
        // Only AmPmDayPeriodFormat adds a token. Any other AbstractDateTimeFormat, DayPeriodFormat included, writes
        // nothing.
        if (a_2Var instanceof AmPmDayPeriodFormat) {
            appendRoot(((AmPmDayPeriodFormat) a_2Var).periodSpec);
        }
    }

    @Override
    public final FormatTarget createEmpty() {
        return new FormatRootBuilder(new hr.x_2(2));
    }

    @Override
    public final void writeLiteral(String str, Function1 block) {
        vh.f_2.j(this, str, block);
    }

    public final void appendRoot(kotlinx.datetime.internal.format.FormatStructure token) {
        this.rootSink.b(token);
    }
}
