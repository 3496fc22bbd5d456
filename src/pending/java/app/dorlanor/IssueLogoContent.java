package app.dorlanor;

import android.content.Context;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/**
 * Kind 0 draws the section's issue logo. Other kinds draw a w0 item inside a column, passing flag
 * through.
 */
public final class IssueLogoContent implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public IssueLogoContent(int kind, Object payload, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object scope, Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        o1.m fillSize = o1.m.b;

        switch (kind) {
            case 0: {
                var section = (ArticleSection) payload;
                var boxScope = (androidx.compose.foundation.lazy.LazyItemScopeImpl) obj;
                var composer = (androidx.compose.runtime.Composer) scope;
                int i = (Integer) arg;
                boxScope.getClass();
                if (composer.shouldExecute(i & 1, (i & 17) != 16)) {
                    var context = (Context) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
                    var builder = new coil3.request.ImageRequest.Builder(context);
                    // SectionItemsBuilder adds this item only when issueLogo is non-null.
                    builder.c = section.issueLogo;
                    builder.i = new ig.c_2();
                    gg.j_2.a(builder);
                    var request = builder.build();
                    // Full width, with top and bottom padding from dimens, then a fixed height
                    // from article_tiles_issue_logo_height.
                    var sectionTheme = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(fillSize, 1.0f);
                    var modifier = j0.t0_2.v(sectionTheme, 0.0f, og.a_2.s(R.dimen.article_tiles_issue_logo_padding_top, composer), 0.0f, og.a_2.s(R.dimen.article_tiles_issue_logo_padding_bottom, composer), 5);
                    var logoModifier = androidx.compose.foundation.layout.SizeKt.d(modifier, og.a_2.s(R.dimen.article_tiles_issue_logo_height, composer));
                    androidx.compose.ui.graphics.BlendModeColorFilter imageFillTheme;
                    // With flag, the image gets a androidx.compose.ui.graphics.BlendModeColorFilter built from R.color.on_primary. Without
                    // it, null is passed.
                    if (flag) {
                        composer.startReplaceGroup(680302919);
                        imageFillTheme = new androidx.compose.ui.graphics.BlendModeColorFilter(ng.d0_2.k(R.color.on_primary, composer), 5);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-385402435);
                        composer.endReplaceGroup();
                        imageFillTheme = null;
                    }
                    tf.n_2.a(request, logoModifier, null, null, imageFillTheme, composer, 48, 1784);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                var style = (androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl) payload;
                var column = (androidx.compose.foundation.layout.BoxScopeInstance) obj;
                var composer = (androidx.compose.runtime.Composer) scope;
                int i = (Integer) arg;
                // When the column bits are unset, they are filled from composer.changed(column) before
                // the skip check: 4 if it reports true, otherwise 2.
                if ((i & 6) == 0) {
                    i |= composer.changed(column) ? 4 : 2;
                }
                if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
                    var variant = androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.INSTANCE;
                    var alignment = androidx.compose.ui.Alignment.Companion.getTopCenter();
                    // Places the item within the column using alignment androidx.compose.ui.Alignment.Companion.getTopCenter().
                    var modifier = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(fillSize, alignment);
                    variant.a(style, flag, modifier, 0L, 0L, 0.0f, composer, 1572864);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return unit;
    }
}
