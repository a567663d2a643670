/*
 * Shows a growing list of order-history entries in a RecyclerView. Entries are appended in batches
 * through addItems or dropped with clear, and both redraw the whole list. Binding copies an
 * entry's price, order id, product name, formatted create time, status and discount into an
 * OrderHistoryItemView holder.
 */
package tech.lantetix.kakachong.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import tech.lantetix.kakachong.R;
import tech.lantetix.kakachong.payment.OrderHistoryItem;
import tech.lantetix.kakachong.views.OrderHistoryItemView;

public class OrderHistoryListAdapter extends RecyclerView.Adapter {
    public static final String TAG = OrderHistoryListAdapter.class.getSimpleName();
    /**
     * Starts as an empty list rather than null and is only appended to or cleared.
     */
    private List<OrderHistoryItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items != null? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is not used; every row comes from the same layout.
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches onCreateViewHolder, which hands out only OrderHistoryItemView holders
        // from createItemView.
        bindItem((OrderHistoryItemView) holder, position);
    }

    public void addItems(List<OrderHistoryItem> items) {
        // A null or empty batch returns early, so no needless full redraw is triggered.
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void bindItem(final OrderHistoryItemView itemView, int position) {
        if (!(position >= 0 & items != null)) return;
        // An out-of-range position leaves the holder as it was, still showing whatever it was last
        // bound to.
        if (position >= items.size()) return;
        OrderHistoryItem item = items.get(position);
        itemView.bindItemWithStatus(item.getPrice(), item.getOrderId(), item.getProductName(),
                item.formatCreateTime(), item.getStatus(), item.getDiscount());
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public OrderHistoryItemView createItemView(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_list_item, parent, false);
        return new OrderHistoryItemView(rowView);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }
}
