/*
 * Fills a lazy list scope with one entry per library item. Each call builds a new ItemListContent
 * from the stored arguments and registers items.size() entries with LazyColumn.b, using an
 * ItemGetterLambda over the same list and an i1.f_2 wrapper around the row renderer.
 */
package app.ui2;

import app.dorlanor.ItemGetterLambda;

import dp.z_2;

import java.util.List;

import o1.p_2;

import o2.n0_2;

import rp.l_2;
import rp.r_2;

public final class LazyListContent implements l_2 {
    public final ContentColors colors;
    public final r_2 footerContent;
    public final r_2 headerContent;
    public final l_2 itemContent;
    public final List items;
    public final r_2 linkContent;
    public final p_2 modifier;
    public final r_2 bodyContent;
    public final r_2 subtitleContent;
    public final r_2 titleContent;
    public final n0_2 uriHandler;

    public LazyListContent(List list, p_2 modifier2, l_2 function1, n0_2 uriHandler, ContentColors contentColors, r_2 function4Lambda, r_2 function4Lambda2, r_2 function4Lambda3, r_2 function4Lambda4, r_2 function4Lambda5, r_2 function4Lambda6) {
        this.items = list;
        this.modifier = modifier2;
        this.itemContent = function1;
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
    public final Object invoke(Object invoke) {
        l0.h_2 LazyColumn = (l0.h_2) invoke;
        // The item list is passed twice, and itemContent becomes the row's onClick, which
        // OpenUrlAction later uses as its filter.
        ItemListContent itemListContent = new ItemListContent(this.items, this.modifier, this.itemContent, this.uriHandler, this.colors, this.items, this.headerContent, this.bodyContent, this.titleContent, this.subtitleContent, this.linkContent, this.footerContent);
        // The key argument is null, and an empty list registers zero entries, so the row renderer
        // never runs.
        LazyColumn.b(this.items.size(), null, new ItemGetterLambda(5, this.items), new i1.f_2(2039820996, itemListContent, true));
        return z_2.a;
    }
}
