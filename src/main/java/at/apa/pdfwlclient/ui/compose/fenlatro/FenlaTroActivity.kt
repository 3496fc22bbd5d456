/*
 * Hosts a FenlaTroFragmentCompose screen below a toolbar. At construction the activity registers
 * an injector that runs once a context is available, and generatedComponent builds the activity's
 * DI component from the application's component. View models come from the factory that
 * defaultViewModelProviderFactory returns. onCreate inflates the layout and checks its required
 * views in order, then builds PanelBinding and sets up the status bar and action bar. On a fresh
 * start it copies four intent extras into the fragment's arguments and adds the fragment to
 * contentContainer. If a view is missing, the resource name of the first missing id goes to
 * ErrorReporter.fail and no setup is done.
 */
package at.apa.pdfwlclient.ui.compose.fenlatro

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.issues.BaseActivity
import app.issues.StateViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PanelBinding
import errors.ErrorReporter
import app.fenlatro.FenlaTroFragmentCompose
import toolbar.ToolbarBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.di.ActivityComponent
import app.di.AppComponent2
import app.di.ApplicationComponent
import app.dorlanor.ActivityInjector
import app.gi.ActivityModule
import at.apa.pdfwlclient.APAWlApp

@AndroidEntryPoint
class FenlaTroActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    /**
     * Assigned in onCreate only after all required views are found, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PanelBinding

    /**
     * Created lazily on first access, through the factory returned by
     * defaultViewModelProviderFactory.
     */
    private val stateViewModel: StateViewModel by viewModels()

    override fun getViewModel(): StateViewModel = stateViewModel

    /** Set by [ActivityInjector] (kind 4) once the injected fields are assigned. */
    @JvmField
    var injected: Boolean = false

    init {
        // The fields are injected as soon as the context is available, before onCreate runs.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    /** The component the injected fields come from, built on the application's singleton component. */
    override fun generatedComponent(): Any {
        // The casts throw ClassCastException if the application is not an APAWlApp or its
        // component is not an AppComponent2.
        val singletonComponent = (application as APAWlApp).getComponent() as AppComponent2
        // Each call builds a new ActivityComponent, which gets the singleton component both
        // directly and wrapped in an ApplicationComponent.
        return ActivityComponent(singletonComponent, ApplicationComponent(singletonComponent), ActivityModule(this), this)
    }

    /** View models come from the DI graph's factory (Hilt's HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; setContentView attaches the root later, once every check has
        // passed.
        val view = layoutInflater.inflate(R.layout.activity_fenlatro, null, false)
        // id of the view that is checked next, reported if it is missing
        var missingId = R.id.contentContainer
        // contentContainer is only checked here and not kept, because the fragment is later added
        // to it by id.
        if (ViewFinder.findChildViewById(view, R.id.contentContainer) as FrameLayout? != null) {
            // missingId moves ahead before each lookup so the failure report names the view that
            // was not found; for example, if contentContainer exists but root does not, the report
            // names R.id.root.
            missingId = R.id.root
            val frame = ViewFinder.findChildViewById(view, R.id.root) as FrameLayout?
            if (frame != null) {
                missingId = R.id.toolbar_include
                val toolbarView = ViewFinder.findChildViewById<View>(view, R.id.toolbar_include)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    // The layout root must be a CoordinatorLayout, or this cast throws.
                    val rootLayout = view as CoordinatorLayout
                    binding = PanelBinding(rootLayout, frame, toolbarBinding)
                    setContentView(rootLayout)

                    // The toolbar from the included layout receives the status bar styling before
                    // it becomes the support action bar.
                    setupStatusBar(this, binding.content.primary as Toolbar, binding.frame)
                    setSupportActionBar(binding.content.primary as Toolbar)

                    supportActionBar?.setDisplayHomeAsUpEnabled(true)

                    val fenlaTroTitle = intent.getStringExtra("BUNDLE_FENLATRO_TITLE")
                    // -1 stands for a missing row config id and is passed to the fragment
                    // unchanged.
                    val fenlaTroRowConfigID = intent.getIntExtra("BUNDLE_FENLATRO_ROWCONFIGID", -1)
                    val isOpenedFromDashboard =
                        intent.getBooleanExtra("BUNDLE_FENLATRO_ISOPENEDFROMDASHBOARD", false)
                    val openDatePicker =
                        intent.getBooleanExtra("BUNDLE_FENLATRO_OPENDATEPICKER", false)

                    // After a recreation the fragment manager restores the earlier fragment
                    // together with its arguments, so adding it again would stack a second copy.
                    if (savedInstanceState == null) {
                        // create a single fragment (only) onCreate
                        val gridFragment = FenlaTroFragmentCompose()

                        val bundle = Bundle()
                        bundle.putInt("BUNDLE_FENLATRO_ROWCONFIGID", fenlaTroRowConfigID)
                        bundle.putString("BUNDLE_FENLATRO_TITLE", fenlaTroTitle)
                        bundle.putBoolean("BUNDLE_FENLATRO_ISOPENEDFROMDASHBOARD", isOpenedFromDashboard)
                        bundle.putBoolean("BUNDLE_FENLATRO_OPENDATEPICKER", openDatePicker)
                        gridFragment.arguments = bundle

                        val fragmentManager = supportFragmentManager
                        val ft = fragmentManager.beginTransaction()
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        ft.add(R.id.contentContainer, gridFragment, "FenlaTroFragmentCompose")
                        // This commits even if the state has already been saved; in that case the
                        // added fragment may be missing after a restore.
                        ft.commitAllowingStateLoss()
                    }
                    // Skips the failure report below, which only a failed view lookup reaches.
                    return
                }
            }
        }
        // The report names whichever id was checked last.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
