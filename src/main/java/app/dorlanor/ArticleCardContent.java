package app.dorlanor;

/**
 * Calls ArticleCard again with the captured arguments. A fixed 1 goes through y0.p_2.A.
 */
public final class ArticleCardContent implements rp.p_2 {
    public final rp.l_2 onClick;
    public final boolean enabled;
    public final float elevation;
    public final boolean flagA;
    public final DorlaNorCurrentState shape;
    public final boolean flagB;

    public ArticleCardContent(boolean enabled, float elevation, boolean flagA, boolean flagB, DorlaNorCurrentState shape, rp.l_2 onClick, int flags) {
        this.enabled = enabled;
        this.elevation = elevation;
        this.flagA = flagA;
        this.flagB = flagB;
        this.shape = shape;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        y0.f0_2 composer = (y0.f0_2) composerObj;
        ((Integer) flagsObj).getClass();
        int changedFlags = y0.p_2.A(1);
        app.dorlanor.DorlaNorKt.ArticleCard(enabled, elevation, flagA, flagB, shape, onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
