package app.dorlanor;

import app.article.rows.SectionGroup;

/**
 * Renders ArticleTile for one group, keeping its click callbacks stable across recompositions.
 */
public final class ArticleTileContent implements kotlin.jvm.functions.Function4 {
    public final SectionGroup item;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onLongClick;

    public ArticleTileContent(SectionGroup item, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onLongClick) {
        this.item = item;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        androidx.compose.foundation.lazy.LazyItemScopeImpl scope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) p1;
        ((Integer) p2).getClass();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p3;
        int i = (Integer) p4;
        scope.getClass();
        if (composer.shouldExecute(i & 1, (i & 129) != 128)) {
            kotlin.jvm.functions.Function1 clickHandler = this.onClick;
            // The click lambda is rebuilt only when onClick changed or the slot is empty, so
            // recompositions reuse the same instance.
            boolean changedHandler = composer.changed(clickHandler);
            Object nextSlot = composer.rememberedValue();
            Object composerSlot = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (changedHandler || nextSlot == composerSlot) {
                nextSlot = new a0.l1_2(clickHandler, 2);
                composer.updateRememberedValue(nextSlot);
            }
            kotlin.jvm.functions.Function1 clickLambda = (kotlin.jvm.functions.Function1) nextSlot;
            androidx.compose.ui.Modifier modifier = l2.z_2.m(o1.m.b, clickLambda);
            var item = this.item;
            boolean changedItem = composer.changedInstance(item);
            var longClickHandler = this.onLongClick;
            boolean changedLongClickHandler = composer.changed(longClickHandler);
            Object onLongClick = composer.rememberedValue();
            // The long-click callback captures both item and onLongClick, so a change in either
            // rebuilds it. It is passed on as a no-argument function.
            if (changedItem || changedLongClickHandler || onLongClick == composerSlot) {
                onLongClick = new a0.f_2(4, item, longClickHandler);
                composer.updateRememberedValue(onLongClick);
            }
            app.dorlanor.DorlaNorKt.ArticleTile(item, modifier, (kotlin.jvm.functions.Function0) onLongClick, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
