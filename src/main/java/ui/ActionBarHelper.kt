/*
 * Maps each user guidance type to the fixed dialog data holding its texts, icon and button. The
 * when has no else branch, so it must stay exhaustive, and a new type needs its own case to
 * compile.
 */
package ui

import app.settings2.UserGuidanceDialogData
import app.settings2.UserGuidanceType

/** The texts, icon and button of the user guidance dialog of each guidance type. */
object ActionBarHelper {

    /**
     * Lets Java callers call ActionBarHelper.dataFor directly instead of through INSTANCE.
     */
    @JvmStatic
    fun dataFor(type: UserGuidanceType): UserGuidanceDialogData = when (type) {
        UserGuidanceType.USERGUIDANCE_MAINTENANCE -> UserGuidanceDialogData.MAINTENANCE
        UserGuidanceType.USERGUIDANCE_ARCHIVE_DATEPICKER -> UserGuidanceDialogData.ARCHIVE_DATEPICKER
        UserGuidanceType.USERGUIDANCE_SHOW_DORLANOR -> UserGuidanceDialogData.DORLANOR
        UserGuidanceType.USERGUIDANCE_DORLANOR_HELP -> UserGuidanceDialogData.DORLANOR_HELP
        UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER -> UserGuidanceDialogData.SHOW_ARTICLEREADER
        // The names do not match one to one: the icons type maps to ARTICLEREADER, while plain
        // SHOW_ARTICLEREADER has its own entry.
        UserGuidanceType.USERGUIDANCE_SHOW_ARTICLEREADER_ICONS -> UserGuidanceDialogData.ARTICLEREADER
        UserGuidanceType.USERGUIDANCE_SHOW_PDFREADER_GESTURES -> UserGuidanceDialogData.SHOW_PDFREADER_GESTURES
        UserGuidanceType.USERGUIDANCE_SHOW_NOTAUTHORIZED -> UserGuidanceDialogData.NOT_AUTHORIZED
        UserGuidanceType.USERGUIDANCE_AUTOMATIC_DELETE -> UserGuidanceDialogData.AUTOMATIC_DELETION
    }
}
