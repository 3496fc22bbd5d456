/*
 * Handles taps on the search screen, with type choosing the action. Type 0 reruns search setup
 * with argument 2, but only when online. Any other value flips the search mode, clears the query,
 * adapter and result views, then runs setup with argument 0.
 */
package search

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import kotlinx.coroutines.launch

class SearchClickListener(private val activity: SearchActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // When offline, it shows a snackbar and returns without launching anything.
                if (!activity.hasInternetConnection) {
                    activity.showSnackbar(R.string.search_offline_try_later)
                    return
                }
                activity.lifecycleScope.launch { activity.searchSetupJob(2, activity) }
            }
            else -> {
                activity.searchModeToggled = !activity.searchModeToggled
                activity.binding.semanticSearchButton.isSelected = activity.searchModeToggled
                activity.searchQuery = null
                activity.searchAdapter = null
                activity.binding.searchView.setQuery("", false)
                activity.binding.resultHeader.visibility = View.GONE
                activity.binding.resultRegionchipScrollview.visibility = View.GONE
                activity.invalidateOptionsMenu()
                activity.binding.searchView.requestFocus()
                // The reset above runs first, so setup starts with an empty query and no adapter.
                activity.lifecycleScope.launch { activity.searchSetupJob(0, activity) }
            }
        }
    }

}
