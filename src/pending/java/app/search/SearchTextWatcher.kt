/*
 * A single TextWatcher serves three screens, selected by mode: 0 a SearchView, 1 a
 * ClientSettingsTestActivity, any other value a PreferencesTestActivity. For the two activities,
 * afterTextChanged filters their title and description pairs by the typed text and shows the
 * result. For the SearchView, onTextChanged updates the view's own state. When the text differs
 * from the last seen value, it also shows or hides the SearchActivity search hint.
 */
package app.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.SearchView

import at.apa.pdfwlclient.ui.search.SearchActivity
import at.apa.pdfwlclient.util.dev.ClientSettingsTestActivity
import at.apa.pdfwlclient.util.dev.PreferencesTestActivity

import app.util.KeysetHandleHolder

import java.util.ArrayList
import java.util.Locale

/**
 * target is cast to the class mode selects, so a mismatched pair throws ClassCastException on the
 * first edit.
 */
class SearchTextWatcher(val target: KeyEvent.Callback, val mode: Int) : TextWatcher {
    private fun handleEditable(s: Editable?) {}
    private fun handleBeforeText(start: Int, before: Int, count: Int, text: CharSequence?) {}
    private fun handleTextChange(start: Int, before: Int, count: Int, text: CharSequence?) {}
    private fun handleCountChange(start: Int, before: Int, count: Int, text: CharSequence?) {}
    private fun handleSelectionChange(start: Int, before: Int, count: Int, text: CharSequence?) {}
    private fun handleComposition(start: Int, before: Int, count: Int, text: CharSequence?) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable yields an empty query, which shows every entry; Locale.ROOT keeps case
        // folding independent of the device language.
        val query = s?.toString()?.lowercase(Locale.ROOT) ?: ""
        when (mode) {
            // Mode 0 reacts in onTextChanged instead.
            0 -> { }
            1 -> {
                val act = target as ClientSettingsTestActivity
                val entries = act.allEntries
                if (query.isEmpty()) {
                    act.showSettings(entries)
                } else {
                    val filtered = ArrayList<Pair<String, String>>()
                    for (entry in entries) {
                        val title = entry.first.lowercase(Locale.ROOT)
                        var match = title.contains(query, false)
                        if (!match) {
                            val desc = entry.second.lowercase(Locale.ROOT)
                            match = desc.contains(query, false)
                        }
                        if (match) filtered.add(entry)
                    }
                    // Filtered entries keep their original order.
                    act.showSettings(filtered)
                }
            }
            else -> {
                val act = target as PreferencesTestActivity
                val entries = act.allEntries
                if (query.isEmpty()) {
                    act.showEntries(entries)
                } else {
                    val filtered = ArrayList<Pair<String, String>>()
                    for (entry in entries) {
                        val title = entry.first.lowercase(Locale.ROOT)
                        var match = title.contains(query, false)
                        if (!match) {
                            val desc = entry.second.lowercase(Locale.ROOT)
                            match = desc.contains(query, false)
                        }
                        if (match) filtered.add(entry)
                    }
                    act.showEntries(filtered)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val sv = target as SearchView
                // The text is read back into t0, and its emptiness becomes hasText, which is
                // passed to v.
                sv.t0 = sv.I.text
                val hasText = !TextUtils.isEmpty(sv.t0)
                sv.v(hasText)
                // The go button is hidden whenever the voice button is shown
                val vis: Int
                // Only when r0 is true, k0 is false and there is no text does N become GONE and P
                // VISIBLE; otherwise P becomes GONE and N stays as it was.
                if (sv.r0 && !sv.k0 && !hasText) {
                    sv.N.visibility = View.GONE
                    vis = View.VISIBLE
                } else {
                    vis = View.GONE
                }
                sv.P.visibility = vis
                sv.r()
                sv.u()
                val listener = sv.g0
                // The hint is updated only when a listener is set and the text differs from the
                // last stored value, so repeating the same text skips it; TextUtils.equals accepts
                // a null s0.
                if (listener != null && !TextUtils.equals(s, sv.s0)) {
                    val text = s.toString()
                    val sa = listener as KeysetHandleHolder
                    (sa.owner as SearchActivity).binding.searchHint.visibility = if (text.length > 0) View.GONE else View.VISIBLE
                }
                // Stored after the check so the next change compares against this text.
                sv.s0 = s.toString()
            }
            else -> { }
        }
    }
}
