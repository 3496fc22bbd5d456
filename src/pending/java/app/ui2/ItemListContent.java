package app.ui2;

import kotlin.Unit;

import java.util.List;

import model.LibraryItem;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import widgets.CoroutineFlows;

import androidx.compose.runtime.Composer;

/**
 * Draws the library row at the index the list passes in, wiring six LinkSlotContent slots and a
 * click action.
 */
public final class ItemListContent implements Function4 {
    public final ContentColors colors;
    public final Function4 footerContent;
    public final Function4 headerContent;
    public final List items;
    public final Function4 linkContent;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function4 bodyContent;
    public final Function4 subtitleContent;
    public final Function4 titleContent;
    public final UriHandler uriHandler;

    public ItemListContent(List list, Modifier modifier2, Function1 function1, UriHandler uriHandler, ContentColors contentColors, List list2, Function4 function4Lambda, Function4 function4Lambda2, Function4 function4Lambda3, Function4 function4Lambda4, Function4 function4Lambda5, Function4 function4Lambda6) {
        this.items = list;
        this.modifier = modifier2;
        this.onClick = function1;
        this.uriHandler = uriHandler;
        this.colors = contentColors;
        this.headerContent = function4Lambda;
        this.bodyContent = function4Lambda2;
        this.titleContent = function4Lambda3;
        this.subtitleContent = function4Lambda4;
        this.linkContent = function4Lambda5;
        this.footerContent = function4Lambda6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScopeImpl LazyColumn = (androidx.compose.foundation.lazy.LazyItemScopeImpl) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(LazyColumn) ? 4 : 2;
        }
        // Bits 4 and 5 (mask 48) are filled with 32 or 16 from composer.changed(index), just as bits 1
        // and 2 were filled from the scope.
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Mask 147 keeps bits 0, 1, 4 and 7; the value 146 means bits 1, 4 and 7 set with bit 0
        // clear.
        if (composer.shouldExecute(intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index must be below items.size(), which the row count was taken from.
            LibraryItem libraryItem = (LibraryItem) this.items.get(intValue);
            composer.startReplaceGroup(-1316536574);
            boolean changed = composer.changed(libraryItem) | composer.changed(this.onClick) | composer.changedInstance(this.uriHandler);
            Object cached = composer.rememberedValue();
            // A new OpenUrlAction is built and stored when any of the three checks is true or the
            // stored value is androidx.compose.runtime.Composer.Companion.getEmpty(); otherwise the stored one is reused.
            if (changed || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                OpenUrlAction openUrlAction = new OpenUrlAction(libraryItem, this.onClick, this.uriHandler);
                composer.updateRememberedValue(openUrlAction);
                cached = openUrlAction;
            }
            Function0 function0 = (Function0) cached;
            // The slot number alone picks the field, not the constructor used; slot 5 falls into
            // the default case and shows links.
            CoroutineFlows.libraryRow(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2016713567, new LinkSlotContent(this.headerContent, libraryItem, 0), composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-478427744, new LinkSlotContent(libraryItem, this.bodyContent, 1), composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1321398241, new LinkSlotContent(libraryItem, this.titleContent, 2), composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1173743070, new LinkSlotContent(libraryItem, this.subtitleContent, 3), composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1764137666, new LinkSlotContent(this.linkContent, libraryItem, 4), composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-731003645, new LinkSlotContent(this.footerContent, libraryItem, 5), composer), f0.p_2.g(this.modifier, function0), this.colors, composer, 224694);
            composer.startReplaceGroup(-1314406038);
            composer.endReplaceGroup();
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
