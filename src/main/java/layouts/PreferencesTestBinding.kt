/*
 * Binds the preferences test screen: inflate creates the view tree and passes it to bind. Bind
 * finds the text view, the search field and the included toolbar by id, wraps the toolbar's view
 * in its own ToolbarBinding and casts the root to ConstraintLayout. The nested checks stop at the
 * first missing view and fall through to one throw naming it.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import toolbar.ToolbarBinding

/** View binding of layout/activity_preferences_test.xml (PreferencesTestActivity). */
class PreferencesTestBinding(
    val preferencesText: TextView,
    val rootLayout: ConstraintLayout,
    val searchEditText: EditText,
    val toolbarInclude: ToolbarBinding,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PreferencesTestBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PreferencesTestBinding {
            val root = inflater.inflate(R.layout.activity_preferences_test, parent, false)
            if (attachToParent) {
                // With attachToParent true but a null parent, nothing is attached and no exception
                // is thrown; the unattached binding is returned.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): PreferencesTestBinding {
            var id = R.id.preferencesText
            val preferencesText = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (preferencesText != null) {
                id = R.id.searchEditText
                val searchEditText = ViewBindings.findChildViewById<EditText>(rootView, id)
                if (searchEditText != null) {
                    id = R.id.toolbar_include
                    // The include is found as a plain View, and its children are bound by
                    // ToolbarBinding.bind.
                    val toolbarView = ViewBindings.findChildViewById<View>(rootView, id)
                    if (toolbarView != null) {
                        return PreferencesTestBinding(
                            preferencesText,
                            rootView as ConstraintLayout,
                            searchEditText,
                            ToolbarBinding.bind(toolbarView)
                        )
                    }
                }
            }
            // id holds the last id looked up, for example R.id.searchEditText when the text view
            // exists but the field does not.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
