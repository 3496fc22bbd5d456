/*
 * Handles clicks for the reader's navigation and debug controls, with the action number choosing
 * the behaviour. Actions 0 and 1 step the pager back or forward within the adapter's item range
 * and then refresh the navigation buttons. Any other action builds a debug dialog whose switches,
 * spinners and buttons are preset from the current debug settings and wired to PdfActionFunction
 * instances, page and issue actions, and listeners that take the dialog.
 */
package pdfreader.controls

import android.app.Dialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import at.apa.pdfiumandroid.PdfiumCore
import at.apa.pdfreader.PDFView
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.switchmaterial.SwitchMaterial
import debug.DebugSettings
import debug.DebugSwitchListener
import debug.DialogSwitchListener
import debug.IssueSpinnerListener
import app.debug.PagePosition
import selection.AddonIconPositionSelection
import app.pdf.PdfViewDefaults

class PdfClickListener(
    val view: PDFView,
    val action: Int
) :
    View.OnClickListener {

    override fun onClick(clicked: View?) {
        when (action) {
            0 -> {
                // Stays on the first page rather than moving to index -1; the buttons are
                // refreshed either way.
                if (view.viewPager.currentItem > 0) {
                    view.viewPager.setCurrentItem(view.viewPager.currentItem - 1)
                }
                view.updateNavigationButtons()
            }
            1 -> {
                // The last valid index is item count minus one: with 5 items the pager advances
                // only from index 3 or lower, and with no adapter the limit is 0 so it never
                // advances.
                val n = (view.viewPager.currentItem < (view.pdfAdapter?.items?.size?.minus(1) ?: 0))
                if (n) {
                    view.viewPager.setCurrentItem(view.viewPager.currentItem + 1)
                }
                view.updateNavigationButtons()
            }
            else -> {
                val pdfiumCore: PdfiumCore = PDFView.pdfiumCore
                val debugTag = DebugSettings.tag
                view.let { pdfView ->
                    // Redraws the current page when a debug option changes
                    val refreshPage = PdfActionFunction(view, 1)
                    val dialog = Dialog(pdfView.context)
                    dialog.setContentView(R.layout.debug_dialog)
                    // Each switch gets its current value before its listener is attached, so
                    // setting the initial state does not trigger a redraw.
                    dialog.findViewById<SwitchMaterial>(R.id.show_grid_switch).run {
                        isChecked = DebugSettings.showGrid
                        setOnCheckedChangeListener(DebugSwitchListener(refreshPage, 0))
                    }
                    dialog.findViewById<SwitchMaterial>(R.id.show_pdf_annotations).run {
                        isChecked = DebugSettings.showAnnotations
                        setOnCheckedChangeListener(DebugSwitchListener(refreshPage, 1))
                    }
                    // Unlike the other switches, this one uses DialogSwitchListener with the
                    // reload action 2 instead of the redraw action.
                    dialog.findViewById<SwitchMaterial>(R.id.width_optimized_switch).run {
                        isChecked = PdfViewDefaults.showGrid
                        setOnCheckedChangeListener(DialogSwitchListener(dialog, PdfActionFunction(view, 2)))
                    }
                    dialog.findViewById<SwitchMaterial>(R.id.display_blocks_switch).run {
                        isChecked = PdfViewDefaults.showBorders
                        setOnCheckedChangeListener(DebugSwitchListener(refreshPage, 2))
                    }
                    // Entries are the enum constant names in declaration order, so an entry's
                    // position equals its index in PagePosition.entries, which the preselection
                    // below relies on.
                    val dataObject = PagePosition.entries.map { it.name }
                    val dataAdapter =
                        ArrayAdapter(pdfView.context, R.layout.spinner_item, dataObject)

                    dialog.findViewById<Spinner>(R.id.icons_position_picker).run {
                        adapter = dataAdapter
                        onItemSelectedListener = AddonIconPositionSelection(refreshPage)
                        setSelection(PagePosition.entries.indexOf(PdfViewDefaults.defaultPagePosition))
                    }
                    dialog.findViewById<Button>(R.id.open_issue).setOnClickListener(
                        DialogActionClickListener(
                            OpenDebugIssueAction(view),
                            dialog
                        )
                    )
                    // The limit shown and passed to the page listener is the adapter's item count,
                    // or 0 when there is no adapter.
                    val maxPage = pdfView.pdfAdapter?.items?.size ?: 0
                    dialog.findViewById<TextView>(R.id.max_page_value).text = "Max: $maxPage"
                    val getPage = GoToPageAction(view)
                    dialog.findViewById<Button>(R.id.open_page).setOnClickListener(
                        OpenPageClickListener(
                            dialog,
                            getPage,
                            maxPage
                        )
                    )
                    // Issue choices show the second element of each name pair, and the picker
                    // starts at the first entry.
                    val dataObject2 = DebugSettings.issueNames.map { it.second }
                    val dataAdapter2 =
                        ArrayAdapter(pdfView.context, R.layout.spinner_item, dataObject2)
                    dataAdapter2.setDropDownViewResource(R.layout.spinner_item)
                    dialog.findViewById<Spinner>(R.id.issue_picker).apply {
                        adapter = dataAdapter2
                        onItemSelectedListener = IssueSpinnerListener()
                        setSelection(0)
                    }
                    // These buttons map to PdfActionFunction action 4, which falls to its default
                    // branch and lists the current pages' folder, action 0 for the current page's
                    // own folder, and action 3 to pick a new PDF, each wrapped together with the
                    // dialog.
                    dialog.findViewById<Button>(R.id.show_xml_files).setOnClickListener(
                        DialogActionClickListener(
                            PdfActionFunction(view, 4),
                            dialog
                        )
                    )
                    dialog.findViewById<Button>(R.id.show_page_xml).setOnClickListener(
                        DialogActionClickListener(
                            PdfActionFunction(view, 0),
                            dialog
                        )
                    )
                    dialog.findViewById<Button>(R.id.open_pdf_file).setOnClickListener(
                        DialogActionClickListener(
                            PdfActionFunction(view, 3),
                            dialog
                        )
                    )
                    dialog.show()
                }
            }
        }
    }
}
