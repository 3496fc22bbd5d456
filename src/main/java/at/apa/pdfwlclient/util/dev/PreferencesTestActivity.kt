/*
 * Lists every SharedPreferences entry held by AppPreferences on a developer screen. onCreate finds
 * the text view, the search field and the toolbar, and fills the injected helpers from the app
 * component. It then turns each stored value into text, sorts the results by key into entries and
 * renders them through showEntries. showEntries can be called again with any list to replace the
 * shown text, and the search field's watcher is given this activity.
 */
package at.apa.pdfwlclient.util.dev

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import app.issues2.AppPreferences
import errors.ErrorReporter
import toolbar.ToolbarBinding
import app.di.AppComponent2
import layouts.PreferencesTestBinding
import model.DocumentSource
import androidx.viewbinding.ViewBindings
import android.view.View
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class PreferencesTestActivity : BaseActivity() {

    private lateinit var binding: PreferencesTestBinding

    /**
     * Null until onCreate builds the sorted list; public, so other code can read it.
     */
    var entries: List<DocumentSource>? = null

    /**
     * Formats date, time with milliseconds and zone offset, using the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
    /**
     * Long values at or above this are shown with an extra formatted date line; smaller ones are
     * shown as plain numbers.
     */
    private val minDateMillis = 946684800000

    @Inject
    lateinit var preferencesHelper: AppPreferences

    /**
     * Rebuilds the whole text from list, replacing what was shown before. Example: one entry with
     * key a and value True gives a header reading 1 entries and a blank line. Then comes a bold a,
     * then True in the first highlight color, since the value is compared lowercased. An empty
     * list shows only the 0 entries header.
     */
    fun showEntries(list: List<DocumentSource>) {
        val spannableString = SpannableStringBuilder()
        spannableString.append(list.size.toString() + " entries" + "\n" + "\n")
        list.forEach {
            val key = it.key
            val value = it.value
            // start marks where the key begins, so the bold span covers just the key text.
            var start = spannableString.length
            spannableString.append(key)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append("\n")
            // Reset to where the value will begin, so the color spans below cover only the value.
            start = spannableString.length
            when (value.lowercase()) {
                "true" -> spannableString.apply {
                        append(value)
                        setSpan(ForegroundColorSpan(0xff4CAF50.toInt()), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                "false" -> spannableString.apply {
                    append(value)
                    setSpan(ForegroundColorSpan(0xfff44336.toInt()), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                else -> spannableString.apply {
                    append(value)
                }
            }
            spannableString.append("\n" + "\n")
        }
        // Copied into an immutable SpannedString for display; Linkify then marks web URLs in the
        // shown text, and LinkMovementMethod lets those links respond to taps.
        binding.preferencesText.text = SpannedString(spannableString)
        Linkify.addLinks(binding.preferencesText, Linkify.WEB_URLS)
        binding.preferencesText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_preferences_test, null, false)
        // Holds the id of the view looked up last, reported if that view is missing
        var id = R.id.preferencesText
        // id is updated before each lookup, so a miss reports the first absent view.
        val preferencesText = ViewBindings.findChildViewById<TextView>(view, R.id.preferencesText)
        if (preferencesText != null) {
            // The root is cast before the later lookups, so a wrong root type throws instead of
            // being reported.
            val rootLayout = view as ConstraintLayout
            id = R.id.searchEditText
            val searchEditText = ViewBindings.findChildViewById<EditText>(view, R.id.searchEditText)
            if (searchEditText != null) {
                id = R.id.toolbar_include
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar_include)
                if (toolbarView != null) {
                    val toolbarInclude = ToolbarBinding.bind(toolbarView)
                    binding = PreferencesTestBinding(preferencesText, rootLayout, searchEditText, toolbarInclude)
                    // preferencesHelper must be assigned here before prefs is read below.
                    val component = activityComponent.appComponent
                    dateUtil = component.dateUtilProvider.get()
                    loginHelper = component.loginHelperProvider.get()
                    authViewManager = component.authViewManagerProvider.get()
                    viewUtil = component.viewUtilProvider.get()
                    preferencesHelper = component.preferencesHelperProvider.get()

                    setContentView(binding.rootLayout)
                    applyStatusBarStyle(binding.toolbarInclude.primary)
                    setSupportActionBar(binding.toolbarInclude.primary)
                    supportActionBar?.setHomeButtonEnabled(true)
                    supportActionBar?.title = "SharedPreferences"

                    val dataSourceList: MutableList<DocumentSource> = mutableListOf()
                    // Each entry becomes one display string: a null value becomes the text null,
                    // and a Long may gain a date line. A set is joined with comma and space, so a
                    // set of a and b gives a, b; anything else uses toString.
                    preferencesHelper.prefs.all.forEach { (key, value) ->
                        var resultString = "null"
                        value?.let {
                            resultString = when (value) {
                                is Long -> {
                                    if (value >= minDateMillis) {
                                        val date = Date(value)
                                        dateFormat.format(date).let { str -> "$value\n$str" }
                                    } else {
                                        value.toString()
                                    }
                                }
                                is Set<*> -> {
                                    value.joinToString(", ")
                                }
                                else -> value.toString()
                            }
                        }
                        dataSourceList.add(DocumentSource(key, resultString))
                    }
                    // Sorting by key keeps the listing order independent of the map's iteration
                    // order.
                    entries = dataSourceList.sortedWith(compareBy { it.key })
                    entries?.let { showEntries(it) }

                    // The watcher is added after the first render, so the initial text is the full
                    // list.
                    binding.searchEditText.addTextChangedListener(PreferencesSearchWatcher(this))
                    return
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button finishes the screen; other items go to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
