/*
 * Binds the PDF reader's ad page layout: a LinearLayout root holding one WebView. inflate creates
 * the view tree and passes it to bind, which finds the WebView by id and builds the binding. A
 * layout without that view makes bind throw instead of returning a partial binding, so a non-null
 * binding always carries a real WebView.
 */
package at.apa.pdfwlclient.straubing_tagblatt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/pdf_ad_item.xml, an ad page of the PDF reader. */
public final class PdfAdItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** pdf_ad_web_view: shows the ad. */
    @NonNull
    public final WebView pdfAdWebView;

    private PdfAdItemBinding(@NonNull LinearLayout rootView, @NonNull WebView pdfAdWebView) {
        this.rootView = rootView;
        this.pdfAdWebView = pdfAdWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfAdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; adding the view is left to the
        // attachToParent step so both paths then go through bind.
        View root = inflater.inflate(R.layout.pdf_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfAdItemBinding bind(@NonNull View rootView) {
        int id = R.id.pdf_ad_web_view;
        // Searches the root's children for the id; a null result means the inflated layout lacks
        // the ad view.
        WebView pdfAdWebView = ViewBindings.findChildViewById(rootView, id);
        if (pdfAdWebView != null) {
            // The root is cast unchecked; a root of another type fails with a ClassCastException.
            return new PdfAdItemBinding((LinearLayout) rootView, pdfAdWebView);
        }
        // The id is turned into its resource name so the exception message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
