package at.apa.pdfwlclient.util.dev

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

/**
 * Filters the preferences list of [activity] as the search text changes: an empty query shows
 * every entry; otherwise the entries whose key, or else whose value, contains the query, ignoring
 * case.
 */
class PreferencesSearchWatcher(private val activity: PreferencesTestActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Lowercasing with Locale.ROOT keeps matching the same whatever the device language.
        val query = s?.toString()?.lowercase(Locale.ROOT) ?: ""
        val entries = activity.entries.orEmpty()
        if (query.isEmpty()) {
            activity.showEntries(entries)
        } else {
            activity.showEntries(entries.filter {
                it.key.lowercase(Locale.ROOT).contains(query) || it.value.lowercase(Locale.ROOT).contains(query)
            })
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
