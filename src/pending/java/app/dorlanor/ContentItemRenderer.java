package app.dorlanor;

import java.util.List;

import kotlin.Unit;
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
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 renders one row of the article tile list, any other kind renders one license card.
 */
public final class ContentItemRenderer implements kotlin.jvm.functions.Function4 {
    public final int kind;
    public final Object listState;
    public final Object pageContent;
    public final Object scope;
    public final Object selectedIndex;
    public final Object state;

    /**
     * Arguments are stored as listState, scope, pageContent, state, selectedIndex. Each branch
     * reads them by that position and casts them to its own types.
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
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.lazy.LazyItemScopeImpl lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                Function1 onItemClick = (Function1) this.pageContent;
                ArticleSection articleSection = (ArticleSection) this.scope;
                int dirty;
                // Bits 0x6 describe the first argument and 0x30 the second. 4 or 32 means the
                // composer reports a change, and 2 or 16 means no change. A value already present
                // in changed is kept.
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(index) ? 32 : 16;
                }
                // The body is skipped via composer.skipToGroupEnd() only when dirty & 0x93 equals 146 (0x80,
                // 0x10 and 0x02 set, bit 0 clear). For example, dirty 18 still runs it because
                // 0x80 is missing.
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    // index must lie within the list, or List.get throws.
                    TileRow tileRow = (TileRow) ((List) this.listState).get(index);
                    composer.startReplaceGroup(1969084595);
                    // Row types are tested in this order, and each draws its own composable from
                    // the row's dorlaNor. The first four also pass the section's showLead and
                    // showReadingTime flags.
                    if (tileRow instanceof LargeImageRow) {
                        composer.startReplaceGroup(-1876143348);
                        DorlaNorKt.ArticleGroupList(articleSection.showLead, articleSection.showReadingTime, ((LargeImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof MediumImageRow) {
                        composer.startReplaceGroup(-1876132210);
                        DorlaNorKt.ArticleTitleList(articleSection.showLead, articleSection.showReadingTime, ((MediumImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof SmallImageRow) {
                        composer.startReplaceGroup(-1876121043);
                        DorlaNorKt.SmallTitleList(articleSection.showLead, articleSection.showReadingTime, ((SmallImageRow) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof TileColumn) {
                        composer.startReplaceGroup(-1876110009);
                        DorlaNorKt.CardList(articleSection.showLead, articleSection.showReadingTime, ((TileColumn) tileRow).dorlaNor, (Function1) this.pageContent, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof OtherArticlesRow) {
                        composer.startReplaceGroup(-1876099084);
                        DorlaNorKt.OtherArticles(((OtherArticlesRow) tileRow).dorlaNor, onItemClick, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof SectionHeaderItem) {
                        composer.startReplaceGroup(-1876091790);
                        DorlaNorKt.SpacedArticleList(((SectionHeaderItem) tileRow).dorlaNor, onItemClick, composer, 0);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof GroupSectionItem) {
                        composer.startReplaceGroup(-1876084744);
                        GroupSectionItem groupSectionItem = (GroupSectionItem) tileRow;
                        // The ValueCallback2 is created only when nothing is remembered yet.
                        // Recompositions therefore reuse one instance writing into the
                        // selectedIndex state.
                        Object rememberedValue = composer.rememberedValue();
                        if (rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            rememberedValue = new ValueCallback2(0, (androidx.compose.runtime.MutableState) this.selectedIndex);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        DorlaNorKt.GroupSection(groupSectionItem, onItemClick, (Function1) rememberedValue, composer, 384);
                        composer.endReplaceGroup();
                    } else if (tileRow instanceof TileSortComparator) {
                        composer.startReplaceGroup(-1876075635);
                        // This row type draws no tiles. It emits j0.t0_2.g with a modifier built
                        // from 60.
                        androidx.compose.foundation.layout.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.d(o1.m.b, 60), composer);
                        composer.endReplaceGroup();
                    } else {
                        // A row of any other type closes its group, calls v8.v_2.f() and returns
                        // null instead of Unit.
                        if (!(tileRow instanceof TileGroupComparator)) {
                            composer.startReplaceGroup(-1876143792);
                            composer.endReplaceGroup();
                            v8.v_2.f();
                            return null;
                        }
                        composer.startReplaceGroup(-1876072758);
                        DorlaNorKt.EndOfIssue((androidx.compose.ui.Modifier) this.state, articleSection, composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // For license cards the five fields carry the om callbacks handed on to rm.h_2.e.d
                // unchanged.
                j0.i0_2 cardScope = (j0.i0_2) obj;
                com.mikepenz.aboutlibraries.entity.License license = (com.mikepenz.aboutlibraries.entity.License) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // Both getClass() calls throw NullPointerException on a null scope or license
                // before anything is drawn.
                cardScope.getClass();
                license.getClass();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.changed(cardScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.changed(license) ? 32 : 16;
                }
                if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                    composer.startReplaceGroup(962003121);
                    // The flags keep the dirty slots for scope and license (masks 0xe and 0x70)
                    // and add 0xc00000.
                    rm.h_2.e.d(cardScope, license, (om.e_2) this.listState, (om.a_2) this.scope, (om.c_2) this.pageContent, (om.b_2) this.state, (om.d_2) this.selectedIndex, composer,
                            dirty & 0xe | 0xc00000 | dirty & 0x70);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
