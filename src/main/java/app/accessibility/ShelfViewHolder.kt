package app.accessibility

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R

/** A shelf row of the accessible kiosk (layout item_accessibilityshelf). */
class ShelfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The shelf's title, with the read-aloud hint when the shelf is readable. */
    val text: TextView = itemView.findViewById<TextView>(R.id.accessibility_shelf_text)!!
}
