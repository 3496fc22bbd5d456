/*
 * Runs one of five three-argument callbacks, picked by the integer given at construction. Each
 * kind casts the two constructor values and the three call arguments to its own types. Kind 0 and
 * the fallback both handle an AboErrorWrapper for an IssueResponse: kind 0 comes from a background
 * worker and the fallback from a dialog. Kinds 1 and 2 emit composable content, and kind 3 puts a
 * typeface span on a range of a Spannable. Every argument is cast before use, so a value of
 * another type throws ClassCastException.
 */
package app.datamanager

import android.graphics.Typeface
import android.text.Spannable
import app.article.rows.GroupChip
import app.dorlanor.DorlaNorComposables
import app.issue.AboErrorWrapper
import app.issues3.IssueListener
import app.model2.IssueResponse
import app.dorsaria.DorsariaDialog
import at.apa.pdfwlclient.data.workmanager.BackgroundPushWorker
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * Three-argument callbacks; [kind] selects which one runs.
 */
class DispatchLambda(private val kind: Int, private val context1: Any?, private val extra: Any?) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(issue: Any?, exception: Any?, message: Any?) {
        when (kind) {
            0 -> {
                val issueId = context1 as String
                val worker = extra as BackgroundPushWorker
                // These casts read nothing further. They only assert the argument types and throw
                // ClassCastException on a mismatch.
                issue as IssueResponse
                exception as AboErrorWrapper
                message as Boolean

                ss.d_2.a.k("Push -> BackgroundPushWorker Issue ($issueId) handleInvalidAboException -> cancel!")
                oa.s_2.e(worker.applicationContext).a("BackgroundPushWorker")
            }
            1 -> {
                val firstState = context1 as y0.w0_2
                val secondState = extra as y0.w0_2
                issue as j0.s_2
                val composer = exception as y0.f0_2
                val changed = message as Int

                // Bit 0 of changed is passed as it is. The second argument is false only when the
                // bits masked by 0x11 equal 16. For example, changed 17 gives true, while changed
                // 16 gives false and only composer.R runs.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    var onClick = composer.L()
                    // The value from composer.L is used as the click handler unless it is the
                    // y0.j_2.a marker. Only in that case is a new a0.f_2 built over both states
                    // and handed to composer.i0.
                    if (onClick === y0.j_2.a) {
                        onClick = a0.f_2(2, firstState, secondState)
                        composer.i0(onClick)
                    }
                    u0.c_2.b(onClick as () -> Unit, null, DorlaNorComposables.iconButtonContent, false, null, null, composer, 24630)
                } else {
                    composer.R()
                }
            }
            2 -> {
                val group = context1 as GroupChip
                val tintRef = extra as kotlin.jvm.internal.v_2
                issue as j0.o1_2
                val composer = exception as y0.f0_2
                val changed = message as Int

                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // Both branches open with composer.X under different keys and close with
                    // composer.p(false), so each X is paired with a p whether or not the pin icon
                    // is drawn.
                    if (group.isPinned) {
                        composer.X(919889705)
                        val modifier = j0.t0_2.v(o1.m.b, 0f, 0f, 8f, 0f, 11)
                        u0.i0_2.a(
                            qk.b_2.E(R.drawable.ic_dorlanor_pin_filled_24, composer),
                            ps.e_2.y(R.string.dorlanor_content_description_pin, composer),
                            modifier,
                            ng.d0_2.k(tintRef.t, composer),
                            composer,
                            384,
                            0
                        )
                        composer.p(false)
                    } else {
                        composer.X(920250390)
                        composer.p(false)
                    }
                    // The title is emitted in either case, after the optional pin icon, with the
                    // group-chip text style resource.
                    u0.u1_2.b(
                        group.title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                        ca.a_2.y(R.style.CustomFont_DorlaNor_Group_Chip, composer), composer, 0, 0, 131070
                    )
                } else {
                    composer.R()
                }
            }
            3 -> {
                val spannable = context1 as Spannable
                val intrinsics = extra as e3.c_2
                val spanStyle = issue as x2.k0_2
                val start = exception as Int
                val end = message as Int

                // Missing style parts fall back to defaults: no weight gives a3.u_2.z and no style
                // gives 0.
                val fontWeight = spanStyle.c ?: a3.u_2.z
                val fontStyle = spanStyle.d?.a ?: 0
                // 65535 lets every font synthesis kind apply
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val paragraph = intrinsics.u as e3.d_2
                val result = (paragraph.x as a3.k_2).b(spanStyle.f_3, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A result that is not an a3.g0_2 is wrapped together with the current paragraph.C
                // into a new head. That head is stored back in paragraph.C and supplies the
                // typeface. An a3.g0_2 result gives its own t directly.
                if (result !is a3.g0_2) {
                    val head = android.support.v4.media.session.s_2(result, paragraph.C)
                    paragraph.C = head
                    typeface = head.w as Typeface
                } else {
                    typeface = result.t as Typeface
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE covers start up to but not including end, and does not
                // grow when text is inserted at either edge. For example, start 2 and end 5 style
                // characters 2 to 4.
                spannable.setSpan(z2.b_2(1, typeface), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                context1 as DorsariaDialog
                extra as IssueListener
                issue as IssueResponse
                exception as AboErrorWrapper
                message as Boolean

                ss.d_2.a.k("DorsariaDialog -> handleInvalidAboException in DorsariaDialog with issueId=${issue.issueId}")
                // The dialog is passed both as itself and as the "DorsariaDialog" source, along
                // with the listener, the issue's id, mutation name and shortcut, the formatted
                // issueDate and the thumbnail url. When message is true, the wrapper passed on
                // carries the automatic-logout string from resources; otherwise the original
                // wrapper goes through unchanged.
                context1.authViewManager.openAuthViewForIssueAfterInvalidAbo(
                    context1,
                    extra,
                    "DorsariaDialog",
                    issue.issueId,
                    issue.mutation.name,
                    issue.mutation.shortcut,
                    null,
                    context1.dateUtil.formatZonedDateTime(issue.issueDate),
                    issue.firstPageThumbUrl,
                    if (message) {
                        exception.withErrorMessage(
                            context1.u0().getString(R.string.message_automatic_oauth2_logout)
                        )
                    } else {
                        exception
                    }
                )
            }
        }
    }
}
