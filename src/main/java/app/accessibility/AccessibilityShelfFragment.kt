/*
 * Shows the accessibility shelf as a vertical list and drives it through an injected
 * AccessibilityIssueUpdater. The updater is injected in onCreate, attached in onViewCreated and
 * detached in onDestroyView. While attached, it loads the first row and the other rows, refreshes
 * the downloaded state of items on resume, and collects a row's issues when showFirstCalvitraRow
 * asks for them. The updater reaches the adapter through the adapter property and reports failures
 * through showError.
 */
package app.accessibility

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audioplayer.VoiceListAdapter
import app.databinding.AccessibilityFragmentBinding
import widget.model.ShelfItem
import app.main2.BaseIssueFragment

import app.statistics3.StatsEvent
import bb.StatsEvent as StatsEventType
import app.widget.DividerDecoration
import at.apa.pdfwlclient.straubing_tagblatt.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class AccessibilityShelfFragment : BaseIssueFragment() {

    @Inject
    lateinit var accessibilityShelfPresenter: AccessibilityIssueUpdater
    /**
     * Read only in onResume; while it is empty, no downloaded-flag refresh starts.
     */
    var items: List<ShelfItem> = emptyList()
    private var issueAdapter: VoiceListAdapter? = null
    /**
     * Assigned in onCreateView, so onStart and onPause depend on the view having been created
     * first.
     */
    private lateinit var binding: AccessibilityFragmentBinding


    override fun getScreenName(): String {
        return "MAIN_ACCESSIBILITYSHELF"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated and onDestroyView use the updater.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.fragment_accessibility, container, false)
        binding = AccessibilityFragmentBinding.bind(view)
        issueAdapter = VoiceListAdapter(this@AccessibilityShelfFragment)
        binding.recyclerview.also { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = issueAdapter

            val decoration = DividerDecoration(recyclerView.context)
            // Without the drawable no divider is added. return@also leaves only this block, so the
            // item listener below is still set.
            decoration.divider = recyclerView.context.getDrawable(R.drawable.divider_accessibility_shelf) ?: return@also
            recyclerView.addItemDecoration(decoration)
        }
        issueAdapter?.issueListener = OpenShelfItemAction(this)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        accessibilityShelfPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()

        if (items.isNotEmpty()) {
            // Runs on each resume while items is non-empty, in a coroutine tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                accessibilityShelfPresenter.updateDownloadedFlag(items)
            }
        }
        statsManager.sendEvent(StatsEvent().apply { type = StatsEventType.AccessibilityShelf })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accessibilityShelfPresenter.attachView(this)
        
        // The two loads run as separate coroutines, so neither waits for the other.
        lifecycleScope.launch {
            accessibilityShelfPresenter.loadFirstCalviTraRowIssues()
        }

        lifecycleScope.launch {
            accessibilityShelfPresenter.loadRowIssues()
        }
    }

    override fun onStart() {
        super.onStart()
        // The content is visible only between onStart and onPause; INVISIBLE keeps its layout
        // space while it is hidden.
        binding.coordinator.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        binding.coordinator.visibility = View.INVISIBLE
    }

    override fun getTitle(): String {
        return getString(R.string.bottombar_menu_accessibilityshelf)
    }

    /** The shelf's adapter ([issueAdapter]), which the presenter hands the rows to. */
    val adapter: VoiceListAdapter?
        get() = issueAdapter

    /** Shows a failed shelf load: the error's message in a snackbar. */
    fun showError(throwable: Throwable) {
        hideLoading()
        // showSnackBar takes an Exception, so any other Throwable is wrapped; the message still
        // comes from the original throwable.
        showSnackBar(throwable as? Exception ?: Exception(throwable), throwable.message)
    }

    /**
     * The first shelf row stored on the device ([rowConfigId], its category id; 0 when none is
     * stored yet): its issues are loaded into the shelf, as many as the backend path asks for when
     * the row gives no page size.
     */
    fun showFirstCalvitraRow(rowConfigId: Int) {
        // Zero means no row is stored, so nothing is requested. Otherwise the first page of five
        // issues for that category id is collected.
        if (rowConfigId == 0) {
            return
        }
        lifecycleScope.launch {
            accessibilityShelfPresenter.collectFlows(
                app.model2.ShelfIssuesRequest(page = 0, size = 5, criteria = app.model2.ShelfIssuesRequestCriteria(rowConfigId))
            )
        }
    }
}
