/*
 * Shows a screen for entering a voucher code and listing the available vouchers, driven by a
 * SubscriptionViewModel. onCreateView looks up the views and wraps the ones it needs in a
 * BindingHolder. onViewCreated wires the next button to consumeTalvaZo and collects the view
 * model's uiState while the view exists. A non-empty loaded list fills the adapter and hides the
 * input, an empty list shows the input, an error event shows a snackbar, and a consumed event pops
 * the fragment off the back stack. Connectivity callbacks switch between the content and the
 * no-connection layout, and they restart loading while nothing has been loaded.
 */
package talvazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import errors.ErrorReporter
import app.event.ConnectionStateHolder
import app.events.InputHiddenEvent
import app.events.InputShownEvent
import logging.AppLog
import app.model2.Voucher
import talvazo.VoucherAdapter as RegionAdapter
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsEventType
import app.ui.binding.BindingHolder
import app.ui.binding.StatusViewBinding
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.OfflineMessageType
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Fragment showing the abo code screen
 */
class TalvaZoFragment : BaseHiltFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! uses elsewhere expect to run
     * only while the view exists.
     */
    private var binding: BindingHolder? = null

    /** list holding the available Voucher
     */
    var aboCodes: List<Voucher?> = emptyList()

    /** the clicked issue id, read from the arguments
     */
    var clickedIssueId: String? = null

    /** adapter for the abo codes
     */
    lateinit var talvaZoAdapter: RegionAdapter

    /** helper for showing the no connection state
     */
    @Inject
    lateinit var viewUtil: AppUiHelper

    //region lifecycle
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_talvazo, container, false)
        val talvazo: TextInputEditText
        // Each lookup reports a missing view and returns null from onCreateView, so the fragment
        // gets no view and binding stays null.
        view.findViewById<TextInputEditText>(R.id.talvazo).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo))
                return null
            }
            talvazo = it
        }
        val talvazoEntry: TextView
        view.findViewById<TextView>(R.id.talvazo_header).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo_header))
                return null
            }
            talvazoEntry = it
        }
        val talvazoInput: TextInputLayout
        view.findViewById<TextInputLayout>(R.id.talvazo_input).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo_input))
                return null
            }
            talvazoInput = it
        }
        val talvazoNext: Button
        view.findViewById<Button>(R.id.talvazo_next).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo_next))
                return null
            }
            talvazoNext = it
        }
        val talvazoRecyclerview: RecyclerView
        view.findViewById<RecyclerView>(R.id.talvazo_recyclerview).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo_recyclerview))
                return null
            }
            talvazoRecyclerview = it
        }
        val talvazoText: TextView
        view.findViewById<TextView>(R.id.talvazo_text).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.talvazo_text))
                return null
            }
            talvazoText = it
        }
        val guideline10pH: Guideline
        view.findViewById<Guideline>(R.id.guideline10p_h).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline10p_h))
                return null
            }
            guideline10pH = it
        }
        val guideline20p: Guideline
        view.findViewById<Guideline>(R.id.guideline20p).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline20p))
                return null
            }
            guideline20p = it
        }
        val guideline80p: Guideline
        view.findViewById<Guideline>(R.id.guideline80p).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.guideline80p))
                return null
            }
            guideline80p = it
        }
        val noConnectionLayout: View
        view.findViewById<View>(R.id.no_connection_layout).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.no_connection_layout))
                return null
            }
            noConnectionLayout = it
        }
        // The no-connection layout gets its own binding, and the connectivity callbacks show and
        // hide its rootView.
        val noConnectionBinding: StatusViewBinding = StatusViewBinding.bindNoConnection(noConnectionLayout)
        val progressLoading: TintedProgressBar
        view.findViewById<TintedProgressBar>(R.id.progress_loading).also {
            if (it == null) {
                ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_loading))
                return null
            }
            progressLoading = it
        }
        // The inflated root must be a ConstraintLayout, or the cast below throws.
        binding = BindingHolder(
            viewRoot = view as ConstraintLayout,
            talvazo = talvazo,
            talvazoInput = talvazoInput,
            talvazoNext = talvazoNext,
            talvazoRecyclerview = talvazoRecyclerview,
            noConnection = noConnectionBinding
        )
        // Missing arguments or a missing key leave clickedIssueId null.
        arguments?.let { args: Bundle -> clickedIssueId = args.getString(ARG_ISSUE_ID) }
        AppLog.i(
            "TalvaZoFragment onCreateView: clickedIssueId=" + clickedIssueId
        )
        // set up the adapter for the abo codes
        talvaZoAdapter = RegionAdapter(requireContext(), connectionMonitor)
        return binding!!.viewRoot
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    //endregion

    //region callbacks
    override fun onResume() {
        super.onResume()

        // send screen stats
        val event = StatsEvent().apply { type = StatsEventType.TalvaZoScreen }
        // Sent on every resume, so each return to the screen counts again.
        statsManager.sendEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.talvazoNext.setOnClickListener {
            // Sends the raw text of the code field; this listener does no trimming and no empty
            // check.
            subscriptionViewModel.consumeTalvaZo(binding!!.talvazo.text.toString())
        }

        // Collection runs in the view lifecycle scope, so it stops with the view and starts again
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            subscriptionViewModel.uiState.collect { event ->
                // show the correct loading state...
                if (event is OnAboCodesLoaded) {
                    // An empty list calls setInputVisible(false), which shows the input field; a
                    // non-empty list calls it with true, which hides the input field.
                    if (event.aboCodes.isEmpty()) {
                        setInputVisible(false)
                    } else {
                        // show abo codes in the UI...
                        setInputVisible(true)
                        // The list is kept so onInternetConnected does not reload once codes have
                        // been loaded.
                        aboCodes = event.aboCodes
                        // Items are set before the adapter is attached, so the RecyclerView binds
                        // the new list when the adapter is attached.
                        talvaZoAdapter.items = event.aboCodes
                        binding!!.talvazoRecyclerview.adapter = talvaZoAdapter
                    }
                }
                if (event is TalvaZoError) {
                    // Shows event.error in a snackbar on the hosting activity.
                    AppUtils.createSnackbar(requireActivity(), event.error).show()
                }
                if (event is OnTalvaZoConsumed) {
                    // Leaves the screen at once after a code has been consumed.
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        }

        // A null connection state counts as offline and shows the no-connection layout instead of
        // loading.
        if (ConnectionStateHolder.state.value?.isConnected == true) {
            subscriptionViewModel.startLoading()
        } else {
            // show the no connection layout view
            onNoInternetConnection()
        }
    }

    override fun onInternetConnected() {
        super.onInternetConnected()
        // hide the no connection layout view
        binding!!.noConnection.rootView.visibility = View.GONE
        // Brings back the content that onNoInternetConnection hid; loading restarts only while no
        // codes are stored.
        setContentVisible(true)
        // retry our page?....
        if (aboCodes.isEmpty()) subscriptionViewModel.startLoading()
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        // show the no connection layout view
        viewUtil.showNoConnectionState(
            OfflineMessageType.OFFLINE_TALVAZO,
            binding!!.noConnection.rootView
        )
        // Shown after showNoConnectionState has filled it with the message for this screen.
        binding!!.noConnection.rootView.visibility = View.VISIBLE
        setContentVisible(false)
    }
    //endregion

    //region util
    private fun setInputVisible(visible: Boolean) {
        // true hides the input field and posts InputHiddenEvent; false shows it and posts
        // InputShownEvent.
        if (visible) {
            viewModel.postEvent(InputHiddenEvent)
            binding!!.talvazoInput.visibility = View.GONE
        } else {
            viewModel.postEvent(InputShownEvent)
            binding!!.talvazoInput.visibility = View.VISIBLE
        }
    }

    private fun setContentVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the content's place in the layout while the
        // no-connection view is shown.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding!!.talvazoInput.visibility = visibility
        binding!!.talvazoNext.visibility = visibility
        binding!!.talvazoRecyclerview.visibility = visibility
    }
    //endregion

    //region nested
    companion object {

        /** argument key for the clicked issue id
         */
        const val ARG_ISSUE_ID = "BUNDLE_ISSUE_ID"
    }

}
