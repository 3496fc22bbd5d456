package app.ui2;

import app.dorlanor.ItemGetterLambda;

import kotlin.Unit;

import java.util.List;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.platform.UriHandler;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Receives the list scope and adds one row per entry in items, each drawn by ItemListContent.
 */
public final class LazyListContent implements Function1 {
    public final ContentColors colors;
    public final Function4 footerContent;
    public final Function4 headerContent;
    public final Function1 itemContent;
    public final List items;
    public final Function4 linkContent;
    public final Modifier modifier;
    public final Function4 bodyContent;
    public final Function4 subtitleContent;
    public final Function4 titleContent;
    public final UriHandler uriHandler;

    public LazyListContent(List list, Modifier modifier2, Function1 function1, UriHandler uriHandler, ContentColors contentColors, Function4 function4Lambda, Function4 function4Lambda2, Function4 function4Lambda3, Function4 function4Lambda4, Function4 function4Lambda5, Function4 function4Lambda6) {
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
        androidx.compose.foundation.lazy.LazyListIntervalContent LazyColumn = (androidx.compose.foundation.lazy.LazyListIntervalContent) invoke;
        ItemListContent itemListContent = new ItemListContent(this.items, this.modifier, this.itemContent, this.uriHandler, this.colors, this.items, this.headerContent, this.bodyContent, this.titleContent, this.subtitleContent, this.linkContent, this.footerContent);
        // The row count comes from items.size() here, and ItemListContent reads items.get(index),
        // so the list must not shrink between these two calls.
        LazyColumn.b(this.items.size(), null, new ItemGetterLambda(5, this.items), new androidx.compose.runtime.internal.ComposableLambdaImpl(2039820996, itemListContent, true));
        return Unit.INSTANCE;
    }
}
