/*
 * Gives each personal-screen tab a tab_personal custom view, as TabLayoutMediator configures it,
 * and sets that view's text to the title string chosen by the tab's position.
 */
package app.personal

import android.widget.TextView
import app.ui.binding.TextViewHolder
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Sets the titles of the personal screen's tabs: my issues at position 0, bookmarks at 1.
 */
class PersonalTabTitles(private val fragment: PersonalFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        var s = ""
        when (position) {
            0 -> s = fragment.requireContext().getString(R.string.zalnolor_tabpager_title)
            1 -> s = fragment.requireContext().getString(R.string.bookmarks_tabpager_title)
        }
        // The title goes into this inflated view; if the tab then has no custom view, no holder is
        // made and no text is set.
        tab.setCustomView(R.layout.tab_personal)
        val customView = tab.customView
        var holder: TextViewHolder? = null
        if (customView != null) {
            holder = TextViewHolder(customView as TextView)
        }
        holder?.textView?.text = s
    }
}
