/*
 * Re-invokes ColorResolver.libraryList with a fixed set of arguments. The constructor captures the
 * item list, two modifiers, a style, an h1_2 value, colors, a FloatPair, six r_2 slot lambdas, an
 * l_2 callback and two int flag words. invoke replays them all with the composer it receives,
 * reading and discarding its Integer argument.
 */
package app.ui2;

import billing2.ColorResolver;

import dp.z_2;

import j0.h1_2;

import java.util.List;

import app.lazy.u_2;

import rp.l_2;
import rp.p_2;
import rp.r_2;

import y0.f0_2;

public final class SectionContent implements p_2 {
    public final ContentColors colors;
    public final o1.p_2 contentModifier;
    public final int changedFlags;
    public final int changedFlags2;
    public final r_2 footerContent;
    public final r_2 actionContent;
    public final l_2 onClick;
    public final r_2 bodyContent;
    public final r_2 linkContent;
    public final List items;
    public final u_2 style;
    public final o1.p_2 modifier;
    public final h1_2 shape;
    public final FloatPair size;
    public final r_2 subtitleContent;
    public final r_2 titleContent;

    /**
     * The typography parameter is stored in shape, and the six lambdas are stored in order as
     * title, subtitle, body, link, footer and action content.
     */
    public SectionContent(List list, o1.p_2 modifier2, o1.p_2 modifier22, u_2 style2, h1_2 typography, ContentColors contentColors, FloatPair floatPair, r_2 function4Lambda, r_2 function4Lambda2, r_2 function4Lambda3, r_2 function4Lambda4, r_2 function4Lambda5, r_2 function4Lambda6, l_2 function1, int i, int i2) {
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
        f0_2 composer = (f0_2) invoke;
        ((Integer) obj).intValue();
        // Only the first flag word gets bit 0 set before y0.p_2.A; for example, changedFlags 6
        // becomes 7 first. The second word goes to y0.p_2.A as stored.
        int updatedFlags = y0.p_2.A(this.changedFlags | 1);
        int updatedFlags2 = y0.p_2.A(this.changedFlags2);
        ColorResolver.libraryList(this.items, this.modifier, this.contentModifier, this.style, this.shape, this.colors, this.size, this.titleContent, this.subtitleContent, this.bodyContent, this.linkContent, this.footerContent, this.actionContent, this.onClick, composer, updatedFlags, updatedFlags2);
        return z_2.a;
    }
}
