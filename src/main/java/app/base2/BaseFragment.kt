/*
 * Gives screens a shared base that logs each lifecycle step, builds a per-fragment dependency
 * component and reacts to app-wide maintenance and connection state. onCreate takes a numeric id,
 * either restored from the saved state or drawn from a shared counter. It looks that id up in a
 * static component cache and wraps the found or new component in fragmentComponent, and
 * onSaveInstanceState writes the id back so a recreated instance finds the same entry. onResume
 * starts one collector per state flow that calls the open hooks, onPause cancels them, and
 * onDestroy drops the cache entry unless the activity is only changing configuration.
 */
package app.base2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import app.di.AppComponent
import app.di.AppComponent2
import app.event.ConnectionStateHolder
import app.event.MaintenanceHolder
import kotlinx.coroutines.flow.filterNotNull
import app.util3.AppUiHelper
import app.util3.logInfo
import app.util3.logVerbose
import app.util3.logWarning
import app.util3.showSnackbarFromResource
import at.apa.pdfwlclient.APAWlApp
import at.apa.pdfwlclient.straubing_tagblatt.R
import modules.AppModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Base fragment that logs its lifecycle, keeps a config-persistent component across
 * configuration changes and listens for maintenance and connection events while resumed.
 */
abstract class BaseFragment : Fragment(), ScreenMarker {

	companion object {
		/**
		 * Shared by every BaseFragment instance; getAndIncrement hands each new fragment an id not
		 * used before in this process.
		 */
		private val nextFragmentId = AtomicLong(0)
		/**
		 * Plain HashMap keyed by fragmentId whose entries outlive a single fragment instance; an
		 * entry is removed only in onDestroy when the activity is not changing configuration.
		 */
		private val componentCache = HashMap<Long, AppComponent>()
	}

	/**
	 * Set in onCreate and saved under KEY_FRAGMENT_ID, so a recreated fragment keeps both its id
	 * and its cache entry.
	 */
	var fragmentId: Long = 0
		private set

	/**
	 * Assigned at the end of onCreate; reading it before then throws.
	 */
	lateinit var fragmentComponent: FragmentComponent
		private set

	open fun getTitle(): String? = null

	lateinit var viewUtil: AppUiHelper

	/** Throws, as reading [viewUtil] does, when it has not been injected yet. */
	fun ensureInitialized() {
		if (!::viewUtil.isInitialized) throw UninitializedPropertyAccessException("lateinit property viewUtil has not been initialized")
	}
	/**
	 * Looked up by R.id.progress_loading in onViewCreated and cleared in onDestroyView; while it
	 * is null, showLoading and hideLoading do nothing.
	 */
	var loadingView: View? = null

	var attached: Boolean = false
	var resumed: Boolean = false
	var viewCreated: Boolean = false

	var connectionJob: Job? = null
	var maintenanceJob: Job? = null

	val describe: String
		get() = "${javaClass.simpleName}(id=${System.identityHashCode(this)})"

	open fun onInternetConnected() {
		AppLog.logger.logWarning("ConnectionState -> onInternetConnected $describe")
	}

	open fun onNoInternetConnection() {
		AppLog.logger.logWarning("ConnectionState -> onNoInternetConnection $describe")
	}

	/**
	 * The default only logs, and only while resumed; subclasses override it to react.
	 */
	open fun onMaintenanceEvent(inMaintenance: Boolean, cancelOtherTasks: Boolean) {
		if(resumed)
			AppLog.logger.logWarning("Maintenance -> onMaintenanceEvent ($inMaintenance) - $describe")
	}

	open fun showLoading() {
		val view = loadingView
		if (view != null) {
			// The posted lambda uses the local copy, so it still has a non-null view even if
			// loadingView is cleared before it runs.
			requireActivity().runOnUiThread { view.visibility = View.VISIBLE }
		}
	}

	open fun hideLoading() {
		val view = loadingView
		if (view != null) {
			requireActivity().runOnUiThread { view.visibility = View.GONE }
		}
	}

	/**
	 * The snackbar of the last showError, kept so hideErrorView can take it away again.
	 */
	var errorSnackbar: Snackbar? = null

	fun showError(error: Int) {
		// Overwrites the earlier reference, so hideErrorView afterwards dismisses only the most
		// recent snackbar.
		errorSnackbar = showSnackbarFromResource(requireActivity(), error).also { it.show() }
	}

	/**
	 * Dismisses the error snackbar that showError put up, if it is still there.
	 */
	fun hideErrorView() {
		errorSnackbar?.dismiss()
		errorSnackbar = null
	}

	/*
	* Lifecycle
	*/

	final override fun onAttach(context: Context) {
		super.onAttach(context)
		AppLog.logger.logVerbose("## onAttach $describe")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppLog.logger.debug("## onCreate $describe")

		// A new fragment with the counter at 5 gets id 5 and the counter moves to 6; a restored
		// fragment keeps its saved id instead.
		fragmentId = savedInstanceState?.getLong("KEY_FRAGMENT_ID") ?: nextFragmentId.andIncrement
		// Lifts the counter past a restored id so later new fragments cannot reuse an id already
		// in the cache; a restored id of 9 with the counter at 3 sets it to 10.
		if (nextFragmentId.get() <= fragmentId) nextFragmentId.set(fragmentId + 1)

		var component = componentCache[fragmentId]
		if (component != null)
			AppLog.logger.debug("Reusing ConfigPersistentComponent id=$fragmentId")
		else {
			AppLog.logger.debug("Creating new ConfigPersistentComponent id=$fragmentId")
			// The application's component must be an AppComponent2; any other type makes this cast
			// throw.
			component = AppComponent((requireActivity().application as APAWlApp).getComponent() as AppComponent2)
			componentCache[fragmentId] = component
		}

		// Created anew from this instance on every onCreate, while the cached component is shared
		// across recreations.
		val scopeProvider = AppModule(this)

		fragmentComponent = FragmentComponent(
			component.appComponent,
			component.self,
			scopeProvider
		)
	}

	final override fun onSaveInstanceState(outState: Bundle) {
		AppLog.logger.logVerbose("## onSaveInstanceState $describe")
		super.onSaveInstanceState(outState)

		// onCreate reads this back to find the same cached component after recreation.
		outState.putLong("KEY_FRAGMENT_ID", fragmentId)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		loadingView = view.findViewById(R.id.progress_loading)

		AppLog.logger.debug("## onViewCreated $describe")
		viewCreated = true
	}

	override fun onStart() {
		super.onStart()
		AppLog.logger.logVerbose("## onStart $describe")

		requireActivity().title = getTitle()
	}

	override fun onResume() {
		super.onResume()
		AppLog.logger.info("## onResume $describe")
		resumed = true

		// The null checks stop a second onResume without an onPause between them from starting
		// duplicate collectors.
		if (maintenanceJob == null) {
			// The scope is not tied to the fragment's lifecycle, so only the cancel in onPause
			// stops it. Collection runs on the main dispatcher, so the hooks run on the UI thread,
			// and filterNotNull skips null states.
			maintenanceJob = CoroutineScope(Dispatchers.Main).launch {
				MaintenanceHolder.state.filterNotNull().collect {
					onMaintenanceEvent(it.isMaintenanceActive, it.isRefreshLayoutsAfterBecomingActive)
				}
			}
		}

		if (connectionJob == null) {
			connectionJob = CoroutineScope(Dispatchers.Main).launch {
				ConnectionStateHolder.state.filterNotNull().collect { state ->
					// Written before the callbacks run, so both already see the new connection value.
					attached = state.isConnected
					if (state.isConnected)
						onInternetConnected()
					else
						onNoInternetConnection()
				}
			}
		}
	}

	override fun onPause() {
		super.onPause()
		AppLog.logger.info("## onPause $describe")
		resumed = false

		// Cancelling and nulling both jobs means no hook runs while paused and lets the next
		// onResume launch fresh collectors.
		connectionJob?.cancel(null)
		connectionJob = null

		maintenanceJob?.cancel(null)
		maintenanceJob = null
	}

	override fun onStop() {
		super.onStop()
		AppLog.logger.logVerbose("## onStop $describe")
	}

	override fun onDestroyView() {
		super.onDestroyView()
		AppLog.logger.verbose("## onDestroyView $describe")

		// Drops the view reference so later loading calls become no-ops once the view is gone.
		loadingView = null
	}

	final override fun onDetach() {
		super.onDetach()
		AppLog.logger.logInfo("## onDetach $describe")
	}

	override fun onDestroy() {
		AppLog.logger.verbose("## onDestroy $describe")

		// During a configuration change the entry is kept for the recreated fragment, which
		// restores the same id; otherwise the entry is removed so the cache does not keep it.
		if (!requireActivity().isChangingConfigurations) {
			AppLog.logger.logWarning("Clearing ConfigPersistentComponent id=$fragmentId")
			componentCache.remove(fragmentId)
		}
		super.onDestroy()
	}
}
