/*
 * Adapts one of four list composables to a two-argument Kotlin function. The kind field picks the
 * composable, and every branch passes it the same four captured values. Each branch casts the
 * first argument to a Composer, unboxes the second without using it, and returns Unit.
 */
package app.dorlanor;

import java.util.List;

public final class SectionLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Selects the target: 0 is SmallTitleList, 1 is CardList, 2 is ArticleTitleList, and any other
     * value, such as 3 or -1, is ArticleGroupList.
     */
    public final int kind;
    public final boolean expanded;
    public final boolean visible;
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;

    /**
     * The i argument is not stored; only kind, which comes last in the parameter list, decides the
     * composable.
     */
    public SectionLambda(boolean expanded, boolean visible, List items, kotlin.jvm.functions.Function1 onClick, int i, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.visible = visible;
        this.items = items;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if anything other than a Composer is passed,
                // and obj2 must be a Number for the unboxing line below.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The changed value from obj2 is only unboxed. Each list always gets androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1)
                // instead.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DorlaNorKt.SmallTitleList(this.expanded, this.visible, this.items, this.onClick, composer, changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DorlaNorKt.CardList(this.expanded, this.visible, this.items, this.onClick, composer2, changed2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DorlaNorKt.ArticleTitleList(this.expanded, this.visible, this.items, this.onClick, composer3, changed3);
                return kotlin.Unit.INSTANCE;
            // Every kind outside 0 to 2 lands here, so an out-of-range kind renders
            // ArticleGroupList instead of failing.
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int changed4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                DorlaNorKt.ArticleGroupList(this.expanded, this.visible, this.items, this.onClick, composer4, changed4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
