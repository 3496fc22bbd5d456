package debug

import android.widget.CompoundButton
import app.pdf.PdfViewDefaults

/**
 * A drawing switch of the PDF reader's debug dialog: [flag] 0 the tile grid, 1 the link areas,
 * any other value the block borders. The page is redrawn ([refreshPage]) after each change.
 */
class DebugSwitchListener(
    private val refreshPage: () -> Unit,
    private val flag: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (flag) {
            0 -> DebugSettings.showGrid = isChecked
            1 -> DebugSettings.showAnnotations = isChecked
            else -> PdfViewDefaults.showBorders = isChecked
        }
        refreshPage()
    }
}
