package app.dorlanor;

import app.article.rows.ArticleRowItem;
import app.article.rows.ListHeader;

/**
 * kind selects what is rendered: 0 OfflineBanner, 1 OpinionLabel, 2 ArticleLead, any other value
 * the coloured bar content. What first, second and flag mean depends on kind.
 */
public final class SectionTitleContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object second;
    public final Object first;
    public final boolean flag;

    /**
     * Always kind 3, so invoke takes the default branch.
     */
    public SectionTitleContent(u0.s0 topBar, boolean showLogo, kotlin.jvm.functions.Function2 color) {
        kind = 3;
        this.first = topBar;
        this.flag = showLogo;
        this.second = color;
    }

    /**
     * For kind 1, first must be an ArticleRowItem. For kind 2, first must be a modifier and second
     * an ArticleRowItem. Otherwise the casts in invoke throw ClassCastException.
     */
    public SectionTitleContent(boolean isRtl, Object paint, Object path, int flags, int kind) {
        this.kind = kind;
        this.flag = isRtl;
        this.first = paint;
        this.second = path;
    }

    /**
     * Always kind 0: first is the header and second the text function.
     */
    public SectionTitleContent(ListHeader label, boolean hasIcon, kotlin.jvm.functions.Function1 icon, int color) {
        this.kind = 0;
        this.first = label;
        this.flag = hasIcon;
        this.second = icon;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch (kind) {
            case 0: {
                var label = (ListHeader) first;
                var labelText = (kotlin.jvm.functions.Function1) second;
                var composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) arg).getClass();
                var composerCounter = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                app.dorlanor.DorlaNorKt.OfflineBanner(label, flag, labelText, composer, composerCounter);
                break;
            }
            case 1: {
                var state = (ArticleRowItem) first;
                var labelText = (kotlin.jvm.functions.Function1) second;
                var composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) arg).getClass();
                var composerCounter = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                app.dorlanor.DorlaNorKt.OpinionLabel(flag, state, labelText, composer, composerCounter);
                break;
            }
            case 2: {
                var modifier = (androidx.compose.ui.Modifier) first;
                var item = (ArticleRowItem) second;
                var composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) arg).getClass();
                var composerCounter = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                app.dorlanor.DorlaNorKt.ArticleLead(flag, modifier, item, composer, composerCounter);
                break;
            }
            default: {
                var colors = (u0.s0) first;
                var groupRef = (kotlin.jvm.functions.Function2) second;
                var composer = (androidx.compose.runtime.Composer) obj;
                int i = (Integer) arg;
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    composer.startReplaceGroup(-864297175);
                    composer.endReplaceGroup();
                    androidx.compose.runtime.ProvidableCompositionLocal lambda = androidx.compose.material3.ContentColorKt.getLocalContentColor();
                    // flag chooses colors.a over colors.d here, and colors.c over colors.f_3 for
                    // the second block.
                    long sectionRef = flag ? colors.a : colors.d;
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(lambda.provides(new androidx.compose.ui.graphics.Color(sectionRef)), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-893579015, new ModifierActionHandler(3, groupRef), composer), composer, 56);
                    // The second block, built with ModifierActionHandler kind 4, appears only when
                    // groupRef is non-null. Kind 3 still receives a null groupRef, which only
                    // changes its padding.
                    if (groupRef != null) {
                        composer.startReplaceGroup(-863399043);
                        long tilesContent = flag ? colors.c : colors.f_3;
                        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(lambda.provides(new androidx.compose.ui.graphics.Color(tilesContent)), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-782441013, new ModifierActionHandler(4, groupRef), composer), composer, 56);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-863079991);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
