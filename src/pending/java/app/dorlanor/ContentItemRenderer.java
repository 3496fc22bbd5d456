/*
 * Body of a four-argument Compose lambda in which kind chooses between two uses of the same five
 * captured values. For kind 0 they are the row list, the ArticleSection, the click handler, a
 * modifier and a y0.w0_2 state. The row at the given index is matched by type and drawn by one
 * DorlaNorKt composable. For any other kind the arguments are a card scope and a license, and the
 * five values go unchanged, as om types, to rm.h_2.e.d. Both bodies first build a dirty mask from
 * the incoming one.
 */
package app.dorlanor;

import java.util.List;

import dp.Unit;
import rows.GroupSectionItem;
import app.article.rows.LargeImageRow;
import app.article.rows.MediumImageRow;
import app.article.rows.OtherArticlesRow;
import app.article.rows.SectionHeaderItem;
import app.article.rows.SmallImageRow;
import app.article.rows.TileColumn;
import app.article.rows.TileGroupComparator;
import app.article.rows.TileRow;
import app.article.rows.TileSortComparator;
import rp.Function1;

/**
 * Kind 0 renders one row of the article tile list, any other kind renders one license card.
 */
public final class ContentItemRenderer implements rp.r_2 {
    public final int kind;
    public final Object listState;
    public final Object pageContent;
    public final Object scope;
    public final Object selectedIndex;
    public final Object state;

    /**
     * Arguments map in the order listState, scope, pageContent, state, selectedIndex, which
     * differs from the field order. In kind 0, pageContent holds the click handler.
     */
    public ContentItemRenderer(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.listState = obj;
        this.scope = obj2;
        this.pageContent = obj3;
        this.state = obj4;
        this.selectedIndex = obj5;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                l0.d_2 lazyItemScope = (l0.d_2) obj;
                int index = ((Number) obj2).intValue();
                y0.f0_2 composer = (y0.f0_2) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 onItemClick = (Function1) this.pageContent;
                ArticleSection articleSection = (ArticleSection) this.scope;
                int dirty;
                // For example, changed 0 with composer.f and composer.d both returning true gives
                // dirty 4 | 32 = 36. Then 36 & 0x93 is 0, not 146, so the row is drawn.
                if ((changed & 6) == 0) {
                    dirty = (composer.f(lazyItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // A caller passing 146 skips both checks, since 146 & 6 is 2 and 146 & 0x30 is 16.
                // 146 & 0x93 stays 146, so only composer.R() runs.
                if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
                    // List.get throws IndexOutOfBoundsException for an index outside the list, and
                    // an element that is not a TileRow throws ClassCastException.
                    TileRow tileRow = (TileRow) ((List) this.listState).get(index);
                    composer.X(1969084595);
                    // Row types are tested in this order, and each draws its own composable from
                    // the row's dorlaNor. The first four also pass the section's showLead and
                    // showReadingTime flags.
                    if (tileRow instanceof LargeImageRow) {
                        composer.X(-1876143348);
                        DorlaNorKt.ArticleGroupList(articleSection.showLead, articleSection.showReadingTime, ((LargeImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof MediumImageRow) {
                        composer.X(-1876132210);
                        DorlaNorKt.ArticleTitleList(articleSection.showLead, articleSection.showReadingTime, ((MediumImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof SmallImageRow) {
                        composer.X(-1876121043);
                        DorlaNorKt.SmallTitleList(articleSection.showLead, articleSection.showReadingTime, ((SmallImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof TileColumn) {
                        composer.X(-1876110009);
                        DorlaNorKt.CardList(articleSection.showLead, articleSection.showReadingTime, ((TileColumn) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof OtherArticlesRow) {
                        composer.X(-1876099084);
                        // OtherArticlesRow and SectionHeaderItem get the same click handler
                        // through onItemClick but no section flags.
                        DorlaNorKt.OtherArticles(((OtherArticlesRow) tileRow).dorlaNor, onItemClick, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof SectionHeaderItem) {
                        composer.X(-1876091790);
                        DorlaNorKt.SpacedArticleList(((SectionHeaderItem) tileRow).dorlaNor, onItemClick, composer, 0);
                        composer.p(false);
                    } else if (tileRow instanceof GroupSectionItem) {
                        composer.X(-1876084744);
                        GroupSectionItem groupSectionItem = (GroupSectionItem) tileRow;
                        Object rememberedValue = composer.L();
                        if (rememberedValue == y0.j_2.a) {
                            // ValueCallback2 kind 0 writes each Boolean it receives into the
                            // selectedIndex state. It is built only when the value read equals
                            // y0.j_2.a, so it keeps the first state object it captured.
                            rememberedValue = new ValueCallback2(0, (y0.w0_2) this.selectedIndex);
                            composer.i0(rememberedValue);
                        }
                        DorlaNorKt.GroupSection(groupSectionItem, onItemClick, (Function1) rememberedValue, composer, 384);
                        composer.p(false);
                    } else if (tileRow instanceof TileSortComparator) {
                        composer.X(-1876075635);
                        j0.t0_2.g(j0.r1_2.d(o1.m.b, 60), composer);
                        composer.p(false);
                    } else {
                        // A row of any other type closes its group, calls v8.v_2.f() and returns
                        // null instead of Unit, without reaching the outer composer.p(false).
                        if (!(tileRow instanceof TileGroupComparator)) {
                            composer.X(-1876143792);
                            composer.p(false);
                            v8.v_2.f();
                            return null;
                        }
                        composer.X(-1876072758);
                        // TileGroupComparator rows pass the state value, as an o1.p_2, together
                        // with the section to EndOfIssue.
                        DorlaNorKt.EndOfIssue((o1.p_2) this.state, articleSection, composer, 0);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                j0.i0_2 cardScope = (j0.i0_2) obj;
                nm.l_2 license = (nm.l_2) obj2;
                y0.f0_2 composer = (y0.f0_2) obj3;
                int changed = ((Number) obj4).intValue();
                cardScope.getClass();
                // getClass() throws NullPointerException on a null scope or license, before any
                // composer call.
                license.getClass();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(cardScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.f(license) ? 32 : 16;
                }
                if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
                    composer.X(962003121);
                    // For example, dirty 36 gives 36 & 0xe = 4 and 36 & 0x70 = 32, so the last
                    // argument is 4 | 0xc00000 | 32, which is 0xc00024.
                    rm.h_2.e.d(cardScope, license, (om.e_2) this.listState, (om.a_2) this.scope, (om.c_2) this.pageContent, (om.b_2) this.state, (om.d_2) this.selectedIndex, composer,
                            dirty & 0xe | 0xc00000 | dirty & 0x70);
                    composer.p(false);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
