/*
 * Composable screens for the news widget. WidgetStateContent picks a body by the runtime type of
 * the state: the static cache lambda for LoadingState, a ContentLambda that calls NewsListContent
 * for ChannelState, and a ComposeLambdaDispatch for InitialState, all on one remembered background
 * modifier. NewsListContent lays out a channel through ChannelContentLambda, and NewsItemLink
 * wraps one news item in a launcher for a view intent built from a deep-link URL. Each function
 * opens a restart group, builds dirty flags from its two parameters, and on exit stores an update
 * block with its arguments on the recompose scope.
 */
package app.reader;

import app.dorlanor.SpeechCallback;
import app.audioplayer.WidgetUtils;
import app.checks.Assertions;
import app.continuation.CharUtils;
import app.database.CaseSwitchFunction;
import app.tasks.ComposeLambdaDispatch;
import app.text.TextUtils2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import billing2.ColorResolver;

import com.google.android.gms.internal.measurement.e5_2;
import com.google.android.gms.internal.play_billing.o1_2;

import compose.internal.ComposableLambdaImpl;
import compose.internal.ComposableLambdas;
import compose.runtime.ComposerEmpty;
import compose.runtime.CompositionLocalScope;
import compose.runtime.RecomposeScope;

import functions.IntentLauncher;

import kotlin.jvm.functions.Function0;

import ui.actions.ActionHolder;
import ui.actions.ActionItem;
import ui.actions.ActionModifier;
import ui.modifier.BackgroundModifier;
import ui.modifier.DrawableResource;
import ui.modifier.LocalKeys;
import ui.modifier.Modifier;
import ui.modifier.ModifierFactory;
import ui.padding.PaddingValues;

public abstract class NewsWidgetScreens {
    /**
     * Built once in the static initializer and reused as the body of every LoadingState.
     */
    public static final ComposableLambdaImpl cache;

    static {
        cache = new ComposableLambdaImpl(961684248, new CaseSwitchFunction(12), false);
    }

    public static final void NewsListContent(ChannelState channelState, final Function0 onRetry, CompositionLocalScope compositionLocalScope, final int i) {
        compositionLocalScope.startRestartGroup(99646343);
        // In the dirty flags, bits 1 to 2 report channelState (4 if changed, 2 if not) and bits 4
        // to 5 report onRetry (32 or 16), OR-ed with the caller's flags i.
        int dirty = (compositionLocalScope.changedInstance(channelState) ? 4 : 2) | i | (compositionLocalScope.changedInstance(onRetry) ? 32 : 16);
        // Mask 19 keeps bit 0 and both unchanged bits. With i at 0 and neither argument changed,
        // dirty is 2|16 = 18, so the second argument is false. If channelState changed, dirty is
        // 20, 20 & 19 = 16, and the second argument is true.
        if (compositionLocalScope.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            o1_2.b(WidgetUtils.padding(CharUtils.fillMaxSize(ModifierFactory.instance), 8), ComposableLambdas.composableLambda(1116777809, new ChannelContentLambda(channelState, onRetry, 0), compositionLocalScope), compositionLocalScope, 3072);
        } else {
            compositionLocalScope.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = compositionLocalScope.endRestartGroup();
        if (recomposeScope != null) {
            // The update block holds channelState, onRetry and the original flags i.
            recomposeScope.updateScope = new SpeechCallback(channelState, onRetry, i, 14);
        }
    }

    public static final void NewsItemLink(final String channelId, final WidgetNewsItem widgetNewsItem, CompositionLocalScope compositionLocalScope, final int i) {
        compositionLocalScope.startRestartGroup(551152216);
        // Both parameters go through changed here, where NewsListContent uses changedInstance; the
        // bit layout and the mask of 19 are the same.
        int dirty = (compositionLocalScope.changed(channelId) ? 4 : 2) | i | (compositionLocalScope.changed(widgetNewsItem) ? 32 : 16);
        if (compositionLocalScope.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            // The Context comes from the composition local ContextKey and is used only to read the
            // deep-link prefix string.
            Context context = (Context) compositionLocalScope.consume(LocalKeys.ContextKey);
            // Choose the edition host that matches the configured service
            String host = TextUtils2.hostMatches("https://reader.example", "staging.example", false) ? "edition-staging.example" : "edition.example";
            String deepLinkPrefix = context.getString(R.string.deeplinkingprefix);
            String url = "https://" + host.concat(deepLinkPrefix) + "?action=openNews&channelId=" + channelId + "&feedItemId=" + widgetNewsItem.guid;
            Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse(url));
            // The launcher is created when the slot is empty or when channelId or the item
            // changed, so it always holds the current intent.
            boolean inputsChanged = (dirty & 4) != 0 || (dirty & 32) != 0;
            Object rememberedValue = compositionLocalScope.rememberedValue();
            if (inputsChanged || rememberedValue == ComposerEmpty.instance) {
                rememberedValue = new IntentLauncher(intent, ColorResolver.listOf(new ActionItem[0]));
                compositionLocalScope.updateRememberedValue(rememberedValue);
            }
            // The whole full-width row carries the remembered launcher as its action, and its
            // content is NewsItemContent with kind 0 for this item.
            o1_2.b(CharUtils.fillMaxWidth(ModifierFactory.instance).then(new ActionModifier((ActionHolder) rememberedValue)), ComposableLambdas.composableLambda(-1238052446, new NewsItemContent(widgetNewsItem, 0), compositionLocalScope), compositionLocalScope, 3072);
        } else {
            compositionLocalScope.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = compositionLocalScope.endRestartGroup();
        if (recomposeScope != null) {
            // The update block holds channelId, the item and the original flags i.
            recomposeScope.updateScope = new SpeechCallback(channelId, widgetNewsItem, i, 13);
        }
    }

    public static final void WidgetStateContent(final EnsureDeviceLimitContinuation ensureDeviceLimitContinuation, final Function0 onRetry, CompositionLocalScope compositionLocalScope, final int i) {
        compositionLocalScope.startRestartGroup(-1114686802);
        // The state goes through changed and onRetry through changedInstance, using the same bit
        // layout as NewsListContent.
        int dirty = (compositionLocalScope.changed(ensureDeviceLimitContinuation) ? 4 : 2) | i | (compositionLocalScope.changedInstance(onRetry) ? 32 : 16);
        if (compositionLocalScope.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            Object rememberedValue = compositionLocalScope.rememberedValue();
            // The background modifier depends on no parameter, so it is built the first time the
            // slot is empty and then reused on every later run.
            if (rememberedValue == ComposerEmpty.instance) {
                rememberedValue = WidgetUtils.padding(CharUtils.fillMaxSize(ModifierFactory.instance).then(new BackgroundModifier(new DrawableResource(R.drawable.app_widget_background))), 12);
                compositionLocalScope.updateRememberedValue(rememberedValue);
            }
            Modifier modifier = (Modifier) rememberedValue;
            PaddingValues paddingValues = PaddingValues.defaultValue;
            // Each state type opens its own replace-group key, so the composer sees a different
            // group when the widget moves between loading, channel and initial states.
            if (ensureDeviceLimitContinuation instanceof LoadingState) {
                compositionLocalScope.startReplaceGroup(1052985920);
                e5_2.a(modifier, paddingValues, cache, compositionLocalScope, 390, 0);
                compositionLocalScope.endReplaceableGroup(false);
            } else if (ensureDeviceLimitContinuation instanceof ChannelState) {
                compositionLocalScope.startReplaceGroup(1053293657);
                // Unlike the other two branches, the ChannelState branch passes null where they
                // pass PaddingValues.defaultValue.
                e5_2.a(modifier, null, ComposableLambdas.composableLambda(-609704561, new ContentLambda(ensureDeviceLimitContinuation, onRetry), compositionLocalScope), compositionLocalScope, 390, 2);
                compositionLocalScope.endReplaceableGroup(false);
            } else if (ensureDeviceLimitContinuation instanceof InitialState) {
                compositionLocalScope.startReplaceGroup(1053495839);
                e5_2.a(modifier, paddingValues, ComposableLambdas.composableLambda(-1792722096, new ComposeLambdaDispatch(22, ensureDeviceLimitContinuation), compositionLocalScope), compositionLocalScope, 390, 0);
                compositionLocalScope.endReplaceableGroup(false);
            } else {
                // Any other state type gets an empty group and then Assertions.fail().
                compositionLocalScope.startReplaceGroup(-1767150144);
                compositionLocalScope.endReplaceableGroup(false);
                Assertions.fail();
                return;
            }
        } else {
            compositionLocalScope.skipToGroupEnd();
        }
        RecomposeScope recomposeScope = compositionLocalScope.endRestartGroup();
        if (recomposeScope != null) {
            // The restart block is a ContentLambda built with the three-argument constructor, so
            // it has kind 1 and calls WidgetStateContent again with the same state and callback.
            recomposeScope.updateScope = new ContentLambda(ensureDeviceLimitContinuation, onRetry, i);
        }
    }
}
