package app.region

import at.apa.pdfwlclient.straubing_tagblatt.R

/** Back press while no region is chosen yet: tells the user to select one. */
class RegionSelectionNeededAction(private val fragment: RegionsFragment) : () -> Any? {
    override fun invoke(): Any? {
        fragment.showError(R.string.region_selection_needed)
        return Unit
    }
}
