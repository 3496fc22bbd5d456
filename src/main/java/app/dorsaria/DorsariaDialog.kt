/*
 * Shows a full-screen, top-anchored dialog that lists the sub-issues of one main issue in a
 * horizontal list, with an optional button that opens the main issue through the parent fragment.
 * onCreate builds the dependency holder and reads both issues from the arguments. onCreateView
 * takes collaborators from that holder, binds the views, fills the list and registers the
 * activity-result launcher. Item taps return through the IssueListener callbacks. They either open
 * the whole main issue through the parent or open the tapped item with that launcher.
 */
package app.dorsaria

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InAppWebViewBinding
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import bb.StatsEvent
import at.apa.pdfwlclient.APAWlApp
import app.di.AppComponent2
import app.issue.IssueOpener
import androidx.core.os.BundleCompat
import kotlinx.coroutines.launch
import app.calvitra.SnapItemDecoration
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.di.AppComponent
import app.factory.MediaRequestFactory
import app.base2.DialogFragmentHolder
import androidx.activity.result.ActivityResultLauncher
import app.issues.BaseFragment
import app.issues2.AssetsHelper
import app.statistics3.StatisticsManager
import pg.BindingHolder
import errors.ErrorReporter
import app.data.AuthViewController
import app.issue.DownloadRepository
import app.issue.IssueOpenMetaData
import app.issue.IssueOpener2
import app.issue.handleOnActivityResultForIssueOpening
import app.base2.ScreenMarker
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.createStyledSnackbar
import app.util3.logDebug
import logging.AppLog
import widget.model.WidgetConfig
import app.model2.IssueResponse
import app.issues3.IssueItemAdapter
import app.issues3.IssueListener
import app.issues3.IssueScreen
import app.main2.BaseIssueFragment

class DorsariaDialog : DialogFragment(), ScreenMarker, IssueListener {
	lateinit var assetsHelper: AssetsHelper

	lateinit var statsManager: StatisticsManager

	lateinit var dateUtil: DateUtil

	lateinit var viewUtil: AppUiHelper
	lateinit var issueItemAdapterFactory: MediaRequestFactory
	lateinit var issueRepository: IssueOpener2
	lateinit var issueOpenHandler: IssueOpener
	lateinit var settingsStore: AuthViewController
	lateinit var downloadRepository: DownloadRepository
	var issueOpenLauncher: ActivityResultLauncher<Intent>? = null

	/**
	 * Both are read once in onCreate and stay null without arguments; the title, list fill, stats
	 * calls and open calls then skip their work.
	 */
	private var subIssues: ArrayList<IssueResponse>? = null
	private var mainIssue: IssueResponse? = null

	private lateinit var binding: InAppWebViewBinding
	private lateinit var dialogFragmentComponent: BindingHolder

	private var isResumed = false

	/** Download progress of the sub-issues is redrawn only while the dialog is resumed. */
	val isVisibleForUpdates: Boolean
		get() = isResumed

	/**
	 * Created on first access, which must come after onCreateView assigns issueItemAdapterFactory;
	 * earlier access would throw on the unset lateinit.
	 */
	private val adapter: IssueItemAdapter by lazy { issueItemAdapterFactory.createWithDefaults(IssueScreen.SUBMUTATION_DIALOG) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppLog.d("DorsariaDialog -> OnCreate")
		// The casts throw unless the application is an APAWlApp whose component is an
		// AppComponent2.
		val component = AppComponent((requireActivity().application as APAWlApp).getComponent() as AppComponent2)
		dialogFragmentComponent = BindingHolder(component.appComponent, component.self, DialogFragmentHolder(this))

		mainIssue = arguments?.let { androidx.core.os.BundleCompat.getParcelable(it, "EXTRA_MAINISSUE", IssueResponse::class.java) }
		val args = arguments
		subIssues = if (args != null) {
			// API 34 and later use the typed BundleCompat lookup, and older levels use the untyped
			// Bundle getter; a missing key yields null either way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) BundleCompat.getParcelableArrayList(args, "EXTRA_SUBISSUELIST", IssueResponse::class.java)
			else args.getParcelableArrayList("EXTRA_SUBISSUELIST")
		} else null
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		AppLog.d("DorsariaDialog -> onCreateView")
		val component = dialogFragmentComponent.component
		assetsHelper = component.assetsHelperProvider.get()
		statsManager = component.statsManagerProvider.get()
		dateUtil = component.dateUtilProvider.get()
		viewUtil = component.viewUtilProvider.get()
		issueItemAdapterFactory = dialogFragmentComponent.issueOpenHandlerProvider.get()
		issueRepository = dialogFragmentComponent.issueRepositoryProvider.get()
		issueOpenHandler = component.issueOpenerProvider.get()
		settingsStore = component.authViewManagerProvider.get()
		downloadRepository = component.downloadRepositoryProvider.get()

		// attachToRoot is false because the dialog fragment attaches the returned root itself.
		val v = inflater.inflate(R.layout.dialog_submutation, container, false)
		// Each required view is looked up in turn; the first missing one is reported below
		var missingId = R.id.close_button
		val closeButton: ImageButton? = ViewBindings.findChildViewById(v, R.id.close_button)
		if (closeButton != null) {
			missingId = R.id.dorsaria_dialogcontent
			if (ViewBindings.findChildViewById<ConstraintLayout>(v, R.id.dorsaria_dialogcontent) != null) {
				missingId = R.id.dorsaria_dismissableview
				val dismissView: View? = ViewBindings.findChildViewById(v, R.id.dorsaria_dismissableview)
				if (dismissView != null) {
					missingId = R.id.dorsaria_downloadall
					val downloadAll: Button? = ViewBindings.findChildViewById(v, R.id.dorsaria_downloadall)
					if (downloadAll != null) {
						missingId = R.id.dorsaria_recyclerview
						val recycler: RecyclerView? = ViewBindings.findChildViewById(v, R.id.dorsaria_recyclerview)
						if (recycler != null) {
							// Assumes the inflated root is a ConstraintLayout; any other root type
							// throws here.
							val layout = v as ConstraintLayout
							val title: TextView? = ViewBindings.findChildViewById(v, R.id.dorsaria_title)
							if (title != null) {
								val newBinding = InAppWebViewBinding()
								newBinding.rootLayout = layout
								newBinding.dismissableView = dismissView
								newBinding.downloadAllButton = downloadAll
								newBinding.recyclerView = recycler
								newBinding.titleView = title
								binding = newBinding

								binding.run {
									// Dismissing with state loss allowed means a tap after the
									// state is saved does not throw.
									closeButton.setOnClickListener { dismissAllowingStateLoss() }
									dismissableView.setOnClickListener { dismissAllowingStateLoss() }

									downloadAllButton.setOnClickListener {
										openSelectedIssue()
									}

									val card = subIssues
									val mainIssue1 = mainIssue
									// The title joins the first sub-issue's name with the main
									// issue's date, so sub-issue "Local" and a formatted date "D"
									// give "Local, D " followed by the title string.
									if (card != null && mainIssue1 != null && card.isNotEmpty()) {
										titleView.text = card[0].issueName + ", " + dateUtil.formatShortDate(mainIssue1.issueDate) + " " + getString(R.string.shelf_dorsaria_title)
									}
									// Orientation 0 is RecyclerView.HORIZONTAL, so the sub-issues
									// scroll sideways.
									recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), 0, false))
									recyclerView.setHasFixedSize(true)
									recyclerView.adapter = adapter
									val dec = SnapItemDecoration(1, this@DorsariaDialog)
									recyclerView.addItemDecoration(dec)
									// The list stays empty when no sub-issue list was passed.
									subIssues?.let { adapter.updateItems(it) }
									recyclerView.scrollToPosition(0)
									// The flag defaults to "true", so the button shows unless the
									// config turns it off.
									if (!assetsHelper.getBoolean("SHELF_DORSARIA_SHOW_LOADALL", "true")
									) downloadAllButton.visibility = View.GONE else downloadAllButton.visibility = View.VISIBLE
								}

								// The result is handled in a coroutine on this dialog's
								// lifecycleScope. Until this runs the launcher is null, and
								// onShelfItemChanged refuses to open anything.
								issueOpenLauncher = registerForActivityResult(StartActivityForResult()) { result ->
									lifecycleScope.launch { issueRepository.handleOnActivityResultForIssueOpening(result) }
								}
								return binding.rootLayout
							}
							missingId = R.id.dorsaria_title
						}
					}
				}
			}
		}
		// Reached when any lookup fails. missingId holds the ID of the first missing view, and the
		// title's ID is set only after the recycler was found. Returning null leaves the dialog
		// without content.
		ErrorReporter.fail("Missing required view with ID: " + v.resources.getResourceName(missingId))
		return null
	}

	override fun onDestroyView() {
		super.onDestroyView()
		AppLog.i("DorsariaDialog -> onDestroyView")
		// Releases the adapter's subscriptions together with the view.
		adapter.unregisterSubscriptions()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		AppLog.i("DorsariaDialog -> onViewCreated")
		// The screen is tracked only when a main issue was passed in.
		mainIssue?.let { statsManager.trackScreen(StatsEvent.OpenSubissueDialog, it) }
	}

	override fun onPause() {
		super.onPause()
		// Cleared on pause so isVisibleForUpdates turns false until the next onResume.
		isResumed = false
	}

	override fun onResume() {
		super.onResume()
		isResumed = true
	}

	// Adds the dialog and commits allowing state loss
	override fun show(manager: FragmentManager, tag: String?) {
		// Committing with state loss allowed lets the dialog be shown even after the host has
		// saved its state, where a plain commit would throw.
		val ft: FragmentTransaction = manager.beginTransaction()
		ft.add(this, tag)
		ft.commitAllowingStateLoss()
	}

	override fun onStart() {
		super.onStart()
		// The dialog is pinned to the top and stretched to the full screen.
		dialog?.window?.attributes?.gravity = Gravity.TOP
		// The window fills the screen in both directions.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		val window = dialog?.window
		if (window != null) {
			val color: Int = requireContext().getColor(android.R.color.transparent)
			val back: Drawable = ColorDrawable(color)
			// The transparent background is inset at the top only, by the amount viewUtil returns.
			val inset = viewUtil.getTopInset()
			val insetDrawable: Drawable = InsetDrawable(back, 0, inset, 0, 0)
			window.setBackgroundDrawable(insetDrawable)
		}
	}

	//IssueListener
	override fun onIssueTapped(issue: IssueResponse) {
		// Plain taps do nothing here; selection arrives through onShelfItemChanged.
		logDebug(AppLog, "onIssueDebugClick not needed in DorsariaDialog")
	}

	override fun onShelfItemChanged(
		position: Int,
		issue: IssueResponse,
		authClickListener: WidgetConfig?,
		isSelected: Boolean
	) {
		mainIssue?.let { statsManager.trackScreen(StatsEvent.IssueSelectedByUser, it) }

		// With the flag on (its default is "false") and the tapped item being the main issue's
		// first sub-issue, the whole main issue opens through the parent instead of the single
		// item.
		if (assetsHelper.getBoolean("THUMBNAIL_LOADS_ENTIRE_ISSUE", "false")
			&& mainIssue?.subIssues?.get(0)?.issueId == issue.issueId
		) {
			openSelectedIssue()

			return
		}

		// The launcher is null if onCreateView has not registered it; the tap is then only logged.
		val activityResultForIssueOpening = issueOpenLauncher
		if (activityResultForIssueOpening == null) {
			AppLog.w("DorsariaDialog -> handleInvalidAboException -> activityResultForIssueOpening in DorsariaDialog is null")
			return
		}

		val openMetaData = IssueOpenMetaData()
		// Launched on the dialog's own scope, so the open is cancelled if the dialog is destroyed
		// first.
		lifecycleScope.launch {
			issueOpenHandler.openIssue(this@DorsariaDialog, issue, openMetaData, activityResultForIssueOpening)
		}
	}

	override fun onIssueLongClicked(
		position: Int,
		item: IssueResponse,
		isSelected: Boolean
	) {
		// A long press is handled like a selection, with no widget config.
		onShelfItemChanged(position, item, null, isSelected)
	}

	override fun showError(errorCode: Int) {
		// errorCode is ignored, so every code shows the same message. requireView throws if the
		// dialog has no view.
		val message = requireView().context.getString(R.string.error_issuenotavailable)
		createStyledSnackbar(
			view as ViewGroup,
			message
		).show()
	}

	/**
	 * The open runs on the parent's lifecycleScope, so it survives the dismissal that follows.
	 * With no main issue, or a parent of neither type, the dialog only dismisses.
	 */
	fun openSelectedIssue() {
		val parent = parentFragment
		if (parent is BaseFragment) {
			mainIssue?.let { issue ->
				val issueId = issue.issueId
				parent.lifecycleScope.launch {
					parent.handleItemTapOnHub(issueId)
				}
			}
		} else if (parent is BaseIssueFragment) {
			mainIssue?.let { issue ->
				val issueId = issue.issueId
				parent.lifecycleScope.launch {
					parent.openIssue(issueId)
				}
			}
		}

		dismissAllowingStateLoss()
	}
}
