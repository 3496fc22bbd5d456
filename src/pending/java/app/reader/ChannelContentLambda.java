/*
 * Builds the body of a channel view in the news widget, with the layout chosen by kind. Kind 0
 * lays out a full-width row, then a spacer with padding 8, then a lazy column on the news-item
 * background when the channel has items; the row's content is this same class with kind 1. Any
 * other kind fills that row with the channel title, the last update time, a size-8 spacer and a
 * refresh icon linked to onRetry. NewsWidgetScreens.NewsListContent creates the kind 0 instance,
 * and both kinds read the same ChannelState and retry callback.
 */
package app.reader;

import app.audioui.AudioUi;
import app.continuation.CharUtils;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.b4_2;

import compose.internal.ComposableLambdas;
import compose.runtime.ComposerEmpty;
import compose.runtime.CompositionLocalScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import ui.actions.ActionLink;
import ui.actions.ActionModifier;
import ui.layout.WidgetElements;
import ui.list.WidgetLists;
import ui.modifier.BackgroundModifier;
import ui.modifier.ColorFilterProvider;
import ui.modifier.ColorProvider;
import ui.modifier.DrawableResource;
import ui.modifier.Modifier;
import ui.modifier.ModifierFactory;
import ui.padding.ColorModifier;
import ui.padding.ContentColor;
import ui.resources.ColorDefaults;
import ui.resources.ColorResource;
import ui.text.TextSizeAttr;
import ui.textstyle.TextStyle;

import java.util.Collection;

public final class ChannelContentLambda implements Function3 {
    /**
     * 0 selects the outer layout, and every other value selects the header row content.
     */
    public final int kind;
    public final ChannelState channelState;
    public final Function0 onRetry;

    public ChannelContentLambda(ChannelState channelState, Function0 onRetry, int kind) {
        this.kind = kind;
        this.channelState = channelState;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ColorDefaults colorDefaults = ColorDefaults.instance;
        ModifierFactory modifierFactory = ModifierFactory.instance;
        Function0 onRetry = this.onRetry;
        ChannelState channelState = this.channelState;
        switch (kind) {
            case 0: {
                CompositionLocalScope composer = (CompositionLocalScope) obj2;
                // The row content is a kind 1 copy holding the same state and retry callback, so
                // the header and the list always show the same channel.
                AudioUi.Row(CharUtils.fillMaxWidth(modifierFactory), 1, ComposableLambdas.composableLambda(-512795027, new ChannelContentLambda(channelState, onRetry, 1), composer), composer, 3072);
                WidgetElements.Spacer(CharUtils.padding(modifierFactory, 8), composer, 0);
                // newsItems is cast to Collection; an empty list takes the else branch and draws
                // nothing below the header.
                if (!((Collection) channelState.newsItems).isEmpty()) {
                    // The list branch and the empty branch use different group keys, so the
                    // composer sees a different group when the item list switches between empty
                    // and non-empty.
                    composer.startReplaceGroup(1112279708);
                    Modifier modifier = CharUtils.fillMaxWidth(new ColorModifier(colorDefaults)).then(new BackgroundModifier(new DrawableResource(R.drawable.app_widget_news_item_background)));
                    boolean changed = composer.changedInstance(channelState);
                    Object rememberedValue = composer.rememberedValue();
                    // The ActionDispatcher handed to LazyColumn as its Function1 is kept in the
                    // slot. It is rebuilt only when channelState is a different instance or the
                    // slot is still empty.
                    if (changed || rememberedValue == ComposerEmpty.instance) {
                        rememberedValue = new ActionDispatcher(0, channelState);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    WidgetLists.LazyColumn(modifier, (Function1) rememberedValue, composer, 0);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceGroup(1112699665);
                    composer.endReplaceableGroup(false);
                }
                return unit;
            }
            default: {
                CompositionLocalScope composer = (CompositionLocalScope) obj2;
                Modifier titleModifier = CharUtils.fillMaxWidth(modifierFactory).then(new ContentColor(colorDefaults));
                // The title uses the channel-title color at font size 20, and the last update line
                // below it uses size 14 with its own color.
                b4_2.d(channelState.currentChannel.title, titleModifier, new TextStyle(new ColorResource(R.color.app_widget_channel_title), new TextSizeAttr(AudioUi.fontSize(20)), null, 124), 0, composer, 0, 8);
                b4_2.d(channelState.lastUpdateTime, null, new TextStyle(new ColorResource(R.color.app_widget_last_update_text), new TextSizeAttr(AudioUi.fontSize(14)), null, 124), 0, composer, 0, 10);
                WidgetElements.Spacer(CharUtils.size(8), composer, 0);
                composer.startReplaceableGroup(-752811653);
                composer.startReplaceableGroup(-242680581);
                // The link id is the decimal string of Long.hashCode of the composer's current
                // key, that is (int)(key ^ (key >>> 32)); for key 5 the id is "5". The link holds
                // onRetry.
                ActionLink link = new ActionLink(String.valueOf(Long.hashCode(composer.currentKey)), onRetry);
                composer.endReplaceableGroup(false);
                ActionModifier actionModifier = new ActionModifier(link);
                composer.endReplaceableGroup(false);
                // The refresh icon gets the link through actionModifier and is tinted with the
                // update-icon color.
                WidgetElements.Icon(new DrawableResource(R.drawable.ic_refresh_24dp), actionModifier, 0, new ColorFilterProvider(new ColorProvider(new ColorResource(R.color.app_widget_update_icon))), composer, 32816);
                return unit;
            }
        }
    }
}
