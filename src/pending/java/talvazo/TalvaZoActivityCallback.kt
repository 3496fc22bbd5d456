package talvazo

import at.apa.pdfwlclient.ui.talvazo.TalvaZoActivity

/**
 * Returns a value provided by the [TalvaZoActivity], chosen by [id].
 */
class TalvaZoActivityCallback(private val activity: TalvaZoActivity, private val id: Int) :
    () -> Any {
    override fun invoke(): Any {
        // Any id other than 0 or 1 falls through to the last branch.
        return when (id) {
            0 -> activity.k()
            1 -> activity.r()
            else -> activity.l()
        }
    }
}
