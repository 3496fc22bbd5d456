/*
 * Binds the voucher list to recycler rows. Each row is inflated from the talvazo item layout, and
 * its three text views are looked up once and kept on the holder. Binding then fills them from the
 * voucher at that position, choosing the validity line by which issue dates are present.
 */
package talvazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.Voucher
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R

/**
 * The list of the user's abo codes (vouchers): name, code and the issue dates the code is valid for.
 */
class VoucherAdapter(
    @JvmField val context: Context,
    @JvmField val dateUtil: DateUtil,
) : RecyclerView.Adapter<SubscriptionViewHolder>() {

    /**
     * Rows are read from this list by position and count; assigning a new list does not by itself
     * notify the adapter.
     */
    @JvmField var items: List<Voucher> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_talvazo, parent, false)
        val viewHolder = SubscriptionViewHolder(view)
        viewHolder.titleView = view.findViewById(R.id.tv_talvazo_name)
        viewHolder.subtitleView = view.findViewById(R.id.tv_talvazo_code)
        viewHolder.dateView = view.findViewById(R.id.tv_talvazo_valid)
        return viewHolder
    }

    override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
        val voucher = items[position]
        holder.titleView.text = voucher.name
        holder.subtitleView.text = voucher.code
        val dateFrom = voucher.issuesFrom
        val dateTill = voucher.issuesTo
        // With both dates the through text gets two formatted dates, and with one date the
        // matching from or till text gets one. With neither date the text stays empty. For
        // example, a voucher with issuesFrom but no issuesTo gets the from text.
        val dateText = if (dateFrom != null && dateTill != null) {
            String.format(
                context.getString(R.string.talvazo_validthrough_all),
                dateUtil.formatServerDate(dateFrom), dateUtil.formatServerDate(dateTill)
            )
        } else if (dateFrom != null) {
            String.format(context.getString(R.string.talvazo_validthrough_from), dateUtil.formatServerDate(dateFrom))
        } else if (dateTill != null) {
            String.format(context.getString(R.string.talvazo_validthrough_till), dateUtil.formatServerDate(dateTill))
        } else {
            ""
        }
        // An empty text hides the date view. The view is set visible again otherwise because rows
        // are reused and may still be hidden from an earlier voucher.
        if (dateText.isEmpty()) {
            holder.dateView.visibility = View.GONE
        } else {
            holder.dateView.text = dateText
            holder.dateView.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int = items.size
}
