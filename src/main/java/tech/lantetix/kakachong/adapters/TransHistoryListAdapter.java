/*
 * Backs a list view with a caller-supplied list of card transactions, turning each one into a
 * TransHistoryItemView. The list is held by reference, so the caller's later changes to it are
 * what the adapter reads on the next redraw.
 */
package tech.lantetix.kakachong.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import tech.lantetix.kakachong.smartcard.TransactionItem;
import tech.lantetix.kakachong.views.TransHistoryItemView;

public class TransHistoryListAdapter extends BaseAdapter {
    private List<TransactionItem> items = null;

    public TransHistoryListAdapter(List<TransactionItem> items) {
        this.items = items;
    }

    /**
     * Returns null for a negative position or one at or past the end; getView turns that null into
     * a blank placeholder row.
     */
    public TransactionItem getTransaction(int position) {
        TransactionItem row = null;
        if (position >= 0 && position < items.size() && items != null) {
            row = items.get(position);
        }
        return row;
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getTransaction(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        TransactionItem row = getTransaction(position);
        if (row == null) {
            // A missing transaction still gets a plain empty View, so the list always receives a
            // non-null row.
            rowView = new View(parent.getContext());
        } else {
            // A recycled view is reused and only its data refreshed; both branches fill the same
            // four fields: amount, description, formatted date and type code.
            if (convertView == null) {
                rowView = new TransHistoryItemView(parent.getContext());
                ((TransHistoryItemView) rowView).setData(
                        row.getAmount(), row.getDescription(),
                        row.getFormattedDate(), row.getTypeCode()
                );
            } else {
                rowView = convertView;
                ((TransHistoryItemView) rowView).setData(
                        row.getAmount(), row.getDescription(),
                        row.getFormattedDate(), row.getTypeCode()
                );
            }
        }
        return rowView;
    }
}
