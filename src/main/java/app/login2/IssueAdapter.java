/*
 * Fills RecyclerView rows, inflated from the issue layout and held in IssueViewHolder, from a list
 * of UiPaymentProduct. Each bind sets the product's name, mutation, issue date, price and
 * description, and queues a thumbnail load through Coil's singleton image loader into the cover
 * view. A tap on the price button passes that row's product to the listener. Which rows show a
 * title and date depends on the payment type, and the last row hides its divider.
 */
package app.login2;

import app.tasks.SwitchInvoker;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;

import app.payment.UiPaymentProduct;

import coil3.request.ImageRequests_androidKt;
import coil3.request.ImageRequest;

import java.util.ArrayList;
import java.util.Objects;

public final class IssueAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * A raw list; each element is cast to UiPaymentProduct when its row is bound.
     */
    public final ArrayList items;
    public final boolean hideSecondary;
    /**
     * Assigned from outside after construction; taps before it is set do nothing.
     */
    public SwitchInvoker listener;

    public IssueAdapter(ArrayList items, boolean hideSecondary) {
        this.items = items;
        this.hideSecondary = hideSecondary;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        IssueViewHolder holder = (IssueViewHolder) viewHolder;
        UiPaymentProduct product = (UiPaymentProduct) items.get(position);

        holder.paymentTypeView.setText(product.getName());
        TextView titleView = holder.titleView;
        titleView.setText(product.getMutation());
        TextView dateView = holder.dateView;
        dateView.setText(product.getIssueDate());
        Button buttonView = holder.buttonView;
        buttonView.setText(product.getPrice());
        holder.descriptionView.setText(product.getDescription());

        ImageView coverView = holder.coverView;
        String url = product.getThumbnailUrl();

        // The request targets the cover view, so Coil sets the image when the load finishes; a
        // null url is passed through unchanged.
        ImageLoader container = SingletonImageLoader.get(coverView.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(coverView.getContext());
        request.data(url);
        ImageRequests_androidKt.target(request, coverView);
        container.enqueue(request.build());

        View dividerView = holder.dividerView;
        // The last row uses INVISIBLE rather than GONE, so the divider keeps its space and every
        // row has the same height.
        if (position == items.size() - 1) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        // Exact, case-sensitive match. For "inapp" the title shows, and the date shows unless
        // hideSecondary is set. For any other type both are removed from the layout.
        if (product.getPaymentType().equals("inapp")) {
            titleView.setVisibility(View.VISIBLE);
            int visibility = hideSecondary ? View.GONE : View.VISIBLE;
            dateView.setVisibility(visibility);
        } else {
            titleView.setVisibility(View.GONE);
            dateView.setVisibility(View.GONE);
        }

        // The lambda captures this row's product and reads listener at tap time. Each bind of a
        // recycled holder replaces the previous click listener, so a tap never reports a stale
        // product.
        buttonView.setOnClickListener(view -> { if (listener != null) listener.invoke(product); });
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // view itself.
        return new IssueViewHolder(Objects.requireNonNull(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nativeauthview_issue, parent, false)));
    }
}
