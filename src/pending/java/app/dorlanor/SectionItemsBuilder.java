package app.dorlanor;

import app.article.rows.SectionGroup;

/**
 * Emits the lazy-list entries for one section: for each group a header item, then one item per
 * row, with the issue logo placed ahead of the first group only.
 */
public final class SectionItemsBuilder implements kotlin.jvm.functions.Function1 {
    public final boolean showHeader;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 headerContent;
    public final kotlin.jvm.functions.Function1 itemContent;
    public final androidx.compose.runtime.MutableState style;
    public final ArticleSection section;

    public SectionItemsBuilder(ArticleSection section, boolean showHeader, kotlin.jvm.functions.Function1 groupRef, kotlin.jvm.functions.Function1 contentLambda, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.MutableState modifierB) {
        this.showHeader = showHeader;
        this.headerContent = groupRef;
        this.itemContent = contentLambda;
        this.modifier = modifier;
        this.style = modifierB;
        this.section = section;
    }

    @Override
    public final Object invoke(Object p1) {
        androidx.compose.foundation.lazy.LazyListIntervalContent scope = (androidx.compose.foundation.lazy.LazyListIntervalContent) p1;

        var section = this.section;

        var j = 0;
        for (var group : section.groupsWithViews) {
            int k = j;
            j = k + 1;
            // k starts at 0 and only counts up, so this branch is reached only if the counter
            // overflows past Integer.MAX_VALUE.
            if (k < 0) {
                tp.b_2.R();
                throw null;
            }
            var item = (SectionGroup) group;
            // The logo is added at most once, before the first group's header, and only when the
            // section has an issueLogo.
            if (null != section.issueLogo && k == 0) {
                IssueLogoContent issueLogoComposable = new IssueLogoContent(0, section, showHeader);
                scope.a(null, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(1877800768, issueLogoComposable, true));
            }
            var key = item.id;
            var groupComposable = new ArticleTileContent(item, headerContent, itemContent);
            var groupRef = new androidx.compose.runtime.internal.ComposableLambdaImpl(808935857, groupComposable, true);
            var intervals = scope.a;
            var headerIndexes = scope.b;
            if (headerIndexes == null) {
                headerIndexes = new androidx.collection.MutableIntList();
                scope.b = headerIndexes;
            }
            // remember the position of this group's header item
            headerIndexes.add(intervals.u);
            // intervals.u is read before scope.a adds the header below, so the recorded index and
            // the wrapper refer to the same position.
            var wrapper = new d0.n_2(intervals.u, 1, groupRef);
            scope.a(key, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(-1588696110, wrapper, true));
            var items = item.tiles;
            var count = items.size();
            var getter = new ItemGetterLambda(1, items);
            var contentLambda = new ContentItemRenderer(items, section, itemContent, modifier, style, 0);
            // The getter reads items by index, so count must stay equal to items.size().
            scope.b(count, null, getter, new androidx.compose.runtime.internal.ComposableLambdaImpl(802480018, contentLambda, true));
        }

        return kotlin.Unit.INSTANCE;
    }
}
