package app.base2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.audio.AudioTTSViewModel
import app.audio.player.BaseMinifiedPlayerView
import app.audio.player.ExpandedPlayerWrapperFragment
import app.audioui.InsetsAnimationHandler
import app.data.AuthViewController
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ApplicationComponent
import app.event.AppStateHolder
import app.event.ConnectionStateHolder
import app.event.GeneralEvents
import app.event.MaintenanceHolder
import app.gi.ActivityModule
import app.issues2.LoginManager
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.isPlaybackServiceRunning
import app.util3.isTtsServiceRunning2
import app.util3.showSnackbarFromResource
import at.apa.pdfwlclient.APAWlApp
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.audio.player.podcast.AudioPodcastMinifiedView
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSMinifiedView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.AppLog
import java.util.HashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Base activity of the classic (non-Compose) screens: keeps a config-persistent component across
 * configuration changes and builds the activity component from it, holds the shared helpers the
 * screens fill from that component, collects the app-wide state, connection, general and
 * maintenance streams, and offers status bar, progress, snackbar and minified-player helpers.
 */
abstract class BaseActivity : AppCompatActivity(), ScreenMarker {

	/**
	 * The counter and cache are shared by all activities, so a recreated activity finds its
	 * component again under the id it saved.
	 */
	companion object {
		private val nextActivityId = AtomicLong(0)
		/**
		 * Only touched from onCreate and onDestroy, which run on the main thread.
		 */
		private val componentCache = HashMap<Long, AppComponent>()
	}

	/**
	 * Receives the raw window insets after applyStatusBarStyle's listener has handled them.
	 */
	fun interface WindowInsetsHandler {
		fun onWindowInsets(insets: WindowInsetsCompat)
	}

	var activityId: Long = 0
		private set

	lateinit var activityComponent: ActivityComponent
		private set

	lateinit var dateUtil: DateUtil
	lateinit var loginHelper: LoginManager
	lateinit var authViewManager: AuthViewController
	lateinit var viewUtil: AppUiHelper

	var windowInsetsHandler: WindowInsetsHandler? = null

	/**
	 * The TTS controls of the minified and expanded player (BaseMinifiedPlayerView forwards the
	 * play, pause, stop and close clicks of a running read-aloud here, on each screen that shows it).
	 */
	val audioTTSViewModel: AudioTTSViewModel by lazy {
		val ttsPlayer = activityComponent.appComponent.ttsPlayerProvider.get()
		ViewModelProvider(this, viewModelFactory { initializer { AudioTTSViewModel(ttsPlayer) } })[AudioTTSViewModel::class.java]
	}

	/**
	 * Shared views of the layout set by setContentView; null when the layout lacks them.
	 */
	var progressLoading: View? = null
	@JvmField
	var maintenanceSnack: View? = null
	var noInternetSnack: View? = null

	/**
	 * Set once the maintenance view's parent got its layout transition.
	 */
	@JvmField
	var pendingFlag: Boolean = false

	/**
	 * The last connection state passed to onInternetConnectionChanged. Both start as true, so a
	 * screen that opens before the first state is known assumes it is online.
	 */
	var hasInternetConnection: Boolean = true
	var hasServerConnection: Boolean = true

	/**
	 * Receives the browser's return from the AppAuth sign-out that a logout starts
	 * ([SignOutFromAppAuthCoroutine]): whatever the result, the auth view call that waited for
	 * the sign-out runs now.
	 */
	val appAuthLogoutLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			AppLog.logger.debug("onActivityResult (activityResultForAppAuthLogout) in ${javaClass.simpleName}: ${result.resultCode}, ${result.data}")
			authViewManager.runSavedOpenAuthViewCall()
		}

	/**
	 * The config-persistent component this activity took from the cache or created.
	 */
	fun componentHolder(): AppComponent = componentCache[activityId]!!

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		AppLog.logger.info("## onCreate ${javaClass.simpleName}")

		// A restored id maps the recreated activity back to its cached component; a new activity
		// takes the next counter value, starting at 0.
		activityId = savedInstanceState?.getLong("KEY_ACTIVITY_ID") ?: nextActivityId.andIncrement
		if (nextActivityId.get() <= activityId) nextActivityId.set(activityId + 1)

		var component = componentCache[activityId]
		val singletonComponent = (application as APAWlApp).getComponent() as AppComponent2
		if (component != null)
			AppLog.logger.debug("Reusing ConfigPersistentComponent id=$activityId")
		else {
			AppLog.logger.debug("Creating new ConfigPersistentComponent id=$activityId")
			component = AppComponent(singletonComponent)
			componentCache[activityId] = component
		}
		activityComponent = ActivityComponent(
			singletonComponent,
			ApplicationComponent(singletonComponent),
			ActivityModule(this),
			this
		)
		activityComponent.screenComponent = componentHolder()
	}

	/**
	 * The collectors start once the subclass's onCreate has set the injected fields that they
	 * read (the app state collector reads [dateUtil]).
	 */
	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		// The four app-wide streams are collected for the activity's whole lifetime; kind picks
		// the handling in ActivityEventCollector.
		lifecycleScope.launch {
			AppStateHolder.state.filterNotNull().collect(ActivityEventCollector(this@BaseActivity, 0))
		}
		lifecycleScope.launch {
			ConnectionStateHolder.state.filterNotNull().collect(ActivityEventCollector(this@BaseActivity, 1))
		}
		lifecycleScope.launch {
			GeneralEvents.events.collect(ActivityEventCollector(this@BaseActivity, 2))
		}
		lifecycleScope.launch {
			MaintenanceHolder.state.filterNotNull().collect(ActivityEventCollector(this@BaseActivity, 3))
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Read back in onCreate so the recreated activity finds the same cache entry.
		outState.putLong("KEY_ACTIVITY_ID", activityId)
	}

	override fun onStart() {
		super.onStart()
		AppLog.logger.verbose("## onStart ${javaClass.simpleName}")
	}

	override fun onResume() {
		super.onResume()
		AppLog.logger.info("## onResume ${javaClass.simpleName}")
	}

	override fun onPause() {
		super.onPause()
		AppLog.logger.info("## onPause ${javaClass.simpleName}")
	}

	override fun onStop() {
		super.onStop()
		AppLog.logger.verbose("## onStop ${javaClass.simpleName}")
	}

	override fun onDestroy() {
		AppLog.logger.info("## onDestroy ${javaClass.simpleName}")
		// During a configuration change the entry is kept so the recreated activity reuses it;
		// otherwise it is dropped so the cache does not keep growing.
		if (!isChangingConfigurations) {
			AppLog.logger.debug("Clearing ConfigPersistentComponent id=$activityId")
			componentCache.remove(activityId)
		}
		super.onDestroy()
	}

	override fun setContentView(view: View?) {
		// findViewById returns null when the layout lacks the id, so each field may stay null.
		noInternetSnack = view?.findViewById(R.id.no_internet_snack)
		maintenanceSnack = view?.findViewById(R.id.maintenance_snack)
		progressLoading = view?.findViewById(R.id.progress_loading)
		super.setContentView(view)
	}

	/**
	 * Called with each new connection state: whether there is an internet connection, and whether
	 * the server can be reached over it. Shows the no-internet view while offline.
	 */
	open fun onInternetConnectionChanged(hasInternetConnection: Boolean, hasServerConnection: Boolean) {
		this.hasInternetConnection = hasInternetConnection
		this.hasServerConnection = hasServerConnection
		noInternetSnack?.visibility = if (hasInternetConnection) View.GONE else View.VISIBLE
		if (hasInternetConnection) {
			onInternetConnected()
			onConnectionAvailable()
		} else {
			onNoInternetConnection()
			onConnectionLost()
		}
	}

	/**
	 * Screen hooks for a connection state that reports an internet connection (onInternetConnected,
	 * onConnectionAvailable) or none (onNoInternetConnection, onConnectionLost); each runs on every
	 * state collected, after the no-internet view was updated.
	 */
	open fun onInternetConnected() {
		AppLog.logger.debug("ConnectionState -> onInternetConnected ${javaClass.simpleName}")
	}

	open fun onNoInternetConnection() {
		AppLog.logger.debug("ConnectionState -> onNoInternetConnection ${javaClass.simpleName}")
	}

	open fun onConnectionAvailable() {
		AppLog.logger.debug("ConnectionState -> onConnectionAvailable ${javaClass.simpleName}")
	}

	open fun onConnectionLost() {
		AppLog.logger.debug("ConnectionState -> onConnectionLost ${javaClass.simpleName}")
	}

	/**
	 * Colours the status bar and installs the insets listener that pads the toolbar, root layout
	 * and app bar below the system bars. Without a statusBarColor the toolbar colour is used if it
	 * is bright (Rec. 601 luma above 0.55), black otherwise.
	 */
	@Suppress("DEPRECATION")
	fun applyStatusBarStyle(
		toolbar: Toolbar? = null,
		rootLayout: View? = null,
		appBarLayout: View? = null,
		statusBarColor: Int? = null
	) {
		val color = statusBarColor ?: run {
			val toolbarColor = getColor(R.color.toolbar_background)
			val luminance = (0.299 * Color.red(toolbarColor) + 0.587 * Color.green(toolbarColor) +
				0.114 * Color.blue(toolbarColor)) / 255
			if (1 - luminance < 0.45) toolbarColor else Color.BLACK
		}
		window.statusBarColor = color

		val contentRoot = requireViewById<View>(android.R.id.content)
		ViewCompat.setOnApplyWindowInsetsListener(
			contentRoot,
			InsetsAnimationHandler(toolbar, this, rootLayout, appBarLayout)
		)
	}

	fun showProgress() {
		progressLoading?.visibility = View.VISIBLE
	}

	fun hideProgress() {
		progressLoading?.visibility = View.GONE
	}

	fun showSnackbar(messageResId: Int) {
		showSnackbarFromResource(this, messageResId).show()
	}

	/**
	 * Puts the minified player of the running audio service, TTS first, into container, as the
	 * bottom sheet of the audio player overlay (its attach needs one), and hands it to onAttached.
	 * onStopped runs when the user stops the player from it. With no audio service running the
	 * container is left empty until the player just started has its service.
	 */
	fun addMinifiedPlayer(
		container: FrameLayout,
		onAttached: Consumer<BaseMinifiedPlayerView>,
		onStopped: Runnable
	) {
		container.removeAllViews()
		// The old bar's expanded player goes at once, so that it lets go of its key at the TTS
		// player before the new bar's one registers under the same key.
		(supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? ExpandedPlayerWrapperFragment)?.let {
			supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
		}
		val player: BaseMinifiedPlayerView = if (isTtsServiceRunning2()) {
			AudioTTSMinifiedView(this).also {
				it.onStopAudioPlayerClicked = { OnPlayerStoppedAction(this, onStopped, 0).invoke() }
			}
		} else if (isPlaybackServiceRunning(this)) {
			AudioPodcastMinifiedView(this).also {
				it.onStopAudioPlayerClicked = { OnPlayerStoppedAction(this, onStopped, 1).invoke() }
			}
		} else {
			AppLog.logger.debug("Audio -> addMinifiedPlayer: no audio service running in ${javaClass.simpleName}")
			// A player just started waits for its service: the bar comes once the read-aloud bind or
			// the podcast controller's connection completes, if the screen is still shown.
			val again = Runnable { if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) addMinifiedPlayer(container, onAttached, onStopped) }
			val ttsPlayer = activityComponent.appComponent.ttsPlayerProvider.get()
			val controller = activityComponent.appComponent.audioPlayerProvider.get().playerFuture
			if (ttsPlayer.playlist.isNotEmpty() && !ttsPlayer.serviceBound) ttsPlayer.onServiceBound = again
			else if (controller != null && !controller.isDone) controller.addListener(again, ContextCompat.getMainExecutor(this))
			return
		}
		val overlay = layoutInflater.inflate(R.layout.audioplayer_overlay, container, false) as CoordinatorLayout
		overlay.addView(player, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
			behavior = BottomSheetBehavior<View>().apply { peekHeight = resources.getDimensionPixelSize(R.dimen.audioplayer_bottomoverlay_height) }
		})
		container.addView(overlay)
		onAttached.accept(player)
	}
}
