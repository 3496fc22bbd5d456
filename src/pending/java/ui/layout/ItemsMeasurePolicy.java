package ui.layout;

import app.database.QueryDispatcher;

import text.Messages;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;

import issue.config.IssueConfig;
import issue.config.IssueUiState;

import java.util.ArrayList;
import java.util.List;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemsMeasurePolicy implements Function2 {
    public final List items;
    public final IssueConfig itemStyle;
    public final float spacing;
    public final ShelfState layoutState;
    public final Function1 onItemClick;

    public ItemsMeasurePolicy(List list, IssueConfig issueConfig, float f, ShelfState shelfState, Function1 function1) {
        this.items = list;
        this.itemStyle = issueConfig;
        this.spacing = f;
        this.layoutState = shelfState;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object layoutScope, Object measureConstraints) {
        SubcomposeMeasureScope scope = (SubcomposeMeasureScope) layoutScope;
        androidx.compose.ui.unit.Constraints constraintsHolder = (androidx.compose.ui.unit.Constraints) measureConstraints;
        // With no items the layout takes the full constraint width at zero height and measures
        // nothing.
        if (this.items.isEmpty()) {
            return scope.layout(androidx.compose.ui.unit.Constraints.h(constraintsHolder.a), 0, EmptyMap.INSTANCE, new QueryDispatcher(6));
        }
        long constraints = constraintsHolder.a;
        int constraintsWidth = androidx.compose.ui.unit.Constraints.h(constraints);
        IssueConfig issueConfig = this.itemStyle;
        int itemWidthPx = scope.j0(issueConfig.itemWidth);
        // Slots that fit after the first item. Example: width 1000, item 200, spacing 16 gives
        // (1000 - 200) / 216 = 3, so four items are visible.
        int itemsToShowAfter1 = (constraintsWidth - itemWidthPx) / (scope.j0(this.spacing) + itemWidthPx);
        int visibleCount = itemsToShowAfter1 + 1;
        // Leftover width is spread over the gaps. The divisor is at least 1, so a single visible
        // item cannot divide by zero. Example: (1000 - 800) / 3 = 66.
        int standardSpacingAfter1 = (constraintsWidth - (visibleCount * itemWidthPx)) / (itemsToShowAfter1 < 1 ? 1 : itemsToShowAfter1);
        IssueUiState heroData = (IssueUiState) this.items.get(0);
        int heroWidthPx = scope.j0(heroData.widthDp);
        // Number of regular columns the hero issue covers
        int itemsToShowWithHero = (int) ((float) Math.ceil((((float) (heroWidthPx - itemWidthPx)) / ((float) (standardSpacingAfter1 + itemWidthPx))) + ((float) 1)));
        androidx.compose.runtime.internal.ComposableLambdaImpl composableHero = new androidx.compose.runtime.internal.ComposableLambdaImpl(1339028663, new ActionHandler(issueConfig, heroData, this.onItemClick, 0), true);
        // Width of the slots the hero covers, inner gaps included. Example: a 450 hero covers
        // ceil(250 / 266 + 1) = 2 slots, so 2 * 200 + 66 = 466.
        int calculatedHeroWidth = itemsToShowWithHero * standardSpacingAfter1 - standardSpacingAfter1 + itemsToShowWithHero * itemWidthPx;
        Placeable heroPlaceable = ((Measurable) CollectionsKt.first(scope.subcompose("hero_issue", composableHero))).y(constraints);
        // When the hero covers every visible slot, only the hero is placed, centered across the
        // full width.
        if (itemsToShowWithHero >= visibleCount) {
            ShelfState.update(this.layoutState, 1, visibleCount, scope.H(standardSpacingAfter1));
            return scope.layout(androidx.compose.ui.unit.Constraints.h(constraints), heroPlaceable.getHeight(), EmptyMap.INSTANCE, new RowPlacement(constraintsWidth, heroPlaceable));
        }
        // The count passed is the slots left beside the hero, 4 - 2 = 2 in the example.
        Iterable tailItems = CollectionsKt.take(CollectionsKt.drop(this.items, 1), visibleCount - itemsToShowWithHero);
        ArrayList tailsPlaceables = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(tailItems, 10));
        for (IssueUiState item : (Iterable<IssueUiState>) tailItems) {
            String str = Messages.concat("issue_", item.issueId);
            androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1379296141, new ActionHandler(issueConfig, item, this.onItemClick, 1), true);
            tailsPlaceables.add(((Measurable) CollectionsKt.first(scope.subcompose(str, composableLambda))).y(androidx.compose.ui.unit.ConstraintsKt.Constraints(itemWidthPx, itemWidthPx, 0, heroPlaceable.getHeight())));
        }
        // The reported count includes the hero.
        ShelfState.update(this.layoutState, tailsPlaceables.size() + 1, visibleCount, scope.H(standardSpacingAfter1));
        return scope.layout(androidx.compose.ui.unit.Constraints.h(constraints), heroPlaceable.getHeight(), EmptyMap.INSTANCE, new ColumnPlacement(calculatedHeroWidth, heroWidthPx, constraintsWidth, heroPlaceable, standardSpacingAfter1, tailsPlaceables));
    }
}
