/*
 * Format builder that appends tokens to one hr.x_2 sink. String, segment and literal calls go to
 * vh.f_2 helpers with this builder as the target. The three append helpers each wrap a field
 * object in rq.c_2 and add it through appendTokenRef.
 */
package datetime.format;

import datetime.format.t0_2;
import datetime.format.t_2;
import datetime.format.u1_2;
import datetime.format.y_2;

import rp.Function1;

public final class FormatBuilder implements FormatTarget, t_2 {
    public final hr.x_2 builderSink;

    public FormatBuilder(hr.x_2 builderSink) {
        this.builderSink = builderSink;
    }

    @Override
    public final hr.x_2 formatSink() {
        return this.builderSink;
    }

    @Override
    public final void c(String str) {
        vh.f_2.r(this, str);
    }

    @Override
    public final void writeSegments(Function1[] format, Function1 block) {
        vh.f_2.i(this, format, block);
    }

    @Override
    public final FormatTarget createEmpty() {
        // A fresh builder gets its own sink, so what it collects stays apart from this builder's
        // tokens.
        return new FormatBuilder(new hr.x_2(2));
    }

    @Override
    public final void writeLiteral(String str, Function1 block) {
        vh.f_2.j(this, str, block);
    }

    public final void appendTokenRef(rq.j_2 token) {
        this.builderSink.b(token);
    }

    /**
     * Only this helper passes a PaddingMode, ZERO; the other two build t0_2 and u1_2 with no
     * arguments.
     */
    public final void appendZeroHour() {
        appendTokenRef(new rq.c_2(new y_2(PaddingMode.ZERO)));
    }

    public final void appendNoneHour() {
        appendTokenRef(new rq.c_2(new t0_2()));
    }

    public final void appendSpaceHour() {
        appendTokenRef(new rq.c_2(new u1_2()));
    }
}
