package app.dorlanor;

import at.apa.pdfwlclient.straubing_tagblatt.R;

public final class RenderStateLambda implements kotlin.jvm.functions.Function3 {

    public final int mode;

    public RenderStateLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Modes 0, 2, 3 and 4 draw content, mode 1 builds a value and mode 5 measures. Any other
        // mode falls to the last measure block.
        switch (this.mode) {
            case 0:
                androidx.compose.foundation.layout.RowScope rowScope = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
                int changed = ((Number) obj3).intValue();
                rowScope.getClass();
                // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear. For
                // example, 16 gives false and 17 gives true. When O returns false, R is called and
                // nothing is drawn.
                if (composer.shouldExecute(1 & changed, (changed & 17) != 16)) {
                    androidx.compose.material3.TextKt.b(ps.e_2.y(R.string.close, composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                long firstValue = ((Number) obj).longValue();
                kotlinx.serialization.json.JsonElement payload = (kotlinx.serialization.json.JsonElement) obj2;
                long secondValue = ((Number) obj3).longValue();
                // getClass throws NullPointerException on a null payload before kf.a_2 is built.
                payload.getClass();
                return new kf.a_2(firstValue, payload, secondValue);
            case 2:
                androidx.compose.foundation.layout.BoxScopeInstance outerScope = (androidx.compose.foundation.layout.BoxScopeInstance) obj;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                outerScope.getClass();
                // Same bit test as mode 0. When it fails, R is called and none of the three
                // containers below is opened.
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 17) != 16)) {
                    androidx.compose.foundation.layout.IntrinsicSize intrinsicSize = androidx.compose.foundation.layout.IntrinsicSize.Min;
                    o1.m fillModifier = o1.m.b;
                    androidx.compose.ui.Modifier outerModifier = j0.t0_2.z(fillModifier, intrinsicSize);
                    j0.e_2 outerSpacing = androidx.compose.foundation.layout.Arrangement.g(10);
                    androidx.compose.foundation.layout.ColumnMeasurePolicy outerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(outerSpacing, androidx.compose.ui.Alignment.Companion.getStart(), composer2, 6);
                    int outerKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap outerLocals = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier outerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(outerModifier, composer2);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    n2.f_2 nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    // Each b0 opens a container that one of the three p(true) calls at the end
                    // closes. Adding or removing a container means changing both counts.
                    composer2.startReusableNode();
                    // When S is set, a new node is made from nodeFactory. Otherwise l0 is called
                    // instead.
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    y0.p_2.z(outerPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    y0.p_2.z(outerLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    y0.p_2.z(Integer.valueOf(outerKeyHash), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(outerMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer2);
                    androidx.compose.ui.Modifier headerModifier = androidx.compose.foundation.layout.SizeKt.b(fillModifier, og.a_2.s(R.dimen.no_content_mindwidth, composer2), 0.0f, 2);
                    long headerSize = fd.c_2.L(og.a_2.s(R.dimen.no_content_header, composer2), 4294967296L);
                    long headerColor = ng.d0_2.k(R.color.no_content_header_tint, composer2);
                    androidx.compose.material3.TextKt.b(ps.e_2.y(R.string.nocontent_fenlatro_header, composer2), headerModifier, headerColor, headerSize, null, null, androidx.compose.ui.text.font.FontFamily.u, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 261992);
                    // This middle container holds the icon and the inner text column. Its spacing
                    // of 12 sits between the outer spacing of 10 and the inner spacing of 4.
                    androidx.compose.foundation.layout.RowMeasurePolicy middlePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.g(12), androidx.compose.ui.Alignment.Companion.getTop(), composer2, 6);
                    int middleKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap middleLocals = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier middleMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(fillModifier, composer2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    y0.p_2.z(middlePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    y0.p_2.z(middleLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    y0.p_2.z(Integer.valueOf(middleKeyHash), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(middleMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer2);
                    androidx.compose.ui.Modifier iconModifier = androidx.compose.foundation.layout.SizeKt.e(fillModifier, 32);
                    androidx.compose.material3.IconKt.b(oa.u_2.q(R.drawable.ic_no_content_issue, composer2), null, iconModifier, ng.d0_2.k(R.color.no_content_icon_tint, composer2), composer2, 440);
                    androidx.compose.foundation.layout.ColumnMeasurePolicy innerPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.g(4), androidx.compose.ui.Alignment.Companion.getStart(), composer2, 6);
                    int innerKeyHash = Long.hashCode(composer2.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap innerLocals = composer2.getCurrentCompositionLocalMap();
                    androidx.compose.ui.Modifier innerMaterialized = androidx.compose.ui.ComposedModifierKt.materializeModifier(fillModifier, composer2);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    y0.p_2.z(innerPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy(), composer2);
                    y0.p_2.z(innerLocals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer2);
                    y0.p_2.z(Integer.valueOf(innerKeyHash), androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash(), composer2);
                    y0.p_2.v(composer2, n2.g_2.h);
                    y0.p_2.z(innerMaterialized, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier(), composer2);
                    long subheaderSize = fd.c_2.L(og.a_2.s(R.dimen.no_content_subheader, composer2), 4294967296L);
                    androidx.compose.ui.text.font.FontWeight subheaderWeight = androidx.compose.ui.text.font.FontWeight.B;
                    androidx.compose.material3.TextKt.b(ps.e_2.y(R.string.nocontent_fenlatro_subheader, composer2), null, 0L, subheaderSize, null, subheaderWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 1572864, 0, 262062);
                    androidx.compose.material3.TextKt.b(ps.e_2.y(R.string.nocontent_fenlatro_text, composer2), null, ng.d0_2.k(R.color.no_content_text_tint, composer2), fd.c_2.L(og.a_2.s(R.dimen.no_content_text, composer2), 4294967296L), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262122);
                    // These three calls close the inner, middle and outer containers, in reverse
                    // order of opening.
                    composer2.endNode();
                    composer2.endNode();
                    composer2.endNode();
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.foundation.layout.RowScope rowScope3 = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                // Modes 3 and 4 draw nothing. They only do the skip check and call R when it
                // fails.
                if (!composer3.shouldExecute(changed3 & 1, (changed3 & 17) != 16)) {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.foundation.layout.RowScope rowScope4 = (androidx.compose.foundation.layout.RowScope) obj;
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj2;
                int changed4 = ((Number) obj3).intValue();
                if (!composer4.shouldExecute(changed4 & 1, (changed4 & 17) != 16)) {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.ui.layout.MeasureScope measureScope = (androidx.compose.ui.layout.MeasureScope) obj;
                androidx.compose.ui.layout.Measurable measurable = (androidx.compose.ui.layout.Measurable) obj2;
                androidx.compose.ui.unit.Constraints constraints = (androidx.compose.ui.unit.Constraints) obj3;
                // The padding is subtracted twice from the reported width. With a padding of 8 and
                // a placeable width of 100, the reported width is 84.
                int padding = measureScope.j0(v0.a_2.a);
                long constraintsValue = constraints.a;
                int doublePadding = padding * 2;
                androidx.compose.ui.layout.Placeable placeable = measurable.y(androidx.compose.ui.unit.ConstraintsKt.i(constraintsValue, doublePadding, 0));
                int height = placeable.getHeight();
                // Tag 1 passed to od.h_2 marks this as the width variant. Mode 5 passes tag 2.
                return measureScope.layout(placeable.getWidth() - doublePadding, height, kotlin.collections.EmptyMap.INSTANCE, new od.h_2(padding, 1, placeable));
            default:
                androidx.compose.ui.layout.MeasureScope measureScope2 = (androidx.compose.ui.layout.MeasureScope) obj;
                androidx.compose.ui.layout.Measurable measurable2 = (androidx.compose.ui.layout.Measurable) obj2;
                androidx.compose.ui.unit.Constraints constraints2 = (androidx.compose.ui.unit.Constraints) obj3;
                int padding2 = measureScope2.j0(v0.a_2.b);
                long constraintsValue2 = constraints2.a;
                int doublePadding2 = padding2 * 2;
                androidx.compose.ui.layout.Placeable placeable2 = measurable2.y(androidx.compose.ui.unit.ConstraintsKt.i(constraintsValue2, 0, doublePadding2));
                // Here the padding is subtracted twice from the height instead. With a padding of
                // 8 and a placeable height of 50, the reported height is 34.
                int height2 = placeable2.getHeight() - doublePadding2;
                return measureScope2.layout(placeable2.getWidth(), height2, kotlin.collections.EmptyMap.INSTANCE, new od.h_2(padding2, 2, placeable2));
        }
    }
}
