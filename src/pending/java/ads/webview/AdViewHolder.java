package ads.webview;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.KeysetHandleHolder;

/**
 * Holder for one ad item. The root given to RecyclerView is the binding's root, so that root must
 * be a LinearLayout.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final PdfAdapter adapter;
    public final KeysetHandleHolder binding;

    public int lastState;

    public int retryCount;

    public AdViewHolder(PdfAdapter pdfAdapter, KeysetHandleHolder keysetHandleHolder) {
        super((LinearLayout) keysetHandleHolder.root);
        this.adapter = pdfAdapter;
        this.binding = keysetHandleHolder;
    }
}
