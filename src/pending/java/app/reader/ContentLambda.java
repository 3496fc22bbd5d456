/*
 * Composable lambda whose behaviour is picked by kind. Kind 0 draws NewsListContent for the held
 * state, cast to ChannelState, with the content callback. Kind 1 calls WidgetStateContent again
 * with the same state and callback. WidgetStateContent uses kind 0 as its ChannelState body and
 * kind 1 as its restart block.
 */
package app.reader;

import compose.runtime.ComposerUpdater;
import compose.runtime.CompositionLocalScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final EnsureDeviceLimitContinuation state;
    public final Function0 content;

    public ContentLambda(EnsureDeviceLimitContinuation state, Function0 content, int kind) {
        // The kind is always 1 here, whatever the third argument is.
        this.kind = 1;
        this.state = state;
        this.content = content;
    }

    public ContentLambda(EnsureDeviceLimitContinuation state, Function0 content) {
        this.kind = 0;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CompositionLocalScope composer = (CompositionLocalScope) obj;
        Integer num = (Integer) obj2;
        switch (kind) {
            case 0: {
                int flags = num;
                // Only the low two bits of the incoming flags matter here: flags 2 makes the
                // second argument false, and flags 0 makes it true.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // The state must be a ChannelState here; any other type makes the cast throw
                    // ClassCastException.
                    NewsWidgetScreens.NewsListContent((ChannelState) this.state, this.content, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Recomposition entry for the widget state content
                int changedFlags = ComposerUpdater.updateChangedFlags(1);
                NewsWidgetScreens.WidgetStateContent(this.state, this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
