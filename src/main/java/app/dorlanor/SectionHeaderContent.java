package app.dorlanor;

/**
 * Calls GroupSection again with the arguments it captured.
 */
public final class SectionHeaderContent implements rp.p_2 {
    public final rp.l_2 contentB;
    public final boolean flagA;
    public final boolean flagB;
    public final l0.u_2 colors;
    public final int flags;
    public final rp.l_2 contentA;
    public final ArticleSection section;
    public final o1.p_2 modifier;

    public SectionHeaderContent(o1.p_2 modifier, l0.u_2 colors, ArticleSection section, rp.l_2 contentA, rp.l_2 contentB, boolean flagA, boolean flagB, int flags) {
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
        y0.f0_2 composer = (y0.f0_2) receiver;
        ((Integer) arg).getClass();
        // flags gets its low bit set before going through y0.p_2.A. The incoming Integer is only
        // null-checked.
        int i = y0.p_2.A(flags | 1);
        app.dorlanor.DorlaNorKt.GroupSection(modifier, colors, section, contentA, contentB, flagA, flagB, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
