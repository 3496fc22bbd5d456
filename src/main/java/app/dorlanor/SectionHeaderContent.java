/*
 * Stores the arguments of one DorlaNorKt.GroupSection call and repeats that call, in the same
 * argument order, each time it is invoked with a Composer. It returns Unit so that it can serve as
 * a two-argument function.
 */
package app.dorlanor;

public final class SectionHeaderContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 contentB;
    public final boolean flagA;
    public final boolean flagB;
    public final androidx.compose.foundation.lazy.LazyListState colors;
    /**
     * Changed flags supplied by whoever built this object. invoke reuses them on every call with
     * bit 0 added, so 4 goes in as 5.
     */
    public final int flags;
    public final kotlin.jvm.functions.Function1 contentA;
    public final ReadyState section;
    public final androidx.compose.ui.Modifier modifier;

    public SectionHeaderContent(androidx.compose.ui.Modifier modifier, androidx.compose.foundation.lazy.LazyListState colors, ReadyState section, kotlin.jvm.functions.Function1 contentA, kotlin.jvm.functions.Function1 contentB, boolean flagA, boolean flagB, int flags) {
        this.modifier = modifier;
        this.colors = colors;
        this.section = section;
        this.contentA = contentA;
        this.contentB = contentB;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) receiver;
        ((Integer) arg).getClass();
        // flags gets its low bit set before going through RecomposeScopeImplKt.updateChangedFlags. The incoming Integer is only
        // null-checked.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        app.dorlanor.DorlaNorKt.GroupSection(modifier, colors, section, contentA, contentB, flagA, flagB, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
