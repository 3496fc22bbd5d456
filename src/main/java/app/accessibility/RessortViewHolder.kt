package app.accessibility

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/** A ressort row of the accessible issue view (layout item_accessibility_issue_ressort). */
class RessortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The row's text: the ressort's title, subtitle, summary and article count. */
    val text: TextView = itemView.findViewById<TextView>(R.id.accessibility_ressort_text)!!
}
