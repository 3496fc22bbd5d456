/*
 * Fills the l0.h_2 scope from an ArticleSection. It adds an optional issue-logo item before the
 * first group; then, for each group in groupsWithViews, one header item keyed by the group's key
 * followed by one item per entry in its items. headerContent becomes the tile's onClick, while
 * itemContent serves both as the tile's onLongClick and as input to ContentItemRenderer.
 */
package app.dorlanor;

import app.article.rows.SectionGroup;

public final class SectionItemsBuilder implements rp.l_2 {
    public final boolean showHeader;
    public final o1.p_2 modifier;
    public final rp.l_2 headerContent;
    public final rp.l_2 itemContent;
    public final y0.w0_2 style;
    public final ArticleSection section;

    public SectionItemsBuilder(ArticleSection section, boolean showHeader, rp.l_2 groupRef, rp.l_2 contentLambda, o1.p_2 modifier, y0.w0_2 modifierB) {
        this.showHeader = showHeader;
        this.headerContent = groupRef;
        this.itemContent = contentLambda;
        this.modifier = modifier;
        this.style = modifierB;
        this.section = section;
    }

    @Override
    public final Object invoke(Object p1) {
        l0.h_2 scope = (l0.h_2) p1;

        var section = this.section;

        var j = 0;
        for (var group : section.groupsWithViews) {
            int k = j;
            j = k + 1;
            // k turns negative only after the counter wraps past Integer.MAX_VALUE. In that case
            // tp.b_2.R() runs and, if it returns, throw null raises a NullPointerException.
            if (k < 0) {
                tp.b_2.R();
                throw null;
            }
            var item = (SectionGroup) group;
            // The logo is added at most once, ahead of the first group, and only when issueLogo is
            // non-null. An empty groupsWithViews adds nothing, not even the logo.
            if (null != section.issueLogo && k == 0) {
                IssueLogoContent issueLogoComposable = new IssueLogoContent(0, section, showHeader);
                scope.a(null, null, new i1.f_2(1877800768, issueLogoComposable, true));
            }
            var key = item.key;
            var groupComposable = new ArticleTileContent(item, headerContent, itemContent);
            var groupRef = new i1.f_2(808935857, groupComposable, true);
            var intervals = scope.a;
            var headerIndexes = scope.b;
            // scope.b is created on first use and stored back, so later groups add to the same
            // x.v_2.
            if (headerIndexes == null) {
                headerIndexes = new x.v_2();
                scope.b = headerIndexes;
            }
            // remember the position of this group's header item
            headerIndexes.a(intervals.u);
            // intervals.u is read before scope.a below, so headerIndexes and the wrapper both get
            // the value from before the header is added.
            var wrapper = new d0.n_2(intervals.u, 1, groupRef);
            scope.a(key, null, new i1.f_2(-1588696110, wrapper, true));
            var items = item.items;
            var count = items.size();
            var getter = new ItemGetterLambda(1, items);
            var contentLambda = new ContentItemRenderer(items, section, itemContent, modifier, style, 0);
            // A group with no items still gets its header; scope.b then receives a count of 0.
            scope.b(count, null, getter, new i1.f_2(802480018, contentLambda, true));
        }

        return dp.z_2.a;
    }
}
