/*
 * Measures and lays out a horizontal shelf whose first item is a hero and whose other items are
 * fixed-width issues. From the available width, the item width and the spacing it derives how many
 * columns fit and an even spacing. It then measures the hero and works out how many columns the
 * hero covers. If the hero covers every visible column, only the hero is placed, through
 * RowPlacement. Otherwise the following items fill the remaining columns through ColumnPlacement.
 * Each path records counts and spacing in the shared ShelfState.
 */
package ui.layout;

import app.database.QueryDispatcher;

import common.Messages;

import ep.m;
import ep.s_2;

import issue.config.IssueConfig;
import issue.config.IssueUiState;

import java.util.ArrayList;
import java.util.List;

import l2.d1_2;
import l2.o0_2;
import l2.o1_2;

import rp.l_2;
import rp.p_2;

public final class ItemsMeasurePolicy implements p_2 {
    public final List items;
    public final IssueConfig itemStyle;
    public final float spacing;
    /**
     * Rewritten on each non-empty measure pass with the shown count, visibleCount and spacing.
     */
    public final ShelfState layoutState;
    public final l_2 onItemClick;

    public ItemsMeasurePolicy(List list, IssueConfig issueConfig, float f, ShelfState shelfState, l_2 function1) {
        this.items = list;
        this.itemStyle = issueConfig;
        this.spacing = f;
        this.layoutState = shelfState;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object layoutScope, Object measureConstraints) {
        o1_2 scope = (o1_2) layoutScope;
        i3.a_2 constraintsHolder = (i3.a_2) measureConstraints;
        if (this.items.isEmpty()) {
            // With no items the layout takes the constraint width, has height 0 and measures
            // nothing.
            return scope.b0(i3.a_2.h(constraintsHolder.a), 0, s_2.t, new QueryDispatcher(6));
        }
        long constraints = constraintsHolder.a;
        int constraintsWidth = i3.a_2.h(constraints);
        IssueConfig issueConfig = this.itemStyle;
        int itemWidthPx = scope.j0(issueConfig.itemWidth);
        // Counts the columns after the first: width 1000, item 200 and spacing 20 give 800 / 220 =
        // 3, so visibleCount is 4.
        int itemsToShowAfter1 = (constraintsWidth - itemWidthPx) / (scope.j0(this.spacing) + itemWidthPx);
        int visibleCount = itemsToShowAfter1 + 1;
        // Spreads the leftover width over the gaps: (1000 - 800) / 3 = 66. The divisor is forced
        // to at least 1, so a single column never divides by zero.
        int standardSpacingAfter1 = (constraintsWidth - (visibleCount * itemWidthPx)) / (itemsToShowAfter1 < 1 ? 1 : itemsToShowAfter1);
        IssueUiState heroData = (IssueUiState) this.items.get(0);
        int heroWidthPx = scope.j0(heroData.widthDp);
        // Number of regular columns the hero issue covers
        int itemsToShowWithHero = (int) ((float) Math.ceil((((float) (heroWidthPx - itemWidthPx)) / ((float) (standardSpacingAfter1 + itemWidthPx))) + ((float) 1)));
        i1.f_2 composableHero = new i1.f_2(1339028663, new ActionHandler(issueConfig, heroData, this.onItemClick, 0), true);
        // A hero of 450 gives ceil(250 / 266 + 1) = 2 columns. Their width including the gap
        // between them is 2 * 66 - 66 + 2 * 200 = 466, the span that ColumnPlacement centres the
        // hero in.
        int calculatedHeroWidth = itemsToShowWithHero * standardSpacingAfter1 - standardSpacingAfter1 + itemsToShowWithHero * itemWidthPx;
        d1_2 heroPlaceable = ((o0_2) m.d0(scope.V("hero_issue", composableHero))).y(constraints);
        // When the hero covers all visible columns nothing else is measured, and the hero is
        // centred in the full width.
        if (itemsToShowWithHero >= visibleCount) {
            ShelfState.update(this.layoutState, 1, visibleCount, scope.H(standardSpacingAfter1));
            return scope.b0(i3.a_2.h(constraints), heroPlaceable.u, s_2.t, new RowPlacement(constraintsWidth, heroPlaceable));
        }
        // tailItems is built from the items using 1 and visibleCount - itemsToShowWithHero; with
        // the numbers above, that second value is 4 - 2 = 2.
        Iterable tailItems = m.A0(m.Z(this.items, 1), visibleCount - itemsToShowWithHero);
        ArrayList tailsPlaceables = new ArrayList<>(ep.n_2.T(tailItems, 10));
        for (IssueUiState item : (Iterable<IssueUiState>) tailItems) {
            // Slot keys combine a prefix with the issue id, which keeps tail slots apart from the
            // hero_issue slot.
            String str = Messages.concat("issue_", item.issueId);
            i1.f_2 composableLambda = new i1.f_2(1379296141, new ActionHandler(issueConfig, item, this.onItemClick, 1), true);
            tailsPlaceables.add(((o0_2) m.d0(scope.V(str, composableLambda))).y(i3.b_2.a(itemWidthPx, itemWidthPx, 0, heroPlaceable.u)));
        }
        // The stored count includes the hero, so 2 tails give 3.
        ShelfState.update(this.layoutState, tailsPlaceables.size() + 1, visibleCount, scope.H(standardSpacingAfter1));
        return scope.b0(i3.a_2.h(constraints), heroPlaceable.u, s_2.t, new ColumnPlacement(calculatedHeroWidth, heroWidthPx, constraintsWidth, heroPlaceable, standardSpacingAfter1, tailsPlaceables));
    }
}
