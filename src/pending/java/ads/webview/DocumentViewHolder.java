package ads.webview;

import android.support.v4.media.session.s_2;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one PDF page item. The constructor casts the binding's root, so that root must be a
 * ConstraintLayout.
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder {
    public final PdfAdapter adapter;
    public final s_2 binding;

    public DocumentViewHolder(PdfAdapter pdfAdapter, s_2 viewBinding) {
        super((ConstraintLayout) viewBinding.u);
        this.adapter = pdfAdapter;
        this.binding = viewBinding;
    }
}
