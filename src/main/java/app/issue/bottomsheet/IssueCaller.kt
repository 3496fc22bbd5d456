package app.issue.bottomsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where the issue download bottom sheet was opened from; it picks the sheet's info text. Passed
 * in the sheet's arguments under "BUNDLE_CALLER".
 */
@Parcelize
enum class IssueCaller : Parcelable {
    BOOKMARK,
    SEARCH,
    OTHER,
}
