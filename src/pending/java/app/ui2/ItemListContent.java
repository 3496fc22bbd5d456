/*
 * Renders one row of a lazily built item list from a scope, an index, a composer and change flags.
 * It looks up the LibraryItem at that index and keeps one OpenUrlAction per row in the composer's
 * cached slot. It then hands six LinkSlotContent slot lambdas, the modifier combined with that
 * action, and the colors to CoroutineFlows.libraryRow. The index must lie within items, because
 * items.get is called on it with no bounds check.
 */
package app.ui2;

import dp.z_2;

import java.util.List;

import model.LibraryItem;

import o1.p_2;

import o2.n0_2;

import rp.a_2;
import rp.l_2;
import rp.r_2;

import widgets.CoroutineFlows;

import y0.f0_2;

public final class ItemListContent implements r_2 {
    public final ContentColors colors;
    public final r_2 footerContent;
    public final r_2 headerContent;
    public final List items;
    public final r_2 linkContent;
    public final p_2 modifier;
    public final l_2 onClick;
    public final r_2 bodyContent;
    public final r_2 subtitleContent;
    public final r_2 titleContent;
    public final n0_2 uriHandler;

    public ItemListContent(List list, p_2 modifier2, l_2 function1, n0_2 uriHandler, ContentColors contentColors, List list2, r_2 function4Lambda, r_2 function4Lambda2, r_2 function4Lambda3, r_2 function4Lambda4, r_2 function4Lambda5, r_2 function4Lambda6) {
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
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        l0.d_2 LazyColumn = (l0.d_2) obj;
        int intValue = ((Number) obj2).intValue();
        f0_2 composer = (f0_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits 2 and 4 (mask 6) describe the scope argument: when neither is set, 4 or 2 is chosen
        // from composer.f on the scope. Bits 16 and 32 below do the same for the index.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.f(LazyColumn) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        // The second argument is false only when bits 2, 16 and 128 are set and bit 1 is clear
        // (146 under mask 147). When O returns false, R runs and no row is emitted.
        if (composer.O(intValue2 & 1, (intValue2 & 147) != 146)) {
            LibraryItem libraryItem = (LibraryItem) this.items.get(intValue);
            composer.X(-1316536574);
            // The non-short-circuit | evaluates all three checks on every pass. The action is
            // rebuilt when any check reports true or the cached slot still holds y0.j_2.a.
            boolean changed = composer.f(libraryItem) | composer.f(this.onClick) | composer.h(this.uriHandler);
            Object cached = composer.L();
            if (changed || cached == y0.j_2.a) {
                OpenUrlAction openUrlAction = new OpenUrlAction(libraryItem, this.onClick, this.uriHandler);
                composer.i0(openUrlAction);
                cached = openUrlAction;
            }
            a_2 function0 = (a_2) cached;
            // The lambdas feed slots by position: headerContent gets the item name, bodyContent
            // the version, titleContent the author text, subtitleContent the description,
            // linkContent each license and footerContent each link.
            CoroutineFlows.libraryRow(i1.g_2.e(2016713567, new LinkSlotContent(this.headerContent, libraryItem, 0), composer), i1.g_2.e(-478427744, new LinkSlotContent(libraryItem, this.bodyContent, 1), composer), i1.g_2.e(1321398241, new LinkSlotContent(libraryItem, this.titleContent, 2), composer), i1.g_2.e(-1173743070, new LinkSlotContent(libraryItem, this.subtitleContent, 3), composer), i1.g_2.e(1764137666, new LinkSlotContent(this.linkContent, libraryItem, 4), composer), i1.g_2.e(-731003645, new LinkSlotContent(this.footerContent, libraryItem, 5), composer), f0.p_2.g(this.modifier, function0), this.colors, composer, 224694);
            composer.X(-1314406038);
            composer.p(false);
            composer.p(false);
        } else {
            composer.R();
        }
        return z_2.a;
    }
}
