/*
 * Lists every field of the current ClientSettings object with its value on a debug screen, with a
 * search box that narrows the list. onCreate builds the binding by hand and reads the fields by
 * reflection into name/value DocumentSource pairs. It sorts these pairs by name, keeps them in
 * entries and renders them through showSettings. Each change in the search box filters that full
 * list again and re-renders it, so the shown text always comes from entries and never from the
 * previous filter result.
 */
package at.apa.pdfwlclient.util.dev

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base2.BaseActivity
import app.di.AppComponent2
import app.documents.DocumentSource
import errors.ErrorReporter
import app.issues2.ClientSettingsHelper
import app.model2.ClientSettings
import app.ui.layout.ActivityClientSettingsTestBinding
import toolbar.ToolbarBinding
import at.apa.pdfwlclient.straubing_tagblatt.R

class ClientSettingsTestActivity : BaseActivity() {

    lateinit var binding: ActivityClientSettingsTestBinding
    lateinit var clientSettingsHelper: ClientSettingsHelper
    /**
     * The full, name-sorted list, set once in onCreate; filtering never changes it.
     */
    lateinit var entries: List<DocumentSource>

    /**
     * Rebuilds the whole text on each call. Example: one entry named debug with value TRUE gives
     * the header 1 entries, a blank line, debug in bold, then TRUE coloured by the true branch,
     * then a blank line.
     */
    fun showSettings(entries: List<DocumentSource>) {
        val spannableString = SpannableStringBuilder()
        spannableString.append(entries.size.toString() + " entries\n\n")

        for (entry in entries) {
            val key = entry.name
            val value = entry.value

            val styleSpanKey = StyleSpan(Typeface.BOLD)
            val start = spannableString.length
            spannableString.append(key)
            // The span covers exactly the characters just appended, from the length before the
            // append to the length after it.
            spannableString.setSpan(styleSpanKey, start, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.append("\n")

            // The comparison ignores case, but the value is appended as it was stored.
            when (value.lowercase()) {
                "true" -> {
                    val greenSpan = ForegroundColorSpan(-0xb350b0)
                    val start2 = spannableString.length
                    spannableString.append(value)
                    spannableString.setSpan(greenSpan, start2, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                "false" -> {
                    val redSpan = ForegroundColorSpan(-0xbbcca)
                    val start3 = spannableString.length
                    spannableString.append(value)
                    spannableString.setSpan(redSpan, start3, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    spannableString.append(value)
                }
            }

            spannableString.append("\n\n")
        }
        // Copies the builder into an immutable SpannedString before it is set on the view.
        val finalSpannableString = SpannedString(spannableString)
        binding.clientSettingsText.text = finalSpannableString
        // Linkify turns web addresses in the values into link spans, and LinkMovementMethod makes
        // them respond to taps; without it the links are not clickable.
        Linkify.addLinks(binding.clientSettingsText, Linkify.WEB_URLS)
        binding.clientSettingsText.movementMethod = LinkMovementMethod.getInstance();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater.inflate(R.layout.activity_clientsettings_test, null, false)

        val clientSettingsText = ViewBindings.findChildViewById<TextView>(layoutInflater, R.id.clientSettingsText)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: ${
                    layoutInflater.resources.getResourceName(R.id.clientSettingsText)
                }"
            )
        // Unchecked cast: the inflated root must be a ConstraintLayout, or this throws
        // ClassCastException.
        val container = layoutInflater as ConstraintLayout
        val searchEditText = ViewBindings.findChildViewById<EditText>(layoutInflater, R.id.searchEditText)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: ${
                    layoutInflater.resources.getResourceName(R.id.searchEditText)
                }"
            )
        val toolbarView = ViewBindings.findChildViewById<View>(layoutInflater, R.id.toolbar_include)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: ${
                    layoutInflater.resources.getResourceName(R.id.toolbar_include)
                }"
            )
        val toolbarInclude = ToolbarBinding.bind(toolbarView)

        binding = ActivityClientSettingsTestBinding(clientSettingsText, container, searchEditText, toolbarInclude)
        val component = activityComponent.appComponent
        dateUtil = component.dateUtilProvider.get()
        loginHelper = component.loginHelperProvider.get()
        authViewManager = component.authViewManagerProvider.get()
        viewUtil = component.appUiHelperProvider.get()
        // clientSettingsHelper must be assigned before the reflection loop below reads its
        // settings.
        clientSettingsHelper = component.clientSettingsHelperProvider.get()

        setContentView(binding.root)
        applyStatusBarStyle(binding.toolbarInclude.primary)
        setSupportActionBar(binding.toolbarInclude.primary)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("ClientSettings")
        // Lists every ClientSettings field with its current value
        val entryList = mutableListOf<DocumentSource>()
        // declaredFields includes the private fields of ClientSettings but not inherited ones, and
        // its order is unspecified, so the list is sorted below.
        val fields = ClientSettings::class.java.declaredFields
        for (field in fields) {
            // Skips the static field that Kotlin generates for a companion object, since it holds
            // no setting value.
            if (field.name != "Companion") {
                // Needed to read private backing fields; without it, get throws
                // IllegalAccessException.
                field.isAccessible = true
                val value = field.get(clientSettingsHelper.settings)
                // A null field is shown as the text null instead of failing.
                val stringValue = value?.toString() ?: "null"
                entryList.add(DocumentSource(field.name, stringValue))
            }
        }
        entries = entryList.sortedWith(compareBy { it.name })
        showSettings(entries)

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Matches the query against both name and value, ignoring case, always over the
                // full entries list, so deleting characters widens the result again.
                val filteredList = entries.filter {
                    it.name.contains(query, true) || it.value.contains(query, true)
                }
                showSettings(filteredList)
            }
        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The Up arrow enabled in onCreate closes the screen; other items go to the superclass.
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
