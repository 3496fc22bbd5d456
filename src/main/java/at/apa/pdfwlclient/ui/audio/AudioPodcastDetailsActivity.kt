/*
 * Shows a podcast item's title and HTML lead text under a toolbar with an up button. onCreate
 * first takes helper objects from the app component, then inflates the layout and looks up four
 * required child views in turn. The binding is built only if all four are found; otherwise the
 * resource name of the first missing one is reported. The title and lead come from intent extras
 * and keep their layout text when the extras are absent.
 */
package at.apa.pdfwlclient.ui.audio

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.data.AuthViewController
import app.base2.BaseActivity
import databinding.AudioPodcastDetailsBinding
import app.di.AppComponent2
import errors.ErrorReporter
import toolbar.ToolbarBinding as ToolbarIncludeBinding
import app.issues2.LoginManager
import app.util3.AppUiHelper
import app.util3.DateUtil

class AudioPodcastDetailsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0
    }

    lateinit var binding: AudioPodcastDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast to AppComponent2 gives access to its provider properties, and it throws if the
        // component is of another type.
        activityComponent.appComponent.let {
            it as AppComponent2
            dateUtil = it.dateUtilProvider.get() as DateUtil
            loginHelper = it.loginHelperProvider.get() as LoginManager
            authViewManager = it.authViewControllerProvider.get() as AuthViewController
            viewUtil = it.appUiHelperProvider.get() as AppUiHelper
        }

        val view = layoutInflater.inflate(R.layout.activity_audiopodcastdetails, null, false)
        // id of the view that is looked up next, reported if it is missing
        var missingId = R.id.audio_root
        val audioRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.audio_root) as ScrollView?
        if (audioRoot != null) {
            // Assumes the inflated root is a FrameLayout; it becomes both the binding's root and
            // the content view.
            val layout = view as FrameLayout
            // missingId is moved forward before each lookup, so on failure it names the view that
            // came back null. For example, if the title view is absent, the report names
            // R.id.audio_tv_title.
            missingId = R.id.audio_tv_info
            val audioTvInfo = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.audio_tv_info) as TextView?
            if (audioTvInfo != null) {
                missingId = R.id.audio_tv_title
                val audioTvTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.audio_tv_title) as TextView?
                if (audioTvTitle != null) {
                    missingId = R.id.toolbarinclude
                    val toolbarView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.toolbarinclude)
                    if (toolbarView != null) {
                        binding =
                            AudioPodcastDetailsBinding(
                                layout,
                                audioRoot,
                                audioTvInfo,
                                audioTvTitle,
                                ToolbarIncludeBinding.bind(toolbarView),
                            )

                        setContentView(layout)
                        // Set up the toolbar.
                        applyStatusBarStyle(binding.toolbarinclude.toolbar, binding.audioRoot)
                        setSupportActionBar(binding.toolbarinclude.toolbar)

                        val actionBar = supportActionBar
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true)
                            // An empty toolbar title leaves the podcast title to audioTvTitle in
                            // the body.
                            actionBar.setTitle("")
                        }

                        intent.extras?.getString("BUNDLE_PLAYLISTITEM_TITLE")?.let {
                            binding.audioTvTitle.text = it
                        }

                        intent.extras?.getString("BUNDLE_PLAYLISTITEM_LEAD")?.let {
                            // The lead is parsed as HTML, and LinkMovementMethod makes the links
                            // it contains tappable.
                            binding.audioTvInfo.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                            binding.audioTvInfo.movementMethod = LinkMovementMethod.getInstance()
                        }
                        // Returning here skips the failure report below, which is reached only
                        // when one of the lookups returned null.
                        return
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button simply finishes this activity.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
