/*
 * Wraps one ad row for PdfAdapter: the PdfAdItemBinding whose root becomes the item view, and the
 * owning adapter, whose listener and WebViewClient setup onBindViewHolder reaches through this
 * holder.
 */
package ads.webview;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.PdfAdItemBinding;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final PdfAdapter adapter;
    public final PdfAdItemBinding binding;

    public int lastState;

    public int retryCount;

    public AdViewHolder(PdfAdapter pdfAdapter, PdfAdItemBinding keysetHandleHolder) {
        super(keysetHandleHolder.getRoot());
        this.adapter = pdfAdapter;
        this.binding = keysetHandleHolder;
    }
}
