/*
 * Builds one news item's widget content in three nested layers chosen by kind, where each layer
 * creates the next with the same item. Kind 0 passes a padded full-width modifier and a kind 1
 * lambda to o1_2.b, followed by a spacer with padding 8. Kind 1 shows the title, a spacer with
 * padding 4, and a full-width row holding kind 2. Any other kind shows an optional paywall icon,
 * then the category and the date separated by size-6 spacers. NewsWidgetScreens.NewsItemLink
 * starts the chain with kind 0.
 */
package app.reader;

import app.audioplayer.WidgetUtils;
import app.audioui.AudioUi;
import app.continuation.CharUtils;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.play_billing.o1_2;

import compose.internal.ComposableLambdas;
import compose.runtime.CompositionLocalScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ui.layout.WidgetElements;
import ui.modifier.ColorFilterProvider;
import ui.modifier.ColorProvider;
import ui.modifier.DrawableResource;
import ui.modifier.ModifierFactory;
import ui.padding.ContentColor;
import ui.resources.ColorDefaults;
import ui.resources.ColorResource;
import ui.text.TextSizeAttr;
import ui.textstyle.TextStyle;

public final class NewsItemContent implements Function3 {
    /**
     * 0, 1 or any other value; each value draws one layer, and the layer above creates the next
     * one.
     */
    public final int kind;
    public final WidgetNewsItem item;

    public NewsItemContent(WidgetNewsItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        ModifierFactory modifierFactory = ModifierFactory.instance;
        Unit unit = Unit.INSTANCE;
        WidgetNewsItem item = this.item;
        switch (kind) {
            case 0: {
                CompositionLocalScope composer = (CompositionLocalScope) obj2;
                // The inner lambda is a new NewsItemContent for the same item with kind 1,
                // registered through ComposableLambdas under a fixed key.
                o1_2.b(WidgetUtils.padding(CharUtils.fillMaxWidth(modifierFactory), 8), ComposableLambdas.composableLambda(-72251412, new NewsItemContent(item, 1), composer), composer, 3072);
                WidgetElements.Spacer(CharUtils.padding(modifierFactory, 8), composer, 0);
                return unit;
            }
            case 1: {
                CompositionLocalScope composer = (CompositionLocalScope) obj2;
                // The title uses the news-item-title color at font size 16.
                b4_2.d(item.title, null, new TextStyle(new ColorResource(R.color.app_widget_news_item_title), new TextSizeAttr(AudioUi.fontSize(16)), null, 124), 2, composer, 3072, 2);
                WidgetElements.Spacer(CharUtils.padding(modifierFactory, 4), composer, 0);
                AudioUi.Row(CharUtils.fillMaxWidth(modifierFactory), 1, ComposableLambdas.composableLambda(-600126456, new NewsItemContent(item, 2), composer), composer, 3072);
                return unit;
            }
            default: {
                CompositionLocalScope composer = (CompositionLocalScope) obj2;
                // paywallIcon is used as a drawable resource id, and null means no icon is drawn.
                Number number = item.paywallIcon;
                if (number == null) {
                    // The no-icon group and the icon group use keys that differ by one, so the
                    // composer sees a different group when an item gains or loses its icon.
                    composer.startReplaceGroup(1581689136);
                    composer.endReplaceableGroup(false);
                } else {
                    composer.startReplaceGroup(1581689137);
                    // The icon is size 14 with padding 14 and is tinted with the paywall-icon
                    // color, followed by a size-6 spacer before the category.
                    WidgetElements.Icon(new DrawableResource(number.intValue()), CharUtils.padding(CharUtils.size(14), 14), 0, new ColorFilterProvider(new ColorProvider(new ColorResource(R.color.app_widget_news_item_paywall_icon))), composer, 32816);
                    WidgetElements.Spacer(CharUtils.size(6), composer, 0);
                    composer.endReplaceableGroup(false);
                }
                // The category and the date each set only a color and no font size, and they are
                // separated by a size-6 spacer.
                b4_2.d(item.category, new ContentColor(ColorDefaults.instance), new TextStyle(new ColorResource(R.color.app_widget_news_item_category), null, null, 126), 0, composer, 0, 8);
                WidgetElements.Spacer(CharUtils.size(6), composer, 0);
                b4_2.d(item.date, null, new TextStyle(new ColorResource(R.color.app_widget_news_item_date), null, null, 126), 0, composer, 0, 10);
                return unit;
            }
        }
    }
}
