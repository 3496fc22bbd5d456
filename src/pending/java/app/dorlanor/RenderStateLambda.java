/*
 * Three-argument function whose behaviour depends on mode. Modes 0, 2, 3 and 4 take a scope, a
 * y0.f0_2 composer and a changed int and return dp.z_2.a. Mode 1 builds a kf.a_2 from two longs
 * and a JSON payload. Mode 5 and the default act as measure steps that shrink a measured child by
 * twice a padding along one axis.
 */
package app.dorlanor;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class RenderStateLambda implements rp.q_2 {

    public final int mode;

    public RenderStateLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object a(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                j0.o1_2 rowScope = (j0.o1_2) obj;
                y0.f0_2 composer = (y0.f0_2) obj2;
                int changed = ((Number) obj3).intValue();
                rowScope.getClass();
                // Example: changed = 16 makes changed & 17 equal 16, so the second argument is
                // false; changed = 17 makes both arguments true-ish, 1 and true.
                if (composer.O(1 & changed, (changed & 17) != 16)) {
                    u0.u1_2.b(ps.e_2.y(R.string.close, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.R();
                }
                return dp.z_2.a;
            case 1:
                long firstValue = ((Number) obj).longValue();
                kotlinx.serialization.json.b_2 payload = (kotlinx.serialization.json.b_2) obj2;
                long secondValue = ((Number) obj3).longValue();
                // A null payload throws NullPointerException before kf.a_2 is built; the two longs
                // keep their argument order.
                payload.getClass();
                return new kf.a_2(firstValue, payload, secondValue);
            case 2:
                j0.o_2 outerScope = (j0.o_2) obj;
                y0.f0_2 composer2 = (y0.f0_2) obj2;
                int changed2 = ((Number) obj3).intValue();
                outerScope.getClass();
                if (composer2.O(changed2 & 1, (changed2 & 17) != 16)) {
                    j0.u0_2 intrinsicSize = j0.u0_2.Min;
                    o1.m fillModifier = o1.m.b;
                    o1.p_2 outerModifier = j0.t0_2.z(fillModifier, intrinsicSize);
                    j0.e_2 outerSpacing = j0.g_2.g(10);
                    // This branch opens three nested nodes, each the same way: build a policy,
                    // read composer2.T and locals, materialize a modifier, call b0, then call
                    // k(nodeFactory) if composer2.S is set or l0 if not, and end with five y0.p_2
                    // calls. The three p(true) calls at the end match these openings, so adding or
                    // removing a node means changing them too.
                    j0.r_2 outerPolicy = j0.p_2.a(outerSpacing, o1.b_2.F, composer2, 6);
                    int outerKeyHash = Long.hashCode(composer2.T);
                    i1.k_2 outerLocals = composer2.l();
                    o1.p_2 outerMaterialized = o1.a_2.b(outerModifier, composer2);
                    n2.h_2.o.getClass();
                    n2.f_2 nodeFactory = n2.g_2.b;
                    composer2.b0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.l0();
                    }
                    y0.p_2.z(outerPolicy, n2.g_2.f, composer2);
                    y0.p_2.z(outerLocals, n2.g_2.e, composer2);
                    y0.p_2.z(Integer.valueOf(outerKeyHash), n2.g_2.g, composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(outerMaterialized, n2.g_2.d, composer2);
                    // The header takes its first size argument from R.dimen.no_content_mindwidth,
                    // its color from R.color.no_content_header_tint and its text size from
                    // R.dimen.no_content_header.
                    o1.p_2 headerModifier = j0.r1_2.b(fillModifier, og.a_2.s(R.dimen.no_content_mindwidth, composer2), 0.0f, 2);
                    long headerSize = fd.c_2.L(og.a_2.s(R.dimen.no_content_header, composer2), 4294967296L);
                    long headerColor = ng.d0_2.k(R.color.no_content_header_tint, composer2);
                    u0.u1_2.b(ps.e_2.y(R.string.nocontent_fenlatro_header, composer2), headerModifier, headerColor, headerSize, null, null, a3.j_2.u, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 261992);
                    // The middle node uses j0.l1_2 with spacing 12 and o1.b_2.C. The outer node
                    // (spacing 10) and the inner node (spacing 4) use j0.p_2 with o1.b_2.F. The
                    // middle node holds the icon and the inner node.
                    j0.n1_2 middlePolicy = j0.l1_2.a(j0.g_2.g(12), o1.b_2.C, composer2, 6);
                    int middleKeyHash = Long.hashCode(composer2.T);
                    i1.k_2 middleLocals = composer2.l();
                    o1.p_2 middleMaterialized = o1.a_2.b(fillModifier, composer2);
                    composer2.b0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.l0();
                    }
                    y0.p_2.z(middlePolicy, n2.g_2.f, composer2);
                    y0.p_2.z(middleLocals, n2.g_2.e, composer2);
                    y0.p_2.z(Integer.valueOf(middleKeyHash), n2.g_2.g, composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(middleMaterialized, n2.g_2.d, composer2);
                    o1.p_2 iconModifier = j0.r1_2.e(fillModifier, 32);
                    u0.i0_2.b(oa.u_2.q(R.drawable.ic_no_content_issue, composer2), null, iconModifier, ng.d0_2.k(R.color.no_content_icon_tint, composer2), composer2, 440);
                    j0.r_2 innerPolicy = j0.p_2.a(j0.g_2.g(4), o1.b_2.F, composer2, 6);
                    int innerKeyHash = Long.hashCode(composer2.T);
                    i1.k_2 innerLocals = composer2.l();
                    o1.p_2 innerMaterialized = o1.a_2.b(fillModifier, composer2);
                    composer2.b0();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.l0();
                    }
                    y0.p_2.z(innerPolicy, n2.g_2.f, composer2);
                    y0.p_2.z(innerLocals, n2.g_2.e, composer2);
                    y0.p_2.z(Integer.valueOf(innerKeyHash), n2.g_2.g, composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(innerMaterialized, n2.g_2.d, composer2);
                    long subheaderSize = fd.c_2.L(og.a_2.s(R.dimen.no_content_subheader, composer2), 4294967296L);
                    a3.u_2 subheaderWeight = a3.u_2.B;
                    u0.u1_2.b(ps.e_2.y(R.string.nocontent_fenlatro_subheader, composer2), null, 0L, subheaderSize, null, subheaderWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1572864, 0, 262062);
                    u0.u1_2.b(ps.e_2.y(R.string.nocontent_fenlatro_text, composer2), null, ng.d0_2.k(R.color.no_content_text_tint, composer2), fd.c_2.L(og.a_2.s(R.dimen.no_content_text, composer2), 4294967296L), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262122);
                    // Closes the inner, middle and outer nodes, one call for each node opened
                    // above.
                    composer2.p(true);
                    composer2.p(true);
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                return dp.z_2.a;
            case 3:
                j0.o1_2 rowScope3 = (j0.o1_2) obj;
                y0.f0_2 composer3 = (y0.f0_2) obj2;
                int changed3 = ((Number) obj3).intValue();
                // Modes 3 and 4 emit nothing: a true result from O falls straight through to the
                // return, and only a false result calls R.
                if (!composer3.O(changed3 & 1, (changed3 & 17) != 16)) {
                    composer3.R();
                }
                return dp.z_2.a;
            case 4:
                j0.o1_2 rowScope4 = (j0.o1_2) obj;
                y0.f0_2 composer4 = (y0.f0_2) obj2;
                int changed4 = ((Number) obj3).intValue();
                if (!composer4.O(changed4 & 1, (changed4 & 17) != 16)) {
                    composer4.R();
                }
                return dp.z_2.a;
            case 5:
                l2.r0_2 measureScope = (l2.r0_2) obj;
                l2.o0_2 measurable = (l2.o0_2) obj2;
                i3.a_2 constraints = (i3.a_2) obj3;
                // Example: padding 8 gives doublePadding 16, and the child is measured with
                // i3.b_2.i(constraints, 16, 0). If its t is 216, the reported first dimension is
                // 200 and u passes through unchanged.
                int padding = measureScope.j0(v0.a_2.a);
                long constraintsValue = constraints.a;
                int doublePadding = padding * 2;
                l2.d1_2 placeable = measurable.y(i3.b_2.i(constraintsValue, doublePadding, 0));
                int height = placeable.u;
                return measureScope.b0(placeable.t - doublePadding, height, ep.s_2.t, new od.h_2(padding, 1, placeable));
            default:
                l2.r0_2 measureScope2 = (l2.r0_2) obj;
                l2.o0_2 measurable2 = (l2.o0_2) obj2;
                i3.a_2 constraints2 = (i3.a_2) obj3;
                // Mirrors mode 5 on the other axis: doublePadding goes into the third argument of
                // i3.b_2.i and is subtracted from u, not t. With padding 4 and u 58, the reported
                // height is 50, and od.h_2 gets 2 instead of 1.
                int padding2 = measureScope2.j0(v0.a_2.b);
                long constraintsValue2 = constraints2.a;
                int doublePadding2 = padding2 * 2;
                l2.d1_2 placeable2 = measurable2.y(i3.b_2.i(constraintsValue2, 0, doublePadding2));
                int height2 = placeable2.u - doublePadding2;
                return measureScope2.b0(placeable2.t, height2, ep.s_2.t, new od.h_2(padding2, 2, placeable2));
        }
    }
}
