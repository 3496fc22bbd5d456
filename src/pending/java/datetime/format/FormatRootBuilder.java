/*
 * Root format builder in which every token, whether from write, the d, e and f helpers, i or m,
 * ends up in rootSink through appendRoot. d, e and f each wrap a fixed spec in rq.c_2, i appends
 * the token held by a q0_2, and j hands the whole builder to xp.q_2.g0. String, segment and
 * literal calls go to vh.f_2 helpers.
 */
package datetime.format;

import datetime.format.a_2;
import datetime.format.q0_2;
import datetime.format.s0;
import datetime.format.t_2;
import datetime.format.u_2;

import rp.Function1;

public final class FormatRootBuilder implements FormatTarget, t_2, HourFormatTarget, u_2 {
    public final hr.x_2 rootSink;

    public FormatRootBuilder(hr.x_2 rootSink) {
        this.rootSink = rootSink;
    }

    @Override
    public final hr.x_2 formatSink() {
        return this.rootSink;
    }

    @Override
    public final void write(rq.j_2 token) {
        appendRoot(token);
    }

    @Override
    public final void c(String str) {
        vh.f_2.r(this, str);
    }

    @Override
    public final void d() {
        write(new rq.c_2(new s0()));
    }

    @Override
    public final void e() {
        write(new rq.c_2(new ZeroDayPeriodSpec()));
    }

    @Override
    public final void f() {
        write(new rq.c_2(new NoneDayPeriodSpec()));
    }

    @Override
    public final void i(q0_2 q0_2Var) {
        // A null q0_2 throws NullPointerException here before its a is read.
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
    public final void m(a_2 a_2Var) {
        a_2Var.getClass();
        // Only AmPmDayPeriodFormat is handled, and its spec is appended without an rq.c_2 wrapper;
        // every other a_2, DayPeriodFormat included, adds nothing.
        if (a_2Var instanceof AmPmDayPeriodFormat) {
            appendRoot(((AmPmDayPeriodFormat) a_2Var).periodSpec);
        }
    }

    @Override
    public final FormatTarget createEmpty() {
        // Returns a new root builder with its own sink, as FormatBuilder.createEmpty does for its
        // own type.
        return new FormatRootBuilder(new hr.x_2(2));
    }

    @Override
    public final void writeLiteral(String str, Function1 block) {
        vh.f_2.j(this, str, block);
    }

    public final void appendRoot(rq.j_2 token) {
        this.rootSink.b(token);
    }
}
