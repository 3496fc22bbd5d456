/*
 * Hosts the privacy screen. It inflates the layout by hand, checks that the required views exist,
 * takes shared helpers from the app component and colours the status bar. On first creation it
 * places a PrivacyFragment in the content container. Whether the screen was opened from settings
 * is read from the launch intent and passed to the fragment under the same extra key. If a
 * required view is missing, onCreate reports its resource name through ErrorReporter instead of
 * building the screen.
 */
package at.apa.pdfwlclient.ui.privacy

import android.os.Bundle
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.data.AuthViewController
import app.base2.BaseActivity
import app.privacy2.PrivacyManager
import app.di.AppComponent2
import errors.ErrorReporter
import app.issues2.LoginManager
import app.privacy.PrivacyFragment
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.DateUtil

class PrivacyActivity : BaseActivity() {

	lateinit var binding: PrivacyActivityBinding
	var openedFromSettings: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val view = layoutInflater.inflate(R.layout.activity_privacy, null, false)
		// Starts at the first required view and switches to root_layout only once the content
		// container was found, so the report names the view that is actually missing.
		var missingId = R.id.contentContainer
		if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.contentContainer) != null) {
			val primaryView = view as ConstraintLayout
			val rootLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.root_layout)
			if (rootLayout != null) {
				binding = PrivacyActivityBinding(primaryView, rootLayout)

				val appComponent = this.activityComponent.appComponent

				this.dateUtil = appComponent.dateUtilProvider.get() as DateUtil
				this.loginHelper = appComponent.loginManagerProvider.get() as LoginManager
				this.authViewManager = appComponent.authViewControllerProvider.get() as AuthViewController

				this.viewUtil = appComponent.appUiHelperProvider.get() as AppUiHelper
				val privacyManager = appComponent.privacyManagerProvider.get() as PrivacyManager

				setContentView(binding.root)

				val contentColor = getColor(R.color.privacy_background)
				applyStatusBarStyle(
					rootLayout = binding.rootLayout,
					statusBarColor = contentColor
				)
				AppUtils.applyStatusBarContrast(contentColor, window)

				this.openedFromSettings = intent.getBooleanExtra("BUNDLE_OPENED_FROM_SETTINGS", false)

				// On recreation the fragment manager restores the existing fragment, so adding it
				// again here would stack a second copy.
				if (savedInstanceState == null) {
					val privacyFragment: Fragment = PrivacyFragment()
					privacyFragment.setArguments(Bundle().apply {
						putBoolean("BUNDLE_OPENED_FROM_SETTINGS", openedFromSettings)
					})
					supportFragmentManager.beginTransaction().apply {
						setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
						replace(R.id.contentContainer, privacyFragment, "b")
					}.commitAllowingStateLoss()
				}
				return
			}
			missingId = R.id.root_layout
		}
		ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	companion object {
		const val requestCode = 0
	}
}
