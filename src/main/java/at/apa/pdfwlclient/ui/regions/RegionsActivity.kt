/*
 * Hosts region selection in a RegionsFragment under a toolbar with an up arrow. onCreate builds
 * the binding by hand, checking the content container, the root layout and the toolbar include in
 * that order. It then takes helpers from the app component and installs the toolbar as the action
 * bar. Pressing up leaves the screen only once the fragment reports a selected region; otherwise a
 * snackbar asks for one, so the user cannot go back without choosing.
 */
package at.apa.pdfwlclient.ui.regions

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import app.ui.binding.ActivityRegionsBinding
import app.di.AppComponent2
import errors.ErrorReporter
import toolbar.ToolbarBinding
import logging.AppLog
import app.region.RegionsFragment

class RegionsActivity : BaseActivity() {
    lateinit var binding: ActivityRegionsBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_regions, null, false)
        var missingId = R.id.contentContainer
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.contentContainer) != null) {
            // missingId is moved forward before each lookup, so when a lookup fails, the report at
            // the end names exactly that view.
            missingId = R.id.root_layout
            val rootLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.root_layout)
            if (rootLayout != null) {
                missingId = R.id.toolbar_include
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_include)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    // The content container was already found non-null by the first check, so this
                    // repeated lookup is expected to return the same view.
                    binding = ActivityRegionsBinding(view as ConstraintLayout, ViewBindings.findChildViewById<FrameLayout>(view, R.id.contentContainer)!!, rootLayout, toolbarBinding)
                    val appComponent = this.activityComponent.appComponent

                    this.dateUtil = appComponent.dateUtilProvider.get()
                    this.loginHelper = appComponent.loginManagerProvider.get()
                    this.authViewManager = appComponent.authViewControllerProvider.get()

                    this.viewUtil = appComponent.appUiHelperProvider.get()

                    setContentView(binding.root)
                    val toolbar = binding.toolbarInclude.toolbar
                    applyStatusBarStyle(
                        toolbar,
                        binding.rootLayout,
                    )

                    setSupportActionBar(toolbar)
                    if (supportActionBar != null) {
                        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                    }
                    if (supportActionBar != null) {
                        // The title is set empty, so no activity label appears beside the up
                        // arrow.
                        supportActionBar!!.title = ""
                    }
                    if (savedInstanceState == null) {
                        val fragment = RegionsFragment()
                        // This tag must match the one onOptionsItemSelected uses to find the
                        // fragment again.
                        supportFragmentManager
                            .beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .replace(R.id.contentContainer,
                                fragment, "RegionsFragment")
                            .commitAllowingStateLoss()
                    }
                    return
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("RegionsFragment") as? RegionsFragment
            // If no fragment carries that tag, the up press is still consumed and the screen stays
            // open.
            if (fragment != null) {
                val selectedRegion = fragment.selectedRegion
                val hasRegionBeenSelected = (selectedRegion != null)
                AppLog.logger.info("RegionsFragment -> hasRegionBeenSelected: " + hasRegionBeenSelected + ", selectedRegion: " + selectedRegion)
                if (hasRegionBeenSelected) {
                    finish()
                } else {
                    showSnackbar(R.string.region_selection_needed)
                }
            }
            return true
        }
        // Items other than up fall through to the base activity's handling.
        return super.onOptionsItemSelected(item)
    }
}
