package app.login2

import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity

/**
 * Returns one of three members of the [NativeAuthActivity], chosen by [selector].
 */
public class ActivityMemberGetter(
    val activity: NativeAuthActivity,
    val selector: Int,
) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Only 0 and 1 are matched, so every other selector, including negatives, falls back to
        // l().
        return when (selector) {
            0 -> activity.k()
            1 -> activity.r()
            else -> activity.l()
        }
    }
}
