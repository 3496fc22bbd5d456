/*
 * Wraps one PDF page row for PdfAdapter: the PdfViewItemBinding holding the loading spinner and
 * PDFDocumentView, and the adapter whose items, activity and tag map binding reads through it.
 */
package ads.webview;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.PdfViewItemBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    public final PdfAdapter adapter;
    public final PdfViewItemBinding binding;

    public DocumentViewHolder(PdfAdapter pdfAdapter, PdfViewItemBinding viewBinding) {
        super(viewBinding.getRoot());
        this.adapter = pdfAdapter;
        this.binding = viewBinding;
    }
}
