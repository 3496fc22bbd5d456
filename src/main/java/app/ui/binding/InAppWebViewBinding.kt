package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.views.ApaSwipeToRefresh

/**
 * Holds the looked-up views of the screens that share it. Each screen fills and reads only its
 * own fields: the dorsaria dialog (dialog_submutation: [rootLayout], [dismissableView],
 * [downloadAllButton], [recyclerView], [titleView]), the fenlatro list (fragment_fenlatro:
 * [root], [noConnectionBinding], [noContentBinding], [recyclerView], [swipeRefresh]) and the
 * archive date picker sheet (the five-view constructor).
 */
class InAppWebViewBinding() {

    // dialog_submutation
    lateinit var rootLayout: ConstraintLayout
    lateinit var dismissableView: View
    lateinit var downloadAllButton: Button
    lateinit var titleView: TextView

    /** The list of dialog_submutation and of fragment_fenlatro. */
    lateinit var recyclerView: RecyclerView

    // fragment_fenlatro
    lateinit var root: FrameLayout
    lateinit var noConnectionBinding: StatusViewBinding
    lateinit var noContentBinding: StatusViewBinding
    lateinit var swipeRefresh: ApaSwipeToRefresh

    // the archive date picker sheet
    lateinit var negativeButton: Button
    lateinit var neutralButton: Button
    lateinit var positiveButton: Button
    lateinit var endDateText: TextView
    lateinit var datePicker: DatePicker

    constructor(
        negativeButton: Button,
        neutralButton: Button,
        positiveButton: Button,
        endDateText: TextView,
        datePicker: DatePicker,
    ) : this() {
        this.negativeButton = negativeButton
        this.neutralButton = neutralButton
        this.positiveButton = positiveButton
        this.endDateText = endDateText
        this.datePicker = datePicker
    }
}
