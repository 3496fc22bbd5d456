/*
 * Holds three composable bodies behind one four-argument function, chosen by kind. Kinds 0 and 1
 * take a column scope and a string key and forward to ComposableLambdaRefs entries, casting
 * options, callbacks and theme to padding, colors and view model. Any other kind draws one
 * GroupChip picked from a list by index. Each body first fills the unset bits of the incoming
 * flags from composer checks, then either runs or calls composer.R().
 */
package ui.compose

import app.article.rows.ListHeader
import app.dorlanor.DorlaNorKt
import app.render.ComposableLambdaRefs
import app.ui.theme.DorlaNorViewModel
import app.ui2.LicenseScreenColors
import app.ui2.LicenseScreenPadding
import j0.o_2
import app.lazy.d_2
import y0.f0_2

/**
 * Composable content lambdas sharing one class; [kind] selects which body runs
 * with the captured [options], [callbacks] and [theme].
 */
class ComposeContentLambda(
    private val options: Any,
    private val callbacks: Any,
    private val theme: Any,
    private val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val columnScope = p1 as o_2
                val key = p2 as String
                val composer = p3 as f0_2
                val flags = (p4 as Number).toInt()
                val selfFlags = flags
                var localFlags = selfFlags
                // Mask 6 covers the first argument and mask 48 the second, and each is filled only
                // when zero. For flags 0 with both composer.f checks true, localFlags becomes 4 or
                // 32 = 36, and with both false it becomes 18.
                if (selfFlags and 6 == 0) localFlags = localFlags or (if (composer.f(columnScope)) 4 else 2)
                if (selfFlags and 48 == 0) localFlags = localFlags or (if (composer.f(key)) 32 else 16)
                // composer.O gets bit 1 and whether localFlags and 147 differs from 146. This is
                // true for 36 and 18 and false only when bits 2, 16 and 128 are set and bit 1 is
                // clear.
                if (composer.O(localFlags and 1, localFlags and 147 != 146)) {
                    // The flags passed on keep the bits under masks 14 and 112 and add 196608. For
                    // localFlags 36 this gives 4 or 32 or 196608 = 196644.
                    ComposableLambdaRefs.TEXT_ROW_LAMBDA.f(
                        columnScope, key,
                        options as LicenseScreenPadding,
                        callbacks as LicenseScreenColors,
                        theme as DorlaNorViewModel,
                        composer,
                        (localFlags and 14) or 196608 or (localFlags and 112)
                    )
                } else {
                    composer.R()
                }
            }

            1 -> {
                val columnScope = p1 as o_2
                val key = p2 as String
                val composer = p3 as f0_2
                val flags = (p4 as Number).toInt()
                val selfFlags = flags
                var localFlags = selfFlags
                if (selfFlags and 6 == 0) localFlags = localFlags or (if (composer.f(columnScope)) 4 else 2)
                if (selfFlags and 48 == 0) localFlags = localFlags or (if (composer.f(key)) 32 else 16)
                if (composer.O(localFlags and 1, localFlags and 147 != 146)) {
                    // The card is drawn only when zp.e_2.q0(key) is false. Each branch opens
                    // composer.X with its own number, and the composer.p(false) below closes
                    // either one.
                    val hasFilters = !zp.e_2.q0(key)
                    if (hasFilters) {
                        composer.X(4209597)
                        ComposableLambdaRefs.CARD_LAMBDA.f(
                            columnScope, key,
                            options as LicenseScreenPadding,
                            callbacks as LicenseScreenColors,
                            theme as DorlaNorViewModel,
                            composer,
                            (localFlags and 14) or 196608 or (localFlags and 112)
                        )
                    } else {
                        composer.X(130555169)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
            }

            else -> {
                val lazyItemScope = p1 as d_2
                val index = (p2 as Number).toInt()
                val composer = p3 as f0_2
                val flags = (p4 as Number).toInt()
                val selfFlags = flags
                var localFlags = selfFlags
                if (selfFlags and 6 == 0) localFlags = localFlags or (if (composer.f(lazyItemScope)) 4 else 2)
                // Here the second argument is an Int index, checked with composer.d rather than
                // composer.f.
                if (selfFlags and 48 == 0) localFlags = localFlags or (if (composer.d(index)) 32 else 16)
                if (composer.O(localFlags and 1, localFlags and 147 != 146)) {
                    // An index outside options throws IndexOutOfBoundsException. The chip is
                    // selected when its key equals the key of the ListHeader in callbacks, and
                    // theme becomes the chip's ListHeader callback.
                    val item = (options as List<ListHeader>)[index]
                    composer.X(1503782874)
                    DorlaNorKt.GroupChip(
                        item = item,
                        selected = (callbacks as ListHeader).key == item.key,
                        theme as (ListHeader) -> Unit,
                        composer,
                        0
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
            }
        }
    }
}
