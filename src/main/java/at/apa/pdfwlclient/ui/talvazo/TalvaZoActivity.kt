package at.apa.pdfwlclient.ui.talvazo

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction

import talvazo.TalvaZoFragment

import at.apa.pdfwlclient.straubing_tagblatt.R

import app.ui.binding.PanelBinding

import app.issues.BaseActivity
import app.issues.StateViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.di.ActivityComponent
import app.di.AppComponent2
import app.di.ApplicationComponent
import app.dorlanor.ActivityInjector
import app.gi.ActivityModule
import at.apa.pdfwlclient.APAWlApp

/**
 * Hosts the [TalvaZoFragment] below a toolbar with an up button.
 */
@AndroidEntryPoint
class TalvaZoActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var binding: PanelBinding

    private val stateViewModel: StateViewModel by viewModels()

    override fun getViewModel(): StateViewModel = stateViewModel

    /** Set by [ActivityInjector] (its default kind) once the injected fields are assigned. */
    @JvmField
    var isInjected: Boolean = false

    init {
        // The fields are injected as soon as the context is available, before onCreate runs.
        addOnContextAvailableListener(ActivityInjector(this, 6))
    }

    /** The component the injected fields come from, built on the application's singleton component. */
    override fun generatedComponent(): Any {
        val singletonComponent = (application as APAWlApp).getComponent() as AppComponent2
        return ActivityComponent(singletonComponent, ApplicationComponent(singletonComponent), ActivityModule(this), this)
    }

    /** View models come from the DI graph's factory (Hilt's HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupStatusBar(this, binding.content.primary, binding.frame)

        setSupportActionBar(binding.content.primary)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title keeps the toolbar blank.
        supportActionBar?.title = ""

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = TalvaZoFragment()

            val bundle = Bundle().apply {
                // The key is present with a null value.
                putString("BUNDLE_ISSUE_ID", null)
            }

            fragment.arguments = bundle

            // commitAllowingStateLoss does not throw when state is already saved, but the
            // transaction may then be lost on restore.
            supportFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.contentContainer, fragment, "TalvaZoFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up button closes this activity instead of navigating to a parent.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
