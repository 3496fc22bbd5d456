package app.ui2;

import billing2.ColorResolver;

import kotlin.Unit;

import androidx.compose.foundation.layout.PaddingValuesImpl;

import java.util.List;

import app.lazy.u_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

/**
 * Re-invokes ColorResolver.libraryList with every captured argument and the two saved flag words.
 */
public final class SectionContent implements Function2 {
    public final ContentColors colors;
    public final androidx.compose.ui.Modifier contentModifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final Function4 footerContent;
    public final Function4 actionContent;
    public final Function1 onClick;
    public final Function4 bodyContent;
    public final Function4 linkContent;
    public final List items;
    public final u_2 style;
    public final androidx.compose.ui.Modifier modifier;
    public final PaddingValuesImpl shape;
    public final FloatPair size;
    public final Function4 subtitleContent;
    public final Function4 titleContent;

    public SectionContent(List list, androidx.compose.ui.Modifier modifier2, androidx.compose.ui.Modifier modifier22, u_2 style2, PaddingValuesImpl typography, ContentColors contentColors, FloatPair floatPair, Function4 function4Lambda, Function4 function4Lambda2, Function4 function4Lambda3, Function4 function4Lambda4, Function4 function4Lambda5, Function4 function4Lambda6, Function1 function1, int i, int i2) {
        this.items = list;
        this.modifier = modifier2;
        this.contentModifier = modifier22;
        this.style = style2;
        this.shape = typography;
        this.colors = contentColors;
        this.size = floatPair;
        this.titleContent = function4Lambda;
        this.subtitleContent = function4Lambda2;
        this.bodyContent = function4Lambda3;
        this.linkContent = function4Lambda4;
        this.footerContent = function4Lambda5;
        this.actionContent = function4Lambda6;
        this.onClick = function1;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object invoke, Object obj) {
        Composer composer = (Composer) invoke;
        ((Integer) obj).intValue();
        // The first flag word gets bit 0 forced on before conversion, e.g. 6 becomes 7; the second
        // word is converted without that change.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // Argument order must match libraryList: the content lambdas go title, subtitle, body,
        // link, footer, action, followed by onClick, then the composer and both flag words.
        ColorResolver.libraryList(this.items, this.modifier, this.contentModifier, this.style, this.shape, this.colors, this.size, this.titleContent, this.subtitleContent, this.bodyContent, this.linkContent, this.footerContent, this.actionContent, this.onClick, composer, updatedFlags, updatedFlags2);
        return Unit.INSTANCE;
    }
}
